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

import com.appsflyer.AppsFlyerLib;
import com.ralravo.MyApplication;
import com.ralravo.bean.product.BannerBean;
import com.ralravo.bean.request.user.FacebookLoginRequest;
import com.ralravo.bean.request.user.GoogleLoginRequest;
import com.ralravo.bean.special.GrapCashBean;
import com.ralravo.bean.user.UserBean;
import com.ralravo.remote.config.BranchEventParams;
import com.ralravo.remote.config.RequestParam;
import com.ralravo.remote.config.base.NetResultData;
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

import support.app.banner.BannerHelper;
import support.app.data.callback.NetCallback;
import support.app.data.manager.BranchManager;
import app.remote.api.UserApi;
import com.ralravo.remote.model.UserManager;
import analytics.LoginSuccessEvent;
import analytics.MessageEvent;
import app.util.Logger;
import support.app.presenter.user.LoginPresenter;
import support.app.util.EventTracker;
import com.ralravo.utils.NetworkUtils;
import support.app.util.ResUtils;
import app.core.util.SpUtils;
import app.util.StringUtil;
import com.ralravo.utils.TextUtil;
import lib.core.util.ToolbarHelper;
import support.app.util.UserIdBinder;
import com.ralravo.utils.ValidateUtils;
import support.app.view.contract.user.LoginView;
import support.stats.core.StatsManager;
import support.tracking.sdk.core.TrackingUser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public abstract class ThirdLoginFragment<PRESENTER extends LoginPresenter, RESPONSE> extends BaseFragment<PRESENTER, RESPONSE>
        implements GoogleApiClient.OnConnectionFailedListener, InputContentDialog.OnDialogListener, LoginView {
    public static String signInEvent = "sign_in";
    public CallbackManager callbackManager;//FB回调管理者

    private static final int DIALOG_REQUEST_EMAIL = 273;
    private static final int REQUEST_GOOGLE_SIGN_IN = 274;
    private static final int REQUEST_POLICY = 275;
    private static final String THIRD_LOGIN_TYPE_FACEBOOK = "FacebookLogin";
    private static final String THIRD_LOGIN_TYPE_GOOGLE = "GoogleLogin";
    private static final String GRAB_SIGN_UP_EVENT_NAME = "Grab_Sign_up";

    @Override
    public void restoreState(Bundle bundle) {
        super.restoreState(bundle);
        if (bundle != null) {
            facebookLoginRequest = (FacebookLoginRequest) bundle.getSerializable(FACEBOOK_LOGIN_REQUEST);
            googleLoginRequest = (GoogleLoginRequest) bundle.getSerializable(GOOGLE_LOGIN_REQUEST);
            this.thirdLoginType = bundle.getInt(THIRD_LOGIN_TYPE, 0);
        }
    }

    @Override
    public void initView(View view, Bundle bundle) {
        super.initView(view, bundle);
        initGoogleClient();
    }

    public abstract String getLoginFrom();


    public void underlineText(TextView tv) {
        tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv.getPaint().linkColor = -1;
        tv.getPaint().setAntiAlias(true);
    }

    public String getNewsletters() {
        return "";
    }

    public int thirdLoginType = 0;

    public final void toggleFacebookLogin() {
        if (AccessToken.getCurrentAccessToken() != null) {
            LoginManager.getInstance().logOut();
        } else {
            ToolbarHelper.with(context).track((Object) THIRD_LOGIN_TYPE_FACEBOOK, "login");
            startFacebookLogin();
        }
        trackGrabSignUp();
    }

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
        BannerBean banner = new BannerBean();
        banner.setName(GRAB_SIGN_UP_EVENT_NAME);
        BannerHelper.onBannerClick(context, GRAB_SIGN_UP_EVENT_NAME, banner, "0");
    }

    public GoogleApiClient googleApiClient;
    public boolean googleAvailable;

    @Override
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

    public final void initGoogleClient() {
        googleAvailable = (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(MyApplication.getContext()) == ConnectionResult.SUCCESS);
        if (googleAvailable) {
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

    public final void startGoogleSignIn() {
        if (!NetworkUtils.checkConnected(true)) return;
        if (googleAvailable) {
            showLoading();
            Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
            startActivityForResult(signInIntent, REQUEST_GOOGLE_SIGN_IN);
            ToolbarHelper.with(context).track((Object) THIRD_LOGIN_TYPE_GOOGLE, "login");
        } else {
            showToast(R.string.user_google_not_available);
        }
    }

    public String facebookToken = "";
    public FacebookLoginRequest facebookLoginRequest;

    public String getDefaultEmail() {
        return "";
    }

    public Bundle loginExtras;

    public final void startFacebookLogin() {
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email",
                "user_photos", "public_profile"));
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(final LoginResult loginResult) {
                Logger.debugWithTag("fbdev", "Facebook登录成功，并获取到新的AccessToken", new Object[0]);
                showLoading();
                facebookToken = loginResult.getAccessToken().getToken();
                //获取账号信息
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(),
                        new GraphRequest.GraphJSONObjectCallback() {
                            @Override
                            public void onCompleted(JSONObject json, GraphResponse response) {
                                try {
                                    if (response.getError() != null) {
                                        Logger.debug("Facebook Login Error");
                                    } else {
                                        loginExtras = new Bundle();
                                        Logger.debug("Facebook Login Success,json-->" + json);
                                        Logger.debug("Facebook Login Success,response-->" + response);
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
                                        if ("male".equals(gender)) {
                                            loginExtras.putInt("GENDER", 1);
                                        } else if ("female".equals(gender)) {
                                            loginExtras.putInt("GENDER", 2);
                                        } else {
                                            loginExtras.putInt("GENDER", 0);
                                        }
                                        loginExtras.putString("EMAIL", email);
                                        loginExtras.putString("NICK_NAME", nickName);
                                        loginExtras.putInt("LOGIN_TYPE", 0);
                                        loginExtras.putString("FACEBOOK_ACC_TOKEN", facebookToken);
                                        loginExtras.putString("LOGIN_IN_FROM", getLoginFrom());
                                        loginExtras.putBoolean("IS_REGISTER", "DefaultSignUp".equals(getLoginType()));
                                        infoList.add(facebookToken);
                                        thirdLoginType = 1;
                                        facebookLoginRequest = new FacebookLoginRequest();
                                        facebookLoginRequest.setAccount(infoList);
                                        if (!TextUtils.isEmpty(getNewsletters())) {
                                            facebookLoginRequest.setNewsletters(getNewsletters());
                                        }
                                        if (MyApplication.getInstance().useAlternativeLogin()) {
                                            ((LoginPresenter) presenter).alternativeFacebookLogin(facebookLoginRequest);
                                        } else {
                                            ((LoginPresenter) presenter).facebookLogin(facebookLoginRequest);
                                        }
                                        ToolbarHelper.with(context).trackLogin(json.optString("id"), THIRD_LOGIN_TYPE_FACEBOOK, "login");
                                        LoginManager.getInstance().logOut();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                Bundle parameters = new Bundle();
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

    public final void showEmailInputDialog() {
        InputContentDialog.Builder builder = (InputContentDialog.Builder) ((InputContentDialog.Builder) ((InputContentDialog.Builder) ((InputContentDialog.Builder) InputContentDialog.builder(context, getActivity().getSupportFragmentManager())
                .setTitle(R.string.email_get_fail))
                .setPositiveButton(R.string.dialog_ok))
                .setNegativeButton(R.string.dialog_cancel))
                .setRequestCode(DIALOG_REQUEST_EMAIL);
        builder.setHint(R.string.enter_email);
        builder.show();
    }

    @Override
    public void onInputConfirm(int requestCode, String result) {
        if (requestCode == DIALOG_REQUEST_EMAIL) {
            if (ValidateUtils.isEmail(result)) {
                ArrayList<String> infoList = new ArrayList<>();
                infoList.add(result);
                infoList.add(facebookToken);
                if (!StringUtil.isEmpty(getNewsletters())) {
                    facebookLoginRequest.setNewsletters(getNewsletters());
                }
                facebookLoginRequest.setAccount(infoList);
                showLoading();
                thirdLoginType = 1;
                ((LoginPresenter) presenter).facebookLogin(facebookLoginRequest);
            } else {
                showToast(R.string.tips_empty_email);
            }
        }
    }

    @Override
    public void onFailure(int code, String message) {
        StatsManager.getInstance().record(signInEvent, getSignInType());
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

    @Override
    public void onRequestError(int code, String message) {
        hideLoading();
        showMessage(message);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug("requestCode:" + requestCode + ",resultCode:" + resultCode);
        hideLoading();
        if (null != callbackManager) callbackManager.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_GOOGLE_SIGN_IN:
                GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                Logger.info("处理google登录返回结果" + (null != result && result.isSuccess()));
                if (null != result && result.isSuccess()) {
                    loginExtras = new Bundle();
                    //google登陆成功，获取用户信息
                    GoogleSignInAccount acct = result.getSignInAccount();
                    loginExtras.putString("EMAIL", acct.getEmail());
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
                    loginExtras.putString("GOOGLE_ACC_TOKEN", acct.getId());
                    loginExtras.putString("LOGIN_IN_FROM", getLoginFrom());
                    loginExtras.putBoolean("IS_REGISTER", "DefaultSignUp".equals(getLoginType()));
                    infoList.add(acct.getId());
                    googleLoginRequest = new GoogleLoginRequest(infoList);
                    if (!StringUtil.isEmpty(getNewsletters())) {
                        googleLoginRequest.setNewsletters(getNewsletters());
                    }
                    if (null != googleApiClient && googleApiClient.isConnected())
                        Auth.GoogleSignInApi.signOut(googleApiClient).setResultCallback(status -> Logger.info("处理google退出登录返回结果>>>status:" + status));
                    showLoading();
                    thirdLoginType = 2;
                    if (MyApplication.getInstance().useAlternativeLogin()) {
                        ((LoginPresenter) presenter).alternativeGoogleLogin(googleLoginRequest);
                    } else {
                        ((LoginPresenter) presenter).googleLogin(googleLoginRequest);
                    }
                    ToolbarHelper.with(context).trackLogin(acct.getId(), THIRD_LOGIN_TYPE_GOOGLE, "login");
                }
                break;
            case REQUEST_POLICY:
                if (resultCode == Activity.RESULT_OK) {
                    closeLoginPage();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Logger.info(String.format(Locale.getDefault(),
                "GoogleApiClient onConnectionFailed, error code: %d, with resolution: %b",
                connectionResult.getErrorCode(), connectionResult.hasResolution()));
        resolveSignInError(connectionResult);
        hideLoading();
    }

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
        try {
            if (googleApiClient != null) {
                googleApiClient.disconnect();
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    private final String FACEBOOK_LOGIN_REQUEST = "FACEBOOK_LOGIN_REQUEST";
    private final String GOOGLE_LOGIN_REQUEST = "GOOGLE_LOGIN_REQUEST";
    private final String THIRD_LOGIN_TYPE = "THIRD_LOGIN_TYPE";

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(FACEBOOK_LOGIN_REQUEST, facebookLoginRequest);
        outState.putSerializable(GOOGLE_LOGIN_REQUEST, googleLoginRequest);
        outState.putInt(THIRD_LOGIN_TYPE, thirdLoginType);
    }

    public final void requestGrabCash() {
        if (NetworkUtils.isConnected()) {
            UserApi.getInstance().requestGrabCash(new RequestParam(), new NetCallback<NetResultData<GrapCashBean>>(this.context.getApplicationContext(), false) {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }

                @Override
                public void onResult(NetResultData<GrapCashBean> grapCashBeanNetResultData) {
                    if (grapCashBeanNetResultData == null || !grapCashBeanNetResultData.isSuccess())
                        return;
                    GrapCashBean grapCashBean = grapCashBeanNetResultData.data;
                    if (grapCashBean == null || grapCashBean.coupon == null || StringUtil.isEmpty(grapCashBean.reward))
                        return;
                    // 25: grab cash message
                    EventBus.getDefault().post(new MessageEvent(25, grapCashBean));
                }
            });
        }
    }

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

    @Override
    @SuppressLint("WrongConstant")
    public void onSuccess(RESPONSE bean) {
        StatsManager.getInstance().record(signInEvent, getSignInType());
        String signInType = "email";
        UserBean userBean = (UserBean) bean;
        hideLoading();
        //如果不是第三方登陆方式则采用注册或登陆时填写的邮箱
        if (TextUtil.isEmpty(userBean.getEmail())) {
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
        SpUtils.putBoolean("login_type", isSignUp);
        trackLoginEvent(isSignUp);
        UserManager.getInstance().setToken(userBean.token);
        UserManager.getInstance().setEmail(userBean.getEmail());
        UserManager.getInstance().setUserId(userBean.userId);
        UserManager.getInstance().setNickName(userBean.nickName);
        UserManager.getInstance().setAddressId(userBean.addressId);
        UserManager.getInstance().setUser(userBean);
        UserManager.getInstance().commit();
        AppsFlyerLib.getInstance().setCustomerUserId(userBean.getUserId());
        TrackingUser.getInstance().setUserId(userBean.getUserId());
        try {
            if ("DefaultLogin".equals(getLoginType())) {
                //email 登录
                BranchManager.getInstance().trackEmailLogin(context);
            } else {
                BranchEventParams branchWithParams = new BranchEventParams();
                branchWithParams.registerType = signInType;
                BranchManager.getInstance().trackRegistration(context, branchWithParams);
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        BranchManager.getInstance().trackCompleteLogin();
        if (thirdLoginType == 1) {
            requestGrabCash();
        }
        thirdLoginType = 0;
        new UserIdBinder().bind(userBean.getUserId());
        LoginSuccessEvent loginSuccessMessage = new LoginSuccessEvent(userBean);
        EventBus.getDefault().post(loginSuccessMessage);
        ToolbarHelper.with(context).track((Object) getLoginType(), "login");
        closeLoginPage();
        Logger.debug("登录成功");
    }

    public final void trackLoginEvent(boolean isSignUp) {
        String loginEventName = isSignUp ? ResUtils.getString(R.string.event_name_sign_up) : ResUtils.getString(R.string.event_name_sign_in);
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
