package com.ralravo.view.interfaces.user;

import com.ralravo.bean.user.UserBean;
import com.ralravo.net.response.ForgotPasswordResponse;

/**
 * A sign-in or sign-up screen as its LoginPresenter sees it: the signed-in user or the failure
 * comes through onSuccess and onFailure, the forgot-password mail's answer through its own pair.
 */
public interface LoginView {

    void onSuccess(UserBean user);

    void onFailure(int code, String message);

    String getEmail();

    void onForgotPasswordSent(ForgotPasswordResponse response);

    void onForgotPasswordError(int errorCode, String error);
}
