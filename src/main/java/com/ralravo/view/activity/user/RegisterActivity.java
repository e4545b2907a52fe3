/*
 * Runs the email sign-up screen: it draws under a translucent status bar, binds the layout's
 * views, shows either the EU or the non-EU policy rows, and attaches focus, editor and click
 * listeners to the form. Each field is checked when it loses focus and again in validateForm,
 * which signUp calls before it builds a SignUpRequest from the email and password and hands it to
 * the inherited presenter. The Facebook and Google buttons go to the parent's login methods.
 * loginType records which path started, so getLoginType can report it, and it is kept across
 * recreation through the saved-instance bundle.
 */
package com.ralravo.view.activity.user;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralravo.MyApplication;
import com.valvato.app.ralravo.R;
import com.ralravo.bean.request.user.SignUpRequest;
import com.ralravo.configs.UrlConfig;
import com.ralravo.tracking.TitleBarBuilder;
import app.util.Logger;
import com.ralravo.util.AnalyticsUtils;
import com.ralravo.utils.EmailValidator;
import com.ralravo.utils.KeyboardUtils;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.utils.ScreenTracker;
import com.ralravo.utils.StringUtils;
import com.ralravo.view.activity.system.BrowserActivity;
import com.ralravo.view.widget.AutoFillEmailEditText;
import com.ralravo.view.widget.LinkTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Relies on members inherited from ThirdLoginActivity and above (context, presenter, showLoading,
 * loginWithFacebook, loginWithGoogle), and overrides that chain's getEmail and getLoginType.
 */
public class RegisterActivity extends ThirdLoginActivity {

    /**
     * Clear button for the email field: it is shown only while the field has focus and holds text,
     * and it is hidden on blur or after it empties the field.
     */
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.text_register_ad)
    TextView textAd;
    @BindView(R.id.rl_close)
    RelativeLayout rl_close;
    @BindView(R.id.et_confirm_password)
    TextInputEditText etConfirmPassword;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_agree_policy)
    TextView tvAgreePolicy;
    @BindView(R.id.tv_terms_and_conditions)
    TextView tvTermsAndConditions;
    @BindView(R.id.ll_privacy_policy)
    LinearLayout llPrivacyPolicy;
    @BindView(R.id.et_register_password)
    TextInputEditText etRegisterPassword;
    @BindView(R.id.et_register_email)
    AutoFillEmailEditText etRegisterEmail;

    @BindView(R.id.til_register_email)
    TextInputLayout tilRegisterEmail;
    @BindView(R.id.til_register_password)
    TextInputLayout tilRegisterPassword;
    @BindView(R.id.til_confirm_password)
    TextInputLayout tilConfirmPassword;
    @BindView(R.id.ll_terms_of_use)
    LinearLayout llTermsOfUse;
    /**
     * Must be checked for validateForm to pass in every region.
     */
    @BindView(R.id.cb_terms_of_use)
    CheckBox cbTermsOfUs;
    @BindView(R.id.tv_agree_terms_of_use)
    LinkTextView tvAgreeTermsOfUse;
    @BindView(R.id.ll_agree_privacy_policy)
    LinearLayout llAgreePrivacyPolicy;
    /**
     * Only required when the user is in the EU, where its row is the one made visible.
     */
    @BindView(R.id.cb_privacy_policy)
    CheckBox cbPrivacyPolicy;
    @BindView(R.id.tv_agree_privacy_policy)
    LinkTextView tvAgreePrivacyPolicy;
    @BindView(R.id.ll_agree_privacy_policy_bottom)
    LinearLayout llAgreePrivacyPolicyBottom;

    /**
     * 当前的登录方式类型
     */
    private String loginType;
    /**
     * Loaded once in onCreate and shared by both agreement rows, so a failed check replays the
     * same shake on whichever row is missing consent.
     */
    private Animation shakeAnimation;

    @Override
    public void inject() {
        // Passes this activity to the component built by MyApplication, so its injectLogin method
        // can fill in this activity's injected members before they are used.
        MyApplication.buildActivityComponent(this).injectLogin(this);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        /**
         * 状态栏透明，全屏布局
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The flags are added before super.onCreate and setContentView, so the layout is
            // inflated into a full-screen window that draws beneath a translucent status bar.
            WindowManager.LayoutParams params = this.getWindow().getAttributes();
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_FULLSCREEN
                    | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                    | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            this.getWindow().setAttributes(params);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Every @BindView field is null until this call, and it must follow setContentView; each
        // statement below depends on it.
        ButterKnife.bind(this);
        ScreenTracker.getInstance(this).trackScreen(ResourceUtils.getString(R.string.screen_name_register_user));


        // Restores the login path chosen before recreation. On a fresh start loginType stays null
        // until a button or signUp sets it.
        if (savedInstanceState != null) {
            loginType = savedInstanceState.getString("LOGIN_TYPE");
        }

        shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.shake);

        // In the EU the bottom agreement row with its own checkbox replaces the top policy row.
        // INVISIBLE rather than GONE keeps the top row's space in the layout.
        llPrivacyPolicy.setVisibility(MyApplication.getInstance().isCountryEu() ? View.INVISIBLE : View.VISIBLE);
        llAgreePrivacyPolicyBottom.setVisibility(MyApplication.getInstance().isCountryEu() ? View.VISIBLE : View.GONE);

        setupLink(tvLogin);
        setupLink(tvAgreePolicy);
        setupLink(tvTermsAndConditions);

        Logger.log("LockRegister>>>isCountryEu:" + MyApplication.getInstance()
                .isCountryEu());

        // These localized words serve two purposes: they are the tag words that LinkTextView
        // colours and makes clickable, and they are the titles passed to the browser screen.
        String termOfUse = ResourceUtils.getString(R.string.text_terms_of_use);
        String privacyPolicy = ResourceUtils.getString(R.string.text_privacy_policy);

        // 显示可点击的链接“Terms of Use”
        tvAgreeTermsOfUse.setOnHashTagClickListener(s -> openTermsPage(termOfUse, s));
        tvAgreeTermsOfUse.setHashTagWordColor(ResourceUtils.getColor(R.color.white));
        tvAgreeTermsOfUse.setTagNames(termOfUse);
        tvAgreeTermsOfUse.setText(Html.fromHtml(ResourceUtils.getString(R.string.text_terms_of_use_content)));

        // 显示可点击的链接“Privacy Policy”
        tvAgreePrivacyPolicy.setOnHashTagClickListener(s -> openPrivacyPage(privacyPolicy, s));
        tvAgreePrivacyPolicy.setHashTagWordColor(ResourceUtils.getColor(R.color.white));
        tvAgreePrivacyPolicy.setTagNames(privacyPolicy);
        tvAgreePrivacyPolicy.setText(Html.fromHtml(ResourceUtils.getString(
                R.string.text_privacy_policy_content)));

        // All three fields follow the same pattern: gaining focus clears any shown error, and
        // losing focus runs that field's validator.
        etRegisterEmail.setOnFocusChangeListener((v, hasFocus) -> onEmailFocusChanged(v, hasFocus));
        // Fires on each text change of the email field and toggles the clear button by whether any
        // text is present. For example, typing "a" shows it, and deleting back to empty hides it.
        etRegisterEmail.setCancelClickListener(new AutoFillEmailEditText.OnCancelClickListener() {
            @Override
            public void onTextChanged(String txt_input) {
                iv_close.setVisibility(txt_input.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        etRegisterPassword.setOnFocusChangeListener((v, hasFocus) ->
                onPasswordFocusChanged(v, hasFocus));
        etConfirmPassword.setOnFocusChangeListener((v, hasFocus) ->
                onConfirmPasswordFocusChanged(v, hasFocus));
        // On the last field, the keyboard's Go action or an Enter key, which arrives as IME_NULL,
        // submits the form without pressing the register button.
        etConfirmPassword.setOnEditorActionListener((v, actionId, event) ->
                onEditorAction(v, actionId, event));
        // Emptying the email field and hiding the button together keeps the button's visibility in
        // step with the text.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etRegisterEmail.setText("");
                iv_close.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 打开条款的页面
     */
    private void openTermsPage(String termOfUse, String s) {
        // Shows the terms URL in BrowserActivity, titled with the same localized word that was
        // tagged in the sentence.
        openBrowser(UrlConfig.Web.getTermsUrl(), termOfUse);
    }

    /**
     * 打开隐私政策的页面
     */
    private void openPrivacyPage(String privacyPolicy, String s) {
        openBrowser(UrlConfig.Web.getPrivacyPolicyUrl(), privacyPolicy);
    }

    /**
     * On focus the stale error is removed so the user can retype, and the clear button reflects
     * the current text. On blur the address is validated and the clear button is hidden.
     */
    private void onEmailFocusChanged(View view, boolean hasFocus) {
        Logger.debug("LoginFragment", "hasFocus=" + hasFocus);

        if (hasFocus) {
            //获得焦点
            tilRegisterEmail.setError(null);
            tilRegisterEmail.setErrorEnabled(false);
            // The cast holds because this listener is attached only to etRegisterEmail.
            AutoCompleteTextView auto_et = (AutoCompleteTextView) view;
            iv_close.setVisibility(auto_et.getText().toString().length() > 0 ? View.VISIBLE : View.GONE);

        } else {
            //失去焦点
            validateEmail();
            iv_close.setVisibility(View.GONE);
        }
    }

    /**
     * Same focus pattern as the email field: errors clear while editing and are recomputed on
     * leaving.
     */
    private void onPasswordFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            //获得焦点
            Logger.debug("LoginFragment", "获取焦点");
            tilRegisterPassword.setError(null);
            tilRegisterPassword.setErrorEnabled(false);
        } else {
            //失去焦点
            validatePassword();
        }
    }

    /**
     * Leaving this field compares it with the password field as it stands at that moment.
     */
    private void onConfirmPasswordFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            //获得焦点
            Logger.debug("LoginFragment", "获取焦点");
            tilConfirmPassword.setError(null);
            tilConfirmPassword.setErrorEnabled(false);
        } else {
            //失去焦点
            validateConfirmPassword();
        }
    }

    /**
     * Returning true tells the framework the action was consumed, so the default IME behaviour is
     * skipped. Any other action returns false and falls through to normal handling.
     */
    private boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_NULL) {
            signUp();
            return true;
        }
        return false;
    }

    /**
     * 打开网页页面
     *
     * @param url   网址
     * @param title 网址的标题
     */
    private void openBrowser(@NonNull String url, @NonNull String title) {
        // BrowserActivity reads the WEB_VIEW_URL and WEB_VIEW_TITLE extras; the policy and terms
        // cases in onViewClicked use the same keys.
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra("WEB_VIEW_URL", url);
        intent.putExtra("WEB_VIEW_TITLE", title);
        startActivity(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written after super so it sits in the same bundle that onCreate reads "LOGIN_TYPE" back
        // from.
        outState.putString("LOGIN_TYPE", loginType);
    }

    /**
     * Single handler for every click wired by RegisterActivity_ViewBinding. Each branch performs
     * its action first and then sends a click_event with its own label.
     */
    @OnClick({R.id.bt_register, R.id.iv_login_close, R.id.rl_close,
            R.id.tv_login, R.id.tv_agree_policy, R.id.tv_terms_and_conditions,
            R.id.login_by_facebook_button, R.id.login_by_googleplus_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //注册
            case R.id.bt_register:
                signUp();
                TitleBarBuilder.with(context).
                        setLabel("Register submit").
                        setCategory("click_event").send();
                break;
            // Both close controls cancel the screen: RESULT_CANCELED tells the caller that no
            // account was made, and then the screen finishes.
            case R.id.iv_login_close:
            case R.id.rl_close:
                //取消注册
                setResult(RESULT_CANCELED);

                //关闭当前界面
                finish();
                TitleBarBuilder.with(context).
                        setLabel("Register close").
                        setCategory("click_event").send();
                break;
            case R.id.tv_login:
                startActivity(new Intent(context, LoginActivity.class));
                // Finishing here swaps the register screen for the login screen instead of
                // stacking the two.
                finish();
                TitleBarBuilder.with(context).
                        setLabel("Register login").
                        setCategory("click_event").send();
                break;
            // The braces scope each Intent variable, so the next case can declare its own.
            case R.id.tv_agree_policy: {
                Intent intent = new Intent(context, BrowserActivity.class);
                intent.putExtra("WEB_VIEW_URL", UrlConfig.Web.getPrivacyPolicyUrl());
                intent.putExtra("WEB_VIEW_TITLE", ResourceUtils.getString(R.string.privacy_policy));
                startActivity(intent);
                TitleBarBuilder.with(context).
                        setLabel("Register agree policy").
                        setCategory("click_event").send();
                break;
            }
            case R.id.tv_terms_and_conditions: {
                Intent intent = new Intent(context, BrowserActivity.class);
                intent.putExtra("WEB_VIEW_URL", UrlConfig.Web.getTermsUrl());
                intent.putExtra("WEB_VIEW_TITLE", ResourceUtils.getString(R.string.terms_and_conditions));
                startActivity(intent);
                TitleBarBuilder.with(context).
                        setLabel("Register terms and conditions").
                        setCategory("click_event").send();
                break;
            }
            //Facebook 登录
            case R.id.login_by_facebook_button:
                // loginType is set before the parent's login starts, so getLoginType reports this
                // path from then on.
                loginType = "FacebookLogin";
                loginWithFacebook();
                TitleBarBuilder.with(context).
                        setLabel("Register facebook").
                        setCategory("click_event").send();
                break;
            //Google Plus 登录
            case R.id.login_by_googleplus_button:
                loginType = "GoogleLogin";
                loginWithGoogle();
                TitleBarBuilder.with(context).
                        setLabel("Register google plus").
                        setCategory("click_event").send();
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Clearing focus fires the blur validator of whichever field was focused, and the keyboard is
     * hidden; validateForm then checks everything again and stops at the first failure. On success
     * a sign-up analytics event is logged, the loading view is shown, and the presenter receives
     * the request.
     */
    private void signUp() {
        //清除焦点
        etRegisterEmail.clearFocus();
        etRegisterPassword.clearFocus();
        etConfirmPassword.clearFocus();

        KeyboardUtils.hideSoftInput(context, etConfirmPassword);

        //判断账号信息
        if (!validateForm()) {
            return;
        }

        //添加用户信息
        List<String> info = new ArrayList<>();
        // The list holds the trimmed email at index 0 and the trimmed password at index 1.
        info.add(getEmail());
        info.add(getPassword());
        //注册事件统计
        HashMap<String, Object> map = new HashMap<>();
        map.put("content_type", "Email/");
        AnalyticsUtils.logEvent(context, "af_sign_up", map);

        SignUpRequest signUpRequest = new SignUpRequest(info);
        showLoading();
        presenter.register(signUpRequest);

        //记录登录类型
        loginType = "DefaultSignUp";
        // After the request is sent, loginType is overwritten with DefaultSignUp, replacing any
        // earlier Facebook or Google value, and the same label is tracked as a sign_up event.
        ScreenTracker.getInstance(context).trackEvent(loginType, "sign_up");
    }

    /**
     * 校验表单信息
     */
    private boolean validateForm() {
        //邮件正则判断
        if (!validateEmail()) {
            return false;
        }
        //判断密码长度
        if (!validatePassword()) {
            return false;
        }

        if (!validateConfirmPassword()) {
            return false;
        }

        // Checks run in order and stop at the first failure, so one problem is flagged per
        // attempt. An unchecked box shakes its row instead of setting error text.
        if (!cbTermsOfUs.isChecked()) {
            llTermsOfUse.startAnimation(shakeAnimation);
            return false;
        }

        // The privacy checkbox is enforced only in the EU, matching onCreate, which shows its row
        // only there.
        if (MyApplication.getInstance().isCountryEu()) {
            //如果是欧洲国家
            if (!cbPrivacyPolicy.isChecked()) {
                llAgreePrivacyPolicy.startAnimation(shakeAnimation);
                return false;
            }
        }

        return true;
    }

    /**
     * 验证邮件地址的合法性
     */
    @SuppressWarnings("UnusedReturnValue")
    public boolean validateEmail() {
        // Emptiness is tested first, so a blank field gets the empty-email message rather than the
        // invalid-format one. Either error stays until the field regains focus.
        String email = getEmail();
        Logger.debug("LoginFragment", "失去焦点");

        if (StringUtils.isEmpty(email)) {
            tilRegisterEmail.setError(ResourceUtils.getString(R.string.tips_empty_email));
            tilRegisterEmail.setErrorEnabled(true);
            return false;
        } else if (!EmailValidator.isValid(email)) {
            tilRegisterEmail.setError(ResourceUtils.getString(R.string.tips_invalid_email));
            tilRegisterEmail.setErrorEnabled(true);
            return false;
        }

        return true;
    }

    /**
     * 验证密码的合法性
     */
    @SuppressWarnings("UnusedReturnValue")
    public boolean validatePassword() {
        // The minimum is 6 characters after trimming. For example, " abc12 " trims to "abc12",
        // which has length 5 and is rejected, while "abc123" passes.
        Logger.debug("LoginFragment", "失去焦点");
        if (StringUtils.isEmpty(getPassword())) {
            tilRegisterPassword.setError(ResourceUtils.getString(R.string.tips_empty_password));
            tilRegisterPassword.setErrorEnabled(true);
            return false;
        } else if (getPassword().length() < 6) {
            tilRegisterPassword.setError(ResourceUtils.getString(R.string.tips_invalid_password));
            tilRegisterPassword.setErrorEnabled(true);
            return false;
        }
        return true;
    }

    @SuppressWarnings("UnusedReturnValue")
    public boolean validateConfirmPassword() {
        Logger.debug("LoginFragment", "失去焦点");
        // The checks run in order: empty, then the same 6-character minimum, then equality with
        // the trimmed password. So "abc" reports too short even when the password is also "abc",
        // and "abc123" against "abc124" reports the mismatch.
        if (StringUtils.isEmpty(getConfirmPassword())) {
            tilConfirmPassword.setError(ResourceUtils.getString(R.string.tips_repeat_empty_password));
            tilConfirmPassword.setErrorEnabled(true);
            return false;
        } else if (getConfirmPassword().length() < 6) {
            tilConfirmPassword.setError(ResourceUtils.getString(R.string.tips_invalid_password));
            tilConfirmPassword.setErrorEnabled(true);
            return false;
        } else if (!getConfirmPassword().equals(getPassword())) {
            tilConfirmPassword.setError(ResourceUtils.getString(R.string.tips_enter_the_same_password));
            tilConfirmPassword.setErrorEnabled(true);
            return false;
        }
        return true;
    }

    /**
     * 获得该界面输入的密码
     */
    public String getPassword() {
        // Trimming means leading and trailing spaces count neither in validation nor in the
        // request.
        return etRegisterPassword.getText().toString().trim();
    }

    public String getConfirmPassword() {
        return etConfirmPassword.getText().toString().trim();
    }

    @Override
    public String getEmail() {
        return etRegisterEmail.getText().toString().trim();
    }

    @Override
    protected String getLoginType() {
        // Null until it is restored from the bundle or set by a social button or by signUp.
        return loginType;
    }
}
