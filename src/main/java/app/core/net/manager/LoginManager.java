package app.core.net.manager;

import com.ralravo.bean.user.UserBean;
import com.ralravo.remote.model.UserManager;

import app.common.network.callback.SimpleObserver;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Whether a user is signed in, and the signed-in user as the app keeps it. */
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

    /** The signed-in user, read from the app's cache on the io thread and handed to the observer on the main thread. */
    public void requestUser(SimpleObserver<UserBean> observer) {
        Observable.fromCallable(UserManager.getInstance()::getLoginUserBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
