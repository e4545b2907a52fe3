/*
 * Event carrying a UserBean to each indexed onGetUserInfoSuccessEvent handler.
 */
package analytics;

import com.ralravo.bean.user.UserBean;

/**
 * 获取用户信息成功
 */
public class UserInfoSuccessEvent {
    public UserBean user;

    public UserInfoSuccessEvent(UserBean user) {
        this.user = user;
    }
}
