/*
 * Stand-in for the Facebook SDK, a sign-in, sharing and tracking service that is not rebuilt here.
 * Signing in answers with the account set by setAccountForSignIn (a test chooses it), or is
 * cancelled when none is set.
 */
package com.facebook.login;

import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();
    private static AccessToken accountForSignIn;
    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /** The account the next sign-in returns; null makes sign-in cancel. */
    public static void setAccountForSignIn(AccessToken account) {
        accountForSignIn = account;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Object activityOrFragment, Collection<String> permissions) {
        AccessToken account = accountForSignIn;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback == null) {
                return;
            }
            if (account == null) {
                callback.onCancel();
            } else {
                AccessToken.setCurrentAccessToken(account);
                callback.onSuccess(new LoginResult(account));
            }
        });
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
