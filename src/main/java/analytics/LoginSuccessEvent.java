package analytics;

import com.ralravo.bean.user.UserBean;

/**
 * LoginSuccessEvent
 */
public class LoginSuccessEvent {

    /**
     * Defaults to -1 unless a sender sets it. Unlike user, this field can be changed after
     * construction.
     */
    public int resultCode = -1;
    public final UserBean user;

    public LoginSuccessEvent(UserBean user) {
        this.user = user;
    }
}
