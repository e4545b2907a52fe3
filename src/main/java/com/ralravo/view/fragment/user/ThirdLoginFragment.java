/*
 * Abstract base for sign-in screens that run Facebook and Google sign-in beside email sign-in,
 * send the resulting requests to a LoginPresenter and react to its success and failure callbacks.
 * initView restores saved requests, binds the presenter and builds the Google client. Facebook
 * sign-in goes through a LoginManager callback and a Graph "me" request. Google sign-in comes back
 * through onActivityResult. Both paths build a request plus a loginExtras bundle and set
 * thirdLoginType before calling the presenter, and onSuccess and onFailure later read and reset
 * that shared state. Subclasses supply getLoginType and getLoginFrom, and may override
 * getDefaultEmail and getNewsletters.
 */
package com.ralravo.view.fragment.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralravo.MyApplication;
import com.ralravo.bean.request.user.FacebookLoginRequest;
import com.ralravo.bean.request.user.GoogleLoginRequest;
import com.ralravo.bean.special.GrapCashBean;
import com.ralravo.bean.user.UserBean;
import com.ralravo.view.activity.user.LoginRegisterActivity;
import com.ralravo.view.activity.user.ThirdLoginPolicyActivity;
import com.ralravo.view.dialog.InputContentDialog;
import com.ralravo.view.fragment.base.BaseFragment;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.valvato.app.ralravo.R;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;

import com.ralravo.kt_vm.LoginViewModel;
import com.ralravo.remote.model.UserManager;
import analytics.MessageEvent;
import app.util.Logger;
import common.core.presenter.user.LoginPresenter;
import core.app.analytics.EventTracker;
import com.ralravo.utils.NetworkUtils;
import com.ralravo.utils.ResourceUtils;
import app.core.util.SpUtils;
import com.ralravo.utils.StringUtils;
import lib.core.util.ToolbarHelper;
import com.ralravo.utils.ValidateUtils;
import com.ralravo.net.response.ForgotPasswordResponse;
import com.ralravo.view.interfaces.user.LoginView;
import com.ralravo.tracking.TitleBarBuilder;

import tracing.Tracer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public abstract class ThirdLoginFragment<PRESENTER extends LoginPresenter, RESPONSE> extends BaseFragment<PRESENTER, RESPONSE>
        implements GoogleApiClient.OnConnectionFailedListener, InputContentDialog.OnDialogListener, LoginView {
    /**
     * Event name given to Tracer.log on both success and failure, so every finished attempt is
     * reported once with the type from getSignInType.
     */
    public static String signInEvent = "sign_in";
    /**
     * Created anew by each startFacebookLogin call; onActivityResult forwards every result to it
     * once it exists.
     */
    public CallbackManager callbackManager;//FB回调管理者

    /**
     * The three request codes below tell apart results arriving in onInputConfirm and
     * onActivityResult; they only need to differ from each other.
     */
    private static final int DIALOG_REQUEST_EMAIL = 273;
    private static final int REQUEST_GOOGLE_SIGN_IN = 274;
    private static final int REQUEST_POLICY = 275;
    private static final String THIRD_LOGIN_TYPE_FACEBOOK = "FacebookLogin";
    private static final String THIRD_LOGIN_TYPE_GOOGLE = "GoogleLogin";
    private static final String GRAB_SIGN_UP_EVENT_NAME = "Grab_Sign_up";

    /**
     * Paired with onSaveInstanceState and uses the same keys, so a pending Facebook or Google
     * request and its login type survive recreation. A null bundle, as on first creation, leaves
     * the fields unchanged. A missing type key gives 0, which is email sign-in.
     */
    public void restoreState(Bundle bundle) {
        if (bundle != null) {
            facebookLoginRequest = (FacebookLoginRequest) bundle.getSerializable(FACEBOOK_LOGIN_REQUEST);
            googleLoginRequest = (GoogleLoginRequest) bundle.getSerializable(GOOGLE_LOGIN_REQUEST);
            this.thirdLoginType = bundle.getInt(THIRD_LOGIN_TYPE, 0);
        }
    }

    /** Each sign-in fragment gets its own LoginPresenter. */
    @Override
    public void injectComponent() {
        MyApplication.buildFragmentComponent(this).injectLogin(this);
    }

    /**
     * Order matters: state is restored before the presenter is bound, and the Google client is
     * built last, so startGoogleSignIn can run once the view is ready.
     */
    public void initView(View view, Bundle bundle) {
        restoreState(bundle);
        presenter.init(getActivity(), this);
        initGoogleClient();
    }

    @Override
    public void onViewReady(View rootView, Bundle savedInstanceState) {
        super.onViewReady(rootView, savedInstanceState);
        initView(rootView, savedInstanceState);
    }

    /** The email typed or given to the sign-in, for a user whose answer has none. */
    @Override
    public String getEmail() {
        return getDefaultEmail();
    }

    public void hideLoading() {
        dismissLoading();
    }

    /**
     * A null message becomes an empty string, so presenter errors without text still go to
     * showToastText as a non-null value.
     */
    public void showMessage(String message) {
        showToastText(message == null ? "" : message);
    }

    public void showMessage(int messageId) {
        showToastRes(messageId);
    }

    @Override
    public void onForgotPasswordSent(ForgotPasswordResponse response) {
        hideLoading();
    }

    @Override
    public void onForgotPasswordError(int errorCode, String error) {
        hideLoading();
        showMessage(error);
    }

    public abstract String getLoginFrom();


    /**
     * Changes the paint of the given TextView in place; it does not touch the text itself, so the
     * view keeps these flags for all later text.
     */
    public void underlineText(TextView tv) {
        tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv.getPaint().linkColor = -1;
        tv.getPaint().setAntiAlias(true);
    }

    public String getNewsletters() {
        return "";
    }

    /**
     * Which sign-in is in flight: 0 is email, 1 is Facebook and 2 is Google. It is set just before
     * the presenter call and read by onSuccess and trackLoginEvent. onFailure resets it, and so
     * does the end of onSuccess.
     */
    public int thirdLoginType = 0;

    /**
     * Acts as a toggle: with a current Facebook token it only logs out and starts no sign-in, and
     * otherwise it starts one. The grab sign-up event is sent in both cases.
     */
    public final void toggleFacebookLogin() {
        if (AccessToken.getCurrentAccessToken() != null) {
            LoginManager.getInstance().logOut();
        } else {
            ToolbarHelper.with(context).track(THIRD_LOGIN_TYPE_FACEBOOK, "login");
            startFacebookLogin();
        }
        trackGrabSignUp();
    }

    /**
     * Only LoginRegisterActivity gets its result set before finishing; any other host is just
     * finished. If the fragment is detached and getActivity() is null, the exception is caught and
     * printed.
     */
    public final void closeLoginPage() {
        try {
            if (getActivity() instanceof LoginRegisterActivity) {
                LoginRegisterActivity loginRegisterActivity = (LoginRegisterActivity) this.getActivity();
                loginRegisterActivity.setResultWithIntent();
            }
            getActivity().finish();
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    public final void trackGrabSignUp() {
        TitleBarBuilder.with(context).setEvent(GRAB_SIGN_UP_EVENT_NAME).setLabel("0").send();
    }

    public GoogleApiClient googleApiClient;
    public boolean googleAvailable;

    /**
     * parentActionCode 1 retries the stored request: messageCode 0 resends facebookLoginRequest
     * and any other code resends googleLoginRequest. Any other parentActionCode opens the policy
     * screen with the last loginExtras, and a RESULT_OK from it closes the sign-in page through
     * onActivityResult.
     */
    public void onDialogClick(int messageCode, int parentActionCode) {
        try {
            if (parentActionCode == 1) {
                if (messageCode == 0) {
                    ((LoginPresenter) presenter).facebookLogin(facebookLoginRequest);
                } else {
                    ((LoginPresenter) presenter).googleLogin(googleLoginRequest);
                }
            } else {
                hideLoading();
                Intent intent = new Intent(super.activity, ThirdLoginPolicyActivity.class);
                if (loginExtras != null) intent.putExtras(loginExtras);
                startActivityForResult(intent, REQUEST_POLICY);
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * googleAvailable is false when Play Services reports anything but SUCCESS; startGoogleSignIn
     * then shows a toast instead of starting sign-in. The null check keeps one client across
     * repeated initView calls.
     */
    public final void initGoogleClient() {
        googleAvailable = (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(MyApplication.getContext()) == ConnectionResult.SUCCESS);
        if (googleAvailable) {
            // Asks for an ID token for the web client id plus the account id, email and profile;
            // onActivityResult reads the email, display name, photo URL and id.
            GoogleSignInOptions googleSignInOptions =
                    new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                            .requestIdToken(getString(R.string.default_web_client_id))
                            .requestId()
                            .requestEmail()
                            .requestProfile()
                            .build();
            if (null == googleApiClient) {
                googleApiClient = new GoogleApiClient.Builder(context)
                        .addOnConnectionFailedListener(this)
                        .addApi(Auth.GOOGLE_SIGN_IN_API, googleSignInOptions)
                        .build();
            }
        }
    }

    public GoogleLoginRequest googleLoginRequest;

    /**
     * NetworkUtils.checkConnected(true) returning false ends the call before any loading is shown.
     * On success the loading indicator stays up until onActivityResult hides it.
     */
    public final void startGoogleSignIn() {
        if (!NetworkUtils.checkConnected(true)) return;
        if (googleAvailable) {
            showLoading();
            Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
            startActivityForResult(signInIntent, REQUEST_GOOGLE_SIGN_IN);
            ToolbarHelper.with(context).track(THIRD_LOGIN_TYPE_GOOGLE, "login");
        } else {
            showToastRes(R.string.user_google_not_available);
        }
    }

    public String facebookToken = "";
    public FacebookLoginRequest facebookLoginRequest;

    /**
     * Fallback email for email sign-in; empty here and meant to be overridden. getEmail and
     * onSuccess both rely on it.
     */
    public String getDefaultEmail() {
        return "";
    }

    /**
     * Profile data for the screens started after sign-in, rebuilt on each successful Facebook
     * Graph reply or Google result, and passed to the policy screen by onDialogClick.
     */
    public Bundle loginExtras;

    /**
     * Each call makes a new CallbackManager and registers a fresh callback on it, so only the
     * latest attempt receives the result forwarded from onActivityResult.
     */
    public final void startFacebookLogin() {
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email",
                "user_photos", "public_profile"));
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(final LoginResult loginResult) {
                // Loading is shown here and kept up while the Graph request runs; the presenter's
                // callbacks hide it later.
                Logger.debugWithTag("fbdev", "Facebook登录成功，并获取到新的AccessToken", new Object[0]);
                showLoading();
                facebookToken = loginResult.getAccessToken().getToken();
                //获取账号信息
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(),
                        new GraphRequest.GraphJSONObjectCallback() {
                            @Override
                            public void onCompleted(JSONObject json, GraphResponse response) {
                                try {
                                    // On a Graph error only a log line is written; no request is
                                    // built and thirdLoginType stays unchanged.
                                    if (response.getError() != null) {
                                        Logger.debug("Facebook Login Error");
                                    } else {
                                        loginExtras = new Bundle();
                                        Logger.debug("Facebook Login Success,json-->" + json);
                                        Logger.debug("Facebook Login Success,response-->" + response);
                                        // The order is part of the request: index 0 is the email
                                        // and index 1 is the access token. onInputConfirm rebuilds
                                        // the same two-item list when the email has to be typed
                                        // in.
                                        ArrayList<String> infoList = new ArrayList<>();
                                        String email = json.optString("email");
                                        String picture = "";
                                        JSONObject pictureObject = json.optJSONObject("picture");
                                        if (pictureObject != null) {
                                            JSONObject dataObject = pictureObject.optJSONObject("data");
                                            if (dataObject != null) {
                                                picture = dataObject.optString("url");
                                                loginExtras.putString("AVATAR", picture);
                                            }
                                        }
                                        String gender = json.optString("gender");
                                        String nickName = json.optString("name");
                                        infoList.add(email);
                                        // Maps the Graph gender to an int: "male" gives 1 and
                                        // "female" gives 2. Anything else, including a missing
                                        // field where optString returns "", gives 0.
                                        if ("male".equals(gender)) {
                                            loginExtras.putInt("GENDER", 1);
                                        } else if ("female".equals(gender)) {
                                            loginExtras.putInt("GENDER", 2);
                                        } else {
                                            loginExtras.putInt("GENDER", 0);
                                        }
                                        loginExtras.putString("EMAIL", email);
                                        loginExtras.putString("NICK_NAME", nickName);
                                        // LOGIN_TYPE 0 marks Facebook here; the Google path sets
                                        // 1.
                                        loginExtras.putInt("LOGIN_TYPE", 0);
                                        loginExtras.putString("FACEBOOK_ACC_TOKEN", facebookToken);
                                        loginExtras.putString("LOGIN_IN_FROM", getLoginFrom());
                                        // IS_REGISTER is true only when the subclass's login type
                                        // is "DefaultSignUp".
                                        loginExtras.putBoolean("IS_REGISTER", "DefaultSignUp".equals(getLoginType()));
                                        infoList.add(facebookToken);
                                        thirdLoginType = 1;
                                        facebookLoginRequest = new FacebookLoginRequest();
                                        facebookLoginRequest.setAccount(infoList);
                                        // Newsletters are attached only when the subclass returns
                                        // non-empty text; the base getNewsletters returns "", so
                                        // nothing is added by default.
                                        if (!TextUtils.isEmpty(getNewsletters())) {
                                            facebookLoginRequest.setNewsletters(getNewsletters());
                                        }
                                        ((LoginPresenter) presenter).facebookLogin(facebookLoginRequest);
                                        ToolbarHelper.with(context).trackLogin(json.optString("id"), THIRD_LOGIN_TYPE_FACEBOOK, "login");
                                        // The SDK session ends once the token has been copied and
                                        // the request sent, so toggleFacebookLogin starts a new
                                        // sign-in next time instead of logging out.
                                        LoginManager.getInstance().logOut();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                Bundle parameters = new Bundle();
                // These fields decide what the callback can read; email, gender and picture are
                // optString or optJSONObject lookups, so a field that is not returned gives "" or
                // null instead of an error.
                parameters.putString("fields", "id,name,gender,email,picture,first_name,last_name");
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                Logger.debug("facebook onCancel");
            }

            @Override
            public void onError(FacebookException error) {
                Logger.debug("facebook onError");
            }
        });
    }

    /**
     * Tagged with DIALOG_REQUEST_EMAIL so that onInputConfirm acts only on this dialog's input.
     * Shown by onFailure when the server reports an account without an email.
     */
    public final void showEmailInputDialog() {
        InputContentDialog.Builder builder = (InputContentDialog.Builder) ((InputContentDialog.Builder) ((InputContentDialog.Builder) ((InputContentDialog.Builder) InputContentDialog.builder(context, getActivity().getSupportFragmentManager())
                .setTitle(R.string.email_get_fail))
                .setPositiveButton(R.string.dialog_ok))
                .setNegativeButton(R.string.dialog_cancel))
                .setRequestCode(DIALOG_REQUEST_EMAIL);
        builder.setHint(R.string.enter_email);
        builder.show().setOnInputListener(this::onInputConfirm);
    }

    @Override
    public void onInputConfirm(int requestCode, String result) {
        if (requestCode == DIALOG_REQUEST_EMAIL) {
            if (ValidateUtils.isEmail(result)) {
                ArrayList<String> infoList = new ArrayList<>();
                infoList.add(result);
                infoList.add(facebookToken);
                if (!StringUtils.isEmpty(getNewsletters())) {
                    facebookLoginRequest.setNewsletters(getNewsletters());
                }
                facebookLoginRequest.setAccount(infoList);
                showLoading();
                // The type is set again because onFailure reset it to 0, and onSuccess needs 1 to
                // take a missing email from facebookLoginRequest.
                thirdLoginType = 1;
                ((LoginPresenter) presenter).facebookLogin(facebookLoginRequest);
            } else {
                showToastRes(R.string.tips_empty_email);
            }
        }
    }

    /**
     * Reports the attempt, clears the in-flight type and hides loading before choosing what to
     * show. Code 4516 opens the email dialog, and every other code shows the server message.
     */
    @Override
    public void onFailure(int code, String message) {
        Tracer.log(signInEvent, getSignInType(), null);
        hideLoading();
        thirdLoginType = 0;
        switch (code) {
            // the account has no e-mail, ask the user for one
            case 4516:
                showEmailInputDialog();
                break;
            default:
                showMessage(message);
                break;
        }
    }

    /**
     * Unlike onFailure, this leaves thirdLoginType and the tracer untouched.
     */
    public void onRequestError(int code, String message) {
        hideLoading();
        showMessage(message);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug("requestCode:" + requestCode + ",resultCode:" + resultCode);
        // Loading is hidden for every result, including cancelled ones; the success branches below
        // show it again before calling the presenter.
        hideLoading();
        // Facebook results come back through this same method, so they are forwarded before the
        // switch, whatever the request code.
        if (null != callbackManager) callbackManager.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_GOOGLE_SIGN_IN:
                GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                Logger.info("处理google登录返回结果" + (null != result && result.isSuccess()));
                // A null or failed result, such as a cancelled chooser, does nothing more; the
                // loading indicator was already hidden above.
                if (null != result && result.isSuccess()) {
                    loginExtras = new Bundle();
                    //google登陆成功，获取用户信息
                    GoogleSignInAccount acct = result.getSignInAccount();
                    loginExtras.putString("EMAIL", acct.getEmail());
                    // The list order is email, "0", display name, photo URL when present, then
                    // account id. The id's position depends on the photo: with a photo there are
                    // five items and the id is at index 4; without one there are four and the id
                    // is at index 3.
                    ArrayList<String> infoList = new ArrayList<>();
                    infoList.add(acct.getEmail());
                    infoList.add("0");
                    infoList.add(acct.getDisplayName());
                    Uri uri = acct.getPhotoUrl();
                    if (null != uri) {
                        infoList.add(uri.toString());
                        loginExtras.putString("AVATAR", uri.toString());
                    }
                    loginExtras.putInt("GENDER", 0);
                    loginExtras.putString("NICK_NAME", acct.getDisplayName());
                    loginExtras.putInt("LOGIN_TYPE", 1);
                    // GOOGLE_ACC_TOKEN carries the account id from getId(), not an ID token.
                    loginExtras.putString("GOOGLE_ACC_TOKEN", acct.getId());
                    loginExtras.putString("LOGIN_IN_FROM", getLoginFrom());
                    loginExtras.putBoolean("IS_REGISTER", "DefaultSignUp".equals(getLoginType()));
                    infoList.add(acct.getId());
                    googleLoginRequest = new GoogleLoginRequest(infoList);
                    if (!StringUtils.isEmpty(getNewsletters())) {
                        googleLoginRequest.setNewsletters(getNewsletters());
                    }
                    // Signs the account out of the client only when it is connected; the outcome
                    // is just logged and does not hold up the presenter call below.
                    if (null != googleApiClient && googleApiClient.isConnected())
                        Auth.GoogleSignInApi.signOut(googleApiClient).setResultCallback(status -> Logger.info("处理google退出登录返回结果>>>status:" + status));
                    showLoading();
                    thirdLoginType = 2;
                    ((LoginPresenter) presenter).googleLogin(googleLoginRequest);
                    ToolbarHelper.with(context).trackLogin(acct.getId(), THIRD_LOGIN_TYPE_GOOGLE, "login");
                }
                break;
            // Only RESULT_OK from the policy screen closes the sign-in page; a back press leaves
            // the user on it.
            case REQUEST_POLICY:
                if (resultCode == Activity.RESULT_OK) {
                    closeLoginPage();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Tries the Play Services resolution, which reports back under REQUEST_GOOGLE_SIGN_IN. Loading
     * is hidden in every case.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Logger.info(String.format(Locale.getDefault(),
                "GoogleApiClient onConnectionFailed, error code: %d, with resolution: %b",
                connectionResult.getErrorCode(), connectionResult.hasResolution()));
        resolveSignInError(connectionResult);
        hideLoading();
    }

    /**
     * A null result or one without a resolution only hides loading. A failed send of the
     * resolution intent is logged, and no retry is made here.
     */
    public final void resolveSignInError(ConnectionResult mConnectionResult) {
        Logger.info("resolveSignInError(),mConnectionResult:" + mConnectionResult);
        if (mConnectionResult != null && mConnectionResult.hasResolution()) {
            try {
                Logger.debug("Start the resolution intent, flipping the intent-in-progress bit.");
                mConnectionResult.startResolutionForResult(getActivity(), REQUEST_GOOGLE_SIGN_IN);
            } catch (IntentSender.SendIntentException e) {
                Logger.warn("Error sending the resolution Intent, connect() again.");

            }
        } else {
            hideLoading();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Exceptions from disconnect are caught and printed, so onPause always completes.
        try {
            if (googleApiClient != null) {
                googleApiClient.disconnect();
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Bundle keys shared by onSaveInstanceState and restoreState; changing one without the other
     * loses the restored state.
     */
    private final String FACEBOOK_LOGIN_REQUEST = "FACEBOOK_LOGIN_REQUEST";
    private final String GOOGLE_LOGIN_REQUEST = "GOOGLE_LOGIN_REQUEST";
    private final String THIRD_LOGIN_TYPE = "THIRD_LOGIN_TYPE";

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both requests must be Serializable, because restoreState casts them back from
        // getSerializable; null requests are stored and restored as null.
        outState.putSerializable(FACEBOOK_LOGIN_REQUEST, facebookLoginRequest);
        outState.putSerializable(GOOGLE_LOGIN_REQUEST, googleLoginRequest);
        outState.putInt(THIRD_LOGIN_TYPE, thirdLoginType);
    }

    /**
     * Does nothing offline. A successful reply is posted on the EventBus only when it has data, a
     * non-null coupon and a non-empty reward; every other reply is dropped.
     */
    public final void requestGrabCash() {
        if (NetworkUtils.isConnected()) {
            // A model of its own, tied to no screen: the answer comes after the sign-in page closes.
            LoginViewModel viewModel = new LoginViewModel();
            viewModel.getGrapCashResult().observeForever(grapCashBeanNetResultData -> {
                    if (grapCashBeanNetResultData == null || !grapCashBeanNetResultData.isSuccess())
                        return;
                    GrapCashBean grapCashBean = grapCashBeanNetResultData.getData();
                    if (grapCashBean == null || grapCashBean.coupon == null || StringUtils.isEmpty(grapCashBean.reward))
                        return;
                    // 25: grab cash message
                    EventBus.getDefault().post(new MessageEvent(25, grapCashBean));
            });
            viewModel.getGrapCrash(null);
        }
    }

    /**
     * Turns the subclass login type into the tracer label: for example "FacebookLogin" gives
     * "facebook_login", and any unknown value gives "sign_in". getLoginType must not return null,
     * because a switch on a null String throws NullPointerException.
     */
    public String getSignInType() {
        String signInType;
        switch (getLoginType()) {
            case "DefaultSignUp":
                signInType = "sign_up";
                break;
            case "FacebookLogin":
                signInType = "facebook_login";
                break;
            case "GoogleLogin":
                signInType = "google_login";
                break;
            default:
                signInType = "sign_in";
                break;
        }
        return signInType;
    }

    public abstract String getLoginType();

    /**
     * Runs after the presenter accepts any of the three sign-in kinds. The order matters: the
     * missing email is filled and trackLoginEvent reads thirdLoginType before it is reset to 0
     * further down.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void onSuccess(UserBean userBean) {
        Tracer.log(signInEvent, getSignInType(), null);
        String signInType = "email";
        hideLoading();
        //如果不是第三方登陆方式则采用注册或登陆时填写的邮箱
        if (StringUtils.isEmpty(userBean.getEmail())) {
            String email;
            switch (thirdLoginType) {
                case 0:
                    email = getDefaultEmail();
                    signInType = "email";
                    break;
                case 1:
                    email = facebookLoginRequest.getEmail();
                    signInType = "facebook";
                    break;
                case 2:
                    email = googleLoginRequest.getEmail();
                    signInType = "google";
                    break;
                default:
                    email = getDefaultEmail();
                    break;
            }
            userBean.setEmail(email);
        }
        boolean isSignUp = "DefaultSignUp".equals(getLoginType());
        // Saves whether this was a sign-up under "login_type" in shared preferences, so the flag
        // outlives this fragment.
        SpUtils.putBoolean("login_type", isSignUp);
        trackLoginEvent(isSignUp);
        // Stores the user, reports the sign-in or sign-up and posts LoginSuccessEvent.
        String method = thirdLoginType == 1 ? "Facebook" : thirdLoginType == 2 ? "Google" : "Email";
        UserManager.getInstance().handleSignUpResult(context, userBean, method, getLoginType(), signInType, 0);
        // The grab-cash request is made only after a Facebook sign-in.
        if (thirdLoginType == 1) {
            requestGrabCash();
        }
        thirdLoginType = 0;
        ToolbarHelper.with(context).track(getLoginType(), "login");
        // Closing comes last, after storing and tracking, so the host activity finishes only once
        // the user is handled.
        closeLoginPage();
        Logger.debug("登录成功");
    }

    /**
     * Example: a Facebook sign-in (type 1) that is not a sign-up sends the sign-in event with
     * content_type "sign_in" and af_signin_type "Facebook". Must be called before thirdLoginType
     * is reset, or every sign-in is labeled "Email".
     */
    public final void trackLoginEvent(boolean isSignUp) {
        String loginEventName = isSignUp ? ResourceUtils.getString(R.string.event_name_sign_up) : ResourceUtils.getString(R.string.event_name_sign_in);
        String signInType = "Email";
        switch (thirdLoginType) {
            case 1:
                signInType = "Facebook";
                break;
            case 2:
                signInType = "Google";
                break;
            default:
                break;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("content_type", isSignUp ? "register" : "sign_in");
        params.put("af_signin_type", signInType);
        params.put("af_inner_mediasource", getLoginFrom());
        EventTracker.getInstance().trackEvent(context, loginEventName, params);
    }
}
