/*
 * Shared base for the sign-in screens. It sets up the presenter, shows a loading dialog while a
 * request runs, and turns the LoginView callbacks into either storing the user or a toast.
 * Facebook sign-in reads the account's email through a Graph request; Google sign-in comes back
 * through onActivityResult. Both then hand a request to the presenter. On success, the user goes
 * to UserManager with labels chosen by getLoginType, and the screen closes with RESULT_OK.
 */
package com.ralravo.view.activity.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.ralravo.bean.request.user.FacebookLoginRequest;
import com.ralravo.bean.request.user.GoogleLoginRequest;
import com.ralravo.bean.user.UserBean;
import com.ralravo.net.response.ForgotPasswordResponse;
import com.ralravo.remote.model.UserManager;
import com.ralravo.utils.StringUtils;
import com.ralravo.utils.ToastUtils;
import com.ralravo.view.dialog.LoadingDialogFragment;
import com.ralravo.view.interfaces.user.LoginView;
import com.valvato.app.ralravo.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import common.core.presenter.user.LoginPresenter;

/**
 * Base of the email sign-in and sign-up screens: its LoginPresenter signs in by email, Facebook or
 * Google; a signed-in user is stored and the screen closes with RESULT_OK, a failure is shown.
 */
public abstract class ThirdLoginActivity extends AppCompatActivity implements LoginView {
    /**
     * onActivityResult matches this request code to pick out the Google sign-in result.
     */
    private static final int REQUEST_GOOGLE_SIGN_IN = 274;

    public LoginPresenter presenter;
    public Context context;
    private LoadingDialogFragment loadingDialog;
    private CallbackManager callbackManager;

    /** Gives the screen its presenter; called first in onCreate. */
    public void inject() {
    }

    /** "DefaultLogin", "DefaultSignUp", "FacebookLogin" or "GoogleLogin", by the path last taken. */
    protected abstract String getLoginType();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // inject runs before presenter.init, because presenter is null until inject sets it.
        inject();
        super.onCreate(savedInstanceState);
        context = this;
        // One dialog instance is reused. showLoading and hideLoading check isAdded, so repeated
        // calls neither show it twice nor dismiss it when it isn't shown.
        loadingDialog = new LoadingDialogFragment();
        presenter.init(this, this);
    }

    /** Underlines a text that opens another page. */
    public void setupLink(TextView textView) {
        // setFlags replaces all the paint's flags with the underline flag, which is why
        // anti-aliasing is turned back on in the next line.
        textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        textView.getPaint().setAntiAlias(true);
    }

    public void showLoading() {
        if (!loadingDialog.isAdded()) {
            loadingDialog.show(getSupportFragmentManager(), "loading_dialog");
        }
    }

    public void hideLoading() {
        if (loadingDialog.isAdded()) {
            // dismissAllowingStateLoss lets the dialog close even when a result arrives after the
            // activity has saved its state.
            loadingDialog.dismissAllowingStateLoss();
        }
    }

    public void showErrorMessage(int messageId) {
        ToastUtils.showShortToastRes(messageId);
    }

    public void showMessage(String message) {
        ToastUtils.showShortToastText(message);
    }

    public final void loginWithFacebook() {
        // A new callback manager is made on each attempt; once it is set, onActivityResult
        // forwards every result to it.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // The token is taken here because the Graph callback runs later and sends it
                // together with the email.
                String token = loginResult.getAccessToken().getToken();
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), (json, response) -> {
                    // A failed profile request or an empty answer ends the attempt silently; the
                    // loading dialog hasn't been shown yet at this point.
                    if (response.getError() != null || json == null) {
                        return;
                    }
                    FacebookLoginRequest facebookLoginRequest = new FacebookLoginRequest();
                    // The account list holds the email first and the access token second. A
                    // profile without an email gives an empty string from optString.
                    facebookLoginRequest.setAccount(new ArrayList<>(Arrays.asList(json.optString("email"), token)));
                    showLoading();
                    presenter.facebookLogin(facebookLoginRequest);
                    LoginManager.getInstance().logOut();
                });
                Bundle parameters = new Bundle();
                // Only these profile fields are asked for. The Graph API returns email only when
                // the email permission was granted.
                parameters.putString("fields", "id,name,email");
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
                showMessage(error.getMessage());
            }
        });
        // Starts the login flow; its result reaches the callback above through onActivityResult.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email", "public_profile"));
    }

    public final void loginWithGoogle() {
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestId()
                .requestEmail()
                .requestProfile()
                .build();
        startActivityForResult(GoogleSignIn.getClient(this, options).getSignInIntent(), REQUEST_GOOGLE_SIGN_IN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the Facebook callback manager first, whatever its request
        // code, so a Google result passes through it as well.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        // Only a Google result that carries data goes on; a cancelled pick or any other request
        // stops here.
        if (requestCode != REQUEST_GOOGLE_SIGN_IN || data == null) {
            return;
        }
        GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
        if (result == null || !result.isSuccess()) {
            return;
        }
        // account: email, gender ("0", unknown), name, the photo's address when there is one, id
        GoogleSignInAccount account = result.getSignInAccount();
        List<String> info = new ArrayList<>(Arrays.asList(account.getEmail(), "0", account.getDisplayName()));
        Uri photo = account.getPhotoUrl();
        if (photo != null) {
            info.add(photo.toString());
        }
        // The id is always last, so the list holds four items when there is no photo and five when
        // there is one.
        info.add(account.getId());
        showLoading();
        presenter.googleLogin(new GoogleLoginRequest(info));
    }

    /** Hears the forgot-password dialog; the sign-in screen sends the mail. */
    public void onForgotPasswordDialogResult(int requestCode, String result) {
    }

    @Override
    public void onSuccess(UserBean user) {
        hideLoading();
        // The type picks the labels passed to UserManager. FacebookLogin gives facebook and
        // Facebook, GoogleLogin gives google and Google, and any other type, such as
        // DefaultSignUp, keeps email and Email.
        String loginType = getLoginType();
        String emailFrom = "email";
        String method = "Email";
        if ("FacebookLogin".equals(loginType)) {
            emailFrom = "facebook";
            method = "Facebook";
        } else if ("GoogleLogin".equals(loginType)) {
            emailFrom = "google";
            method = "Google";
        }
        if (StringUtils.isEmpty(user.getEmail())) {
            // A user that comes back without an email is given the one getEmail returns.
            user.setEmail(getEmail());
        }
        UserManager.getInstance().handleSignUpResult(this, user, method, loginType, emailFrom, 0);
        // The starting intent goes back with RESULT_OK, so the calling screen can tell that
        // sign-in succeeded.
        setResult(RESULT_OK, getIntent());
        finish();
    }

    @Override
    public void onFailure(int code, String message) {
        hideLoading();
        showMessage(message);
    }

    @Override
    public void onForgotPasswordSent(ForgotPasswordResponse response) {
        // Only the loading dialog closes here; this class shows no message for a mail that was
        // sent.
        hideLoading();
    }

    @Override
    public void onForgotPasswordError(int errorCode, String error) {
        hideLoading();
        showMessage(error);
    }
}
