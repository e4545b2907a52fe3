/*
 * Runs the email/password login screen and starts Facebook login, Google login and password reset.
 * onCreate binds the views, restores loginType, prefills the saved email and wires the focus and
 * editor listeners. When a field loses focus it is validated and any error is shown on its
 * TextInputLayout; when it gains focus the error is cleared. attemptLogin runs both validators,
 * builds a LoginRequest and calls the presenter, and the presenter's answers come back through
 * LoginView callbacks such as onForgotPasswordSent. loginType records which login path was last
 * started and survives recreation through the saved instance state.
 */
package com.ralravo.view.activity.user;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import com.google.android.material.textfield.TextInputLayout;
import androidx.appcompat.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralravo.MyApplication;
import com.valvato.app.ralravo.R;
import com.ralravo.bean.request.user.LoginRequest;
import com.ralravo.configs.UrlConfig;
import com.ralravo.tracking.TitleBarBuilder;
import app.util.Logger;
import com.ralravo.net.response.ForgotPasswordResponse;
import com.ralravo.utils.EmailValidator;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.utils.ScreenTracker;
import com.ralravo.utils.StringUtils;
import com.ralravo.view.activity.system.BrowserActivity;
import com.ralravo.view.dialog.InputContentDialog;
import com.ralravo.view.interfaces.user.LoginView;
import com.ralravo.view.widget.AutoFillEmailEditText;
import com.ralravo.view.widget.clicktext.ClearTextInputEditText;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends ThirdLoginActivity implements LoginView {

    @BindView(R.id.et_email)
    AutoFillEmailEditText etEmail;
    @BindView(R.id.et_password)
    ClearTextInputEditText etPassword;
    @BindView(R.id.til_login_email)
    TextInputLayout tilLoginEmail;
    @BindView(R.id.til_login_password)
    TextInputLayout tilLoginPassword;
    @BindView(R.id.iv_login_close)
    ImageView ivLoginClose;
    @BindView(R.id.rl_close)
    RelativeLayout rl_close;
    @BindView(R.id.tv_forgot_password)
    TextView tvForgotPassword;
    @BindView(R.id.tv_sign_up)
    TextView tvSignUp;
    @BindView(R.id.tv_agree_policy)
    TextView tvAgreePolicy;
    @BindView(R.id.tv_terms_and_conditions)
    TextView tvTermsAndConditions;
    /**
     * Clear button for the email field. It is shown while the field holds text, and it is hidden
     * when the field loses focus or is emptied.
     */
    @BindView(R.id.iv_close)
    ImageView iv_close;
    /**
     * Null until a login path starts, then "DefaultLogin", "FacebookLogin" or "GoogleLogin".
     * getLoginType returns it to the parent class, and it is saved under LOGIN_TYPE.
     */
    private String loginType;
    /**
     * Tags the forgot-password dialog, so onForgotPasswordDialogResult can tell that dialog's
     * result from any other.
     */
    final int forgotPasswordRequestCode = 0x00010011;

    @Override
    public void inject() {
        MyApplication.buildActivityComponent(this).injectLogin(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The flags are added before super.onCreate and setContentView, so the layout is built
        // with them in effect. FLAG_TRANSLUCENT_STATUS exists only from KitKat on, and below that
        // level the window is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // translucent status bar with a fullscreen layout
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                    | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                    | WindowManager.LayoutParams.FLAG_FULLSCREEN
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        ScreenTracker.with(this).setScreenName(ResourceUtils.getString(R.string.screen_name_login));

        // On a fresh start savedInstanceState is null and loginType stays null. After recreation
        // the last login path is restored, so getLoginType still answers.
        if (savedInstanceState != null) {
            loginType = savedInstanceState.getString("LOGIN_TYPE");
        }

        // The presenter is initialised here, before getSavedEmail is called on it below.
        presenter.init(this, this);

        // 设置文本链接
        setupLink(tvSignUp);
        setupLink(tvForgotPassword);
        setupLink(tvAgreePolicy);
        setupLink(tvTermsAndConditions);

        etEmail.setText(presenter.getSavedEmail(true));
        // When a saved email was filled in, focus moves straight to the password field.
        if (etEmail.getText().toString().length() > 0) {
            etPassword.requestFocus();
        }
        etEmail.setOnEditorActionListener((v, id, event) -> onEmailEditorAction(v, id, event));
        etEmail.setOnFocusChangeListener((v, hasFocus) -> onEmailFocusChange(v, hasFocus));

        //监听输入框中的变化
        etEmail.setCancelClickListener(new AutoFillEmailEditText.OnCancelClickListener() {
            @Override
            public void onTextChanged(String string) {
                // Keeps the clear button in step with the text: an empty string hides it, and one
                // or more characters show it.
                if (string.length() > 0) {
                    iv_close.setVisibility(View.VISIBLE);
                } else {
                    iv_close.setVisibility(View.GONE);
                }
            }
        });

        //清空内容
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the email and hides the button at once, without waiting for a text or
                // focus change.
                etEmail.setText("");
                iv_close.setVisibility(View.GONE);
            }
        });

        etPassword.setOnEditorActionListener((v, id, event) -> onPasswordEditorAction(v, id, event));
        etPassword.setOnFocusChangeListener((v, hasFocus) -> onPasswordFocusChange(v, hasFocus));

    }

    private boolean onEmailEditorAction(TextView textView, int id, KeyEvent keyEvent) {
        // Both the IME Go action and IME_NULL (sent for a hardware Enter key) submit the form.
        // Returning true consumes the event, so the keyboard does not also act on it.
        if (id == EditorInfo.IME_ACTION_GO || id == EditorInfo.IME_NULL) {
            attemptLogin();
            return true;
        }
        return false;
    }

    /**
     * Gaining focus removes any error left by the last validation and shows the clear button only
     * if text is present. Losing focus validates the email and always hides the button.
     */
    private void onEmailFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            Logger.debug("LoginFragment", "获取焦点");
            tilLoginEmail.setError(null);
            tilLoginEmail.setErrorEnabled(false);
            //获取焦点展示清除
            if (((AutoCompleteTextView) v).getText().toString().length() > 0) {
                iv_close.setVisibility(View.VISIBLE);
            } else {
                iv_close.setVisibility(View.GONE);
            }
        } else {
            validateEmail();
            //失去焦点隐藏清除
            iv_close.setVisibility(View.GONE);
        }
    }

    private boolean onPasswordEditorAction(TextView textView, int id, KeyEvent keyEvent) {
        if (id == EditorInfo.IME_ACTION_GO || id == EditorInfo.IME_NULL) {
            attemptLogin();
            return true;
        }
        return false;
    }

    private void onPasswordFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            Logger.debug("LoginFragment", "获取焦点");
            tilLoginPassword.setError(null);
            tilLoginPassword.setErrorEnabled(false);
        } else {
            validatePassword();
        }
    }


    /**
     * Persists loginType so that onCreate can restore it after recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("LOGIN_TYPE", loginType);
    }

    /**
     * The empty check runs first, so a blank field gets the "empty" message rather than the
     * "invalid" one. getEmail trims the input, so a field of only spaces counts as empty. Returns
     * true only when both checks pass.
     */
    private boolean validateEmail() {
        Logger.debug("LoginFragment", "失去焦点");
        if (StringUtils.isEmpty(getEmail())) {
            tilLoginEmail.setError(ResourceUtils.getString(R.string.tips_empty_email));
            tilLoginEmail.setErrorEnabled(true);
            return false;
        }

        if (!EmailValidator.isValid(getEmail())) {
            tilLoginEmail.setError(ResourceUtils.getString(R.string.tips_invalid_email));
            tilLoginEmail.setErrorEnabled(true);
            return false;
        }

        return true;
    }

    /**
     * Public and not private like validateEmail, but it follows the same pattern. The input is
     * trimmed first, so "  abc12  " counts as 5 characters and fails the under-6 check, while
     * "abc123" passes.
     */
    public boolean validatePassword() {
        Logger.debug("LoginFragment", "失去焦点");
        if (StringUtils.isEmpty(getPassword())) {
            tilLoginPassword.setError(ResourceUtils.getString(R.string.tips_empty_password));
            tilLoginPassword.setErrorEnabled(true);
            return false;
        }

        if (getPassword().length() < 6) {
            tilLoginPassword.setError(ResourceUtils.getString(R.string.tips_invalid_password));
            tilLoginPassword.setErrorEnabled(true);
            return false;
        }

        return true;
    }

    /**
     * Clearing focus can fire the focus-loss handlers, which validate on their own. Validation is
     * then run again here so its result can gate the request. The email is checked before the
     * password, and the first failure stops the attempt with no request sent.
     */
    private void attemptLogin() {
        etPassword.clearFocus();
        etEmail.clearFocus();
        Logger.log("点击登陆");
        if (!validateEmail()) {
            return;
        }

        if (!validatePassword()) {
            return;
        }

        // The request receives a positional list: the email at index 0, then the password at index
        // 1.
        List<String> params = new ArrayList<>();
        params.add(getEmail());
        params.add(getPassword());

        LoginRequest loginRequest = new LoginRequest(params);
        showLoading();
        presenter.login(loginRequest);

        // loginType is set only after the request has been issued. The tracking event is tagged
        // with it.
        loginType = "DefaultLogin";
        TitleBarBuilder.with(this).setTitle("").setTag(loginType).setEvent("login").build();

    }

    /**
     * Trimmed, so the same value is used for validation and for the request, and leading or
     * trailing spaces never go into the LoginRequest.
     */
    public String getPassword() {
        return etPassword.getText().toString().trim();
    }

    @Override
    public String getEmail() {
        return etEmail.getText().toString().trim();
    }

    @Override
    protected String getLoginType() {
        return loginType;
    }

    /**
     * One handler serves every bound view. finish() does not stop execution, so the tracking calls
     * after it in the close and sign-up branches still run.
     */
    @OnClick({R.id.iv_login_close, R.id.rl_close, R.id.tv_forgot_password, R.id.tv_sign_up, R.id.tv_agree_policy, R.id.tv_terms_and_conditions, R.id.sign_in_button, R.id.login_by_facebook_button, R.id.login_by_googleplus_button})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_login_close:
            case R.id.rl_close:
                finish();
                ScreenTracker.with(context).trackEvent(ResourceUtils.getString(R.string.fire_login_close));
                break;
            case R.id.tv_forgot_password:
                // The dialog carries forgotPasswordRequestCode. The entered text comes back
                // through onForgotPasswordDialogResult, which sends the email only if it
                // validates.
                InputContentDialog.newBuilder(context, getSupportFragmentManager())
                        .setTitle(R.string.title_forgot_password)
                        .setPositiveButton(R.string.dialog_send)
                        .setNegativeButton(R.string.dialog_cancel)
                        .setHint(R.string.enter_email)
                        .setRequestCode(forgotPasswordRequestCode)
                        .show()
                        .setOnInputListener(this::onForgotPasswordDialogResult);
                ScreenTracker.with(context).trackEvent(ResourceUtils.getString(R.string.fire_login_forget_password));
                break;

            case R.id.tv_sign_up:
                // Sign-up replaces this screen instead of stacking on top of it.
                startActivity(new Intent(context, RegisterActivity.class));
                finish();
                ScreenTracker.with(context).trackEvent(ResourceUtils.getString(R.string.fire_login_sign_up));
                break;

            case R.id.tv_agree_policy:
                intent = new Intent(context, BrowserActivity.class);
                intent.putExtra("WEB_VIEW_URL", UrlConfig.Urls.getPrivacyPolicyUrl());
                intent.putExtra("WEB_VIEW_TITLE", ResourceUtils.getString(R.string.privacy_policy));
                startActivity(intent);
                ScreenTracker.with(context).trackEvent(ResourceUtils.getString(R.string.fire_login_plocy));
                break;

            case R.id.tv_terms_and_conditions:
                intent = new Intent(context, BrowserActivity.class);
                intent.putExtra("WEB_VIEW_URL", UrlConfig.Urls.getTermsUrl());
                intent.putExtra("WEB_VIEW_TITLE", ResourceUtils.getString(R.string.terms_and_conditions));
                startActivity(intent);
                ScreenTracker.with(context).trackEvent(ResourceUtils.getString(R.string.fire_login_terms_conditions));
                break;

            case R.id.sign_in_button:
                attemptLogin();
                ScreenTracker.with(context).trackEvent(ResourceUtils.getString(R.string.fire_login_sing_in));
                break;
            case R.id.login_by_facebook_button:
                // loginType is set before the social login starts, so getLoginType already reports
                // the path while that flow runs.
                loginType = "FacebookLogin";
                loginWithFacebook();
                ScreenTracker.with(context).trackEvent(ResourceUtils.getString(R.string.fire_login_facebook));
                break;
            case R.id.login_by_googleplus_button:
                loginType = "GoogleLogin";
                loginWithGoogle();
                ScreenTracker.with(context).trackEvent(ResourceUtils.getString(R.string.fire_login_google));
                break;
        }
    }

    @Override
    public void onForgotPasswordDialogResult(int requestCode, String result) {
        super.onForgotPasswordDialogResult(requestCode, result);
        // Results with any other request code are ignored here, after the parent has seen them.
        // For this dialog, a valid email starts the reset request with a loading indicator.
        // Invalid input shows an error message and sends nothing. The send event is tracked in
        // both cases.
        if (requestCode == forgotPasswordRequestCode) {
            if (EmailValidator.isValid(result)) {
                showLoading();
                presenter.sendForgotPasswordEmail(result);
            } else {
                showErrorMessage(R.string.tips_empty_email);
            }
            ScreenTracker.with(context).trackEvent(ResourceUtils.getString(R.string.fire_login_send_email));
        }
    }

    @Override
    public void onForgotPasswordSent(ForgotPasswordResponse response) {
        // The response body is not read. The loading indicator is hidden and a confirmation dialog
        // is shown, whose OK button has a null listener and so only dismisses it.
        hideLoading();
        AlertDialog alertDialog = new AlertDialog.Builder(context).setTitle(R.string.title_check_email)
                .setMessage(R.string.tips_forgot_pwd)
                .setPositiveButton(R.string.dialog_ok, null)
                .create();
        alertDialog.show();
    }

    @Override
    public void onForgotPasswordError(int errorCode, String error) {
        // The error text is shown as given, and errorCode is not used.
        hideLoading();
        showMessage(error);
    }

    @Override
    public void onStart() {
        super.onStart();

    }

}
