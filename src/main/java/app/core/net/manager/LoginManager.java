package app.core.net.manager;

import com.ralravo.remote.model.UserManager;

/** Whether a user is signed in. */
public final class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    private LoginManager() {
    }

    public boolean isLogin() {
        return UserManager.getInstance().isLogin();
    }
}
