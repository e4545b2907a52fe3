/*
 * Mutable wrapper around one UserBean, whose user field can be reassigned later.
 */
package analytics;

import com.ralravo.bean.user.UserBean;

public class UserHolder {
    public UserBean user;

    public UserHolder(UserBean bean) {
        this.user = bean;
    }
}
