package analytics;

import com.ralravo.bean.user.UserBean;

/**
 * Posted on the event bus when the user's profile has been saved, with the saved user.
 */
public class EditProfileEvent {

    public UserBean user;
}
