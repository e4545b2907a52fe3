package app.common.network.manager;

import android.app.Activity;

import com.im.sdk.IMSdk;
import com.ralravo.remote.model.UserManager;

/**
 * The app's way into the customer-service chat: opens the chat screen for the signed-in user
 * (token, nickname and e-mail), or for a guest when nobody is signed in.
 */
public class CustomerServiceManager {

    private static final CustomerServiceManager INSTANCE = new CustomerServiceManager();

    private CustomerServiceManager() {
    }

    public static CustomerServiceManager getInstance() {
        return INSTANCE;
    }

    public void startChat(Activity activity) {
        UserManager user = UserManager.getInstance();
        IMSdk.start(activity, user.getUserToken(), user.getUserNickName(), user.getUserEmail(), null);
    }
}
