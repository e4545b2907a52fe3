/*
 * Finishes a Facebook or Google sign-in by having the user confirm an email address and accept the
 * terms and, when the application requires it, the privacy policy. onCreate reads the social
 * profile and access tokens from the launch bundle, fills the read-only profile views, and starts
 * observing the login view model's result. The agree button runs onLoginClicked, which checks
 * everything through validateAgreements and then passes the collected values to facebookLogin or
 * googleLogin. The observer handles the outcome: on success it hands the user to UserManager,
 * posts a LoginSuccessEvent, sends an analytics event and closes with RESULT_OK.
 */
package com.ralravo.view.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralravo.MyApplication;
import com.ralravo.bean.user.UserBean;
import com.ralravo.configs.ApiUrls;
import com.ralravo.kt_beans.NetResult;
import com.ralravo.kt_vm.LoginViewModel;
import com.ralravo.remote.model.UserManager;
import com.ralravo.utils.AppUtils;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.utils.StringCheckUtils;
import com.ralravo.utils.ValidateUtils;
import com.ralravo.view.activity.base.BaseActivity;
import com.ralravo.view.activity.base.ToolbarActivity;
import com.ralravo.view.activity.system.BrowserActivity;
import com.ralravo.view.widget.LinkTextView;
import com.ralravo.view.widget.RatioImageView;
import com.valvato.app.ralravo.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

import app.logging.AppLogger;
import app.user.presenter.UserOrderPresenter;
import analytics.AnalyticsEvents;
import analytics.LoginSuccessEvent;

public class ThirdLoginPolicyActivity extends ToolbarActivity<UserOrderPresenter, UserBean> {
    /**
     * Filled from the launch bundle in onCreate; email is overwritten with the typed address on
     * each login attempt, and the observer uses it when the returned user has no email.
     */
    public String email;
    public String nickName;
    /**
     * gender 0, 1 and 2 select the privacy, male and female radio buttons, and the bundle default
     * of -1 selects none; loginType 0 means Facebook and any other value Google.
     */
    public int gender;
    public int loginType;
    public String avatarUrl;

    /**
     * Only the token that matches loginType goes into the login request.
     */
    public String googleAccessToken;
    public String facebookAccessToken;
    public int loginPageType;
    /**
     * Decides which analytics event a successful login sends.
     */
    public boolean isRegister = false;
    public Animation shakeAnimation;
    public LoginViewModel loginViewModel;

    @BindView(R.id.cdv_user_avatar)
    RatioImageView cdvUserAvatar;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.til_third_policy_email)
    TextInputLayout tilThirdPolicyEmail;
    @BindView(R.id.et_email)
    TextInputEditText etEmail;
    @BindView(R.id.rg_gender)
    RadioGroup rgGender;
    @BindView(R.id.ll_agree_privacy_policy)
    LinearLayout llAgreePrivacyPolicy;
    @BindView(R.id.tv_agree_terms_of_use)
    LinkTextView tvAgreeTermsOfUse;
    @BindView(R.id.tv_agree_privacy_policy)
    LinkTextView tvAgreePrivacyPolicy;
    @BindView(R.id.cb_privacy_policy)
    CheckBox cbPrivacyPolicy;
    @BindView(R.id.cb_terms_of_use)
    CheckBox cbTermsOfUse;

    @BindView(R.id.ll_terms_of_use)
    LinearLayout llTermsOfUse;

    @Override
    public void initView() {
        MyApplication.buildActivityComponent(this).injectThirdLoginPolicy(this);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before any use of the bound view fields below.
        ButterKnife.bind(this);
        // The view model must exist before observeLoginResult dereferences it; the activity is
        // passed as the lifecycle owner of that observation.
        loginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        observeLoginResult();
        shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.shake);
        Bundle bundle = getBundle();
        email = bundle.getString("EMAIL");
        gender = bundle.getInt("GENDER", -1);
        avatarUrl = bundle.getString("AVATAR");
        nickName = bundle.getString("NICK_NAME");
        // A missing LOGIN_TYPE reads as 0, which the rest of the class treats as Facebook.
        loginType = bundle.getInt("LOGIN_TYPE");
        loginPageType = bundle.getInt("login_page_type", 0);
        googleAccessToken = bundle.getString("GOOGLE_ACC_TOKEN");
        facebookAccessToken = bundle.getString("FACEBOOK_ACC_TOKEN");
        isRegister = bundle.getBoolean("IS_REGISTER", false);
        if(!TextUtils.isEmpty(avatarUrl) ) {
            cdvUserAvatar.setImageUrl(avatarUrl);
        }

        tvNickName.setText(nickName);
        // With no email from the bundle, the field stays editable and takes focus; otherwise it
        // shows that address and is locked, so getEmailInput returns it unchanged.
        if (StringCheckUtils.isEmpty(email)) {
            etEmail.setEnabled(true);
            etEmail.requestFocus();
        } else {
            etEmail.setEnabled(false);
            etEmail.setText(email);
        }
        // The gender buttons are display-only: clicks are turned off, so the selection comes from
        // the bundle and onLoginClicked reads it back.
        for (int i = 0; i < rgGender.getChildCount(); i++) {
            rgGender.getChildAt(i).setClickable(false);
        }
        // Example: GENDER 2 checks rb_female, which onLoginClicked maps back to "2"; -1 checks
        // nothing and later sends "0".
        switch (gender) {
            case 0:
                rgGender.check(R.id.rb_privacy);
                break;
            case 1:
                rgGender.check(R.id.rb_male);
                break;
            case 2:
                rgGender.check(R.id.rb_female);
                break;
            default:
                break;
        }
        String termsOfUse = ResourceUtils.getString(R.string.text_terms_of_use);
        String privacyPolicy = ResourceUtils.getString(R.string.text_privacy_policy);
        // A click on the tagged text opens the terms article in BrowserActivity, titled with the
        // same string passed to setTagNames.
        tvAgreeTermsOfUse.setOnHashTagClickListener((s) -> {
            openTermsOfUse(termsOfUse, s);
        });
        tvAgreeTermsOfUse.setHashTagWordColor(ResourceUtils.getColor(R.color.color_333333));
        tvAgreeTermsOfUse.setTagNames(termsOfUse);
        tvAgreeTermsOfUse.setText(Html.fromHtml(ResourceUtils.getString(R.string.text_terms_of_use_content)));

        tvAgreePrivacyPolicy.setOnHashTagClickListener((s) -> {
            openPrivacyPolicy(privacyPolicy, s);
        });
        tvAgreePrivacyPolicy.setHashTagWordColor(ResourceUtils.getColor(R.color.color_333333));
        tvAgreePrivacyPolicy.setTagNames(privacyPolicy);
        tvAgreePrivacyPolicy.setText(Html.fromHtml(ResourceUtils.getString(R.string.text_privacy_policy_content)));

        // Gaining focus clears any shown error, and losing focus validates at once, so a bad
        // address is flagged before the button is pressed.
        etEmail.setOnFocusChangeListener((v, hasFocus) ->
        {
            onEmailFocusChanged(v, hasFocus);
        });
    }

    private void openTermsOfUse(String title, String hashTag) {
        String termsUrl = ApiUrls.ArticleUrls.getTermArticleUrl();
        openWebView(termsUrl, title);
    }

    private void openPrivacyPolicy(String title, String hashTag) {
        String privacyPolicyUrl = ApiUrls.ArticleUrls.getPrivacyArticleUrl();
        openWebView(privacyPolicyUrl, title);
    }

    private void onEmailFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            AppLogger.infoFormatted("LoginFragment", "获取焦点");
            tilThirdPolicyEmail.setError(null);
            tilThirdPolicyEmail.setErrorEnabled(false);
        } else {
            validateEmail();
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_third_login_policy;
    }

    @Override
    public String getToolbarTitle() {
        return ResourceUtils.getString(R.string.text_privacy_policy_title);
    }

    /**
     * The checks run in a fixed order and stop at the first failure, so only one problem is
     * signalled. Example: a valid email with the terms box unchecked shakes llTermsOfUse and never
     * looks at the privacy box.
     */
    public final boolean validateAgreements() {
        if (!validateEmail()) return false;

        if (!cbTermsOfUse.isChecked()) {
            llTermsOfUse.startAnimation(shakeAnimation);
            return false;
        }

        // The privacy box counts only when the application says consent is required; otherwise it
        // may stay unchecked.
        if (MyApplication.getInstance().isPrivacyConsentRequired() && !cbPrivacyPolicy.isChecked()) {
            llAgreePrivacyPolicy.startAnimation(shakeAnimation);
            return false;
        }
        return true;
    }


    @OnClick(R.id.btn_third_policy_agree)
    public void onViewClicked() {
        onLoginClicked();
    }

    public String getEmailInput() {
        return etEmail.getText().toString().trim();
    }

    public final void observeLoginResult() {
        loginViewModel.getLoginResult().observe(this, new Observer<NetResult<UserBean>>() {
            @Override
            public void onChanged(NetResult<UserBean> kotlinResult) {
                // A frozen account is checked first and takes precedence even when data is
                // present; a null result, or one without data, falls through to the timeout toast.
                if (kotlinResult != null && kotlinResult.isAccountFreeze()) {
                    //账户冻结提示
                    UserManager.getInstance().showAccountFreezeDialog(ThirdLoginPolicyActivity.this);
                } else if (kotlinResult != null && kotlinResult.getData() != null) {
                    UserBean data = kotlinResult.getData();
                    // If the server returned no email, the address sent in the request is stored
                    // on the user instead.
                    if (StringCheckUtils.isEmpty(data.getEmail())) {
                        data.setEmail(email);
                    }
                    // loginType 0 selects the Facebook labels and every other value the Google
                    // ones; the three strings feed handleSignUpResult and the analytics calls.
                    String loginPlatform = loginType == 0 ? "Facebook" : "Google";
                    String loginTypeName = loginType == 0 ? "facebook" : "google";
                    String eventName = loginType == 0 ? "FacebookLogin" : "GoogleLogin";

                    UserManager.getInstance().handleSignUpResult(ThirdLoginPolicyActivity.this, data, loginPlatform, eventName, loginTypeName
                            , loginPageType);

                    postEvent(new LoginSuccessEvent(data));

                    // Registrations send a source event, and other logins send a cart-register
                    // event carrying the user id.
                    if (isRegister) {
                        AnalyticsEvents.sendSourceEvent(loginPlatform, loginPageType);
                    } else {
                        AnalyticsEvents.sendCartRegisterEvent(data.userId, loginPlatform, loginPageType);
                    }
                    setResult(RESULT_OK);
                    finish();
                    AppLogger.debug("登录成功");
                } else {
                    showToast(R.string.tips_request_timeout);
                }
            }
        });
    }


    public void onLoginClicked() {
        AppUtils.hideKeyboard(context, etEmail);
        // Validation runs before showLoading, so a failed check never shows the loading indicator.
        if (!validateAgreements()) return;
        showLoading();
        // The view model receives the values by position. Facebook gets [email, token], and Google
        // gets [email, gender, nickName, avatarUrl, token]. Example: a male Google user yields
        // [email, "1", nickName, avatarUrl, googleAccessToken].
        ArrayList<String> list = new ArrayList<>();
        // Refreshing the field here means the observer's email fallback uses the address that was
        // actually submitted.
        email = getEmailInput();
        list.add(email);
        if (loginType == 0) {
            list.add(facebookAccessToken);
            loginViewModel.facebookLogin(this, list, "0");
        } else {
            int checkedRadioButtonId = rgGender.getCheckedRadioButtonId();
            // "2" female, "1" male, "0" not specified
            String genderValue = "0";
            // Turns the checked radio id back into the string code; rb_privacy and no selection
            // both take the default.
            switch (checkedRadioButtonId) {
                case R.id.rb_female:
                    genderValue = "2";
                    break;
                case R.id.rb_male:
                    genderValue = "1";
                    break;
                default:
                    break;
            }
            AppLogger.debug("LockThirdLogin>>>gender:" + genderValue);
            list.add(genderValue);
            list.add(nickName);
            list.add(avatarUrl);
            list.add(googleAccessToken);
            loginViewModel.googleLogin(this, list, "0");
        }
    }

    /**
     * Shared by both agreement links; the URL and title travel to BrowserActivity as intent
     * extras.
     */
    public final void openWebView(@NonNull String url, @NonNull String title) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra("WEB_VIEW_URL", url);
        intent.putExtra("WEB_VIEW_TITLE", title);
        startActivity(intent);
    }

    /**
     * Called on focus loss and by validateAgreements; it returns true only for a non-empty,
     * well-formed address, and otherwise sets the matching error text on the input layout.
     */
    public boolean validateEmail() {
        String inputEmail = getEmailInput();
        AppLogger.infoFormatted("LoginFragment", "失去焦点");

        if (StringCheckUtils.isEmptyOrNullString(inputEmail)) {
            tilThirdPolicyEmail.setError(ResourceUtils.getString(R.string.tips_empty_email));
            tilThirdPolicyEmail.setErrorEnabled(true);
            return false;
        }
        if (!ValidateUtils.isEmail(inputEmail)) {
            tilThirdPolicyEmail.setError(ResourceUtils.getString(R.string.tips_invalid_email));
            tilThirdPolicyEmail.setErrorEnabled(true);
            return false;
        }
        return true;
    }

}
