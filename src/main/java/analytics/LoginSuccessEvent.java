package analytics;

import com.ralravo.bean.user.UserBean;
import com.ralravo.enums.TypeMenuItem;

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

    /** The tab the sign-in was started from, where a sender sets it; null otherwise. */
    public TypeMenuItem menuType;

    public LoginSuccessEvent(UserBean user) {
        this.user = user;
    }

    public TypeMenuItem getMenuType() {
        return menuType;
    }
}
