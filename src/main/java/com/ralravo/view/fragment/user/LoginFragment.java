package com.ralravo.view.fragment.user;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralravo.MyApplication;
import com.ralravo.bean.request.user.LoginRequest;
import com.ralravo.bean.system.ActivityThemeInfo;
import com.ralravo.view.dialog.InputContentDialog;
import com.ralravo.view.widget.AutoFillEmailEditText;
import com.ralravo.view.widget.EditTextWithDel;
import com.valvato.app.ralravo.R;
import com.google.android.material.textfield.TextInputLayout;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import app.common.analytics.AnalyticsEvent;
import app.common.api.ApiUrls;
import app.common.data.theme.ThemeInfoManager;
import app.util.Logger;
import app.common.model.response.ResetPasswordResponse;
import app.user.presenter.UserPresenter;
import app.common.ui.view.user.LoginView;
import com.ralravo.utils.ResourceUtils;
import app.common.util.StringUtils2;
import lib.core.util.ToolbarHelper;
import com.valvato.hqpay.utils.ValidationUtils;
import common.rx.observer.RequestObserver;
import app.trace.request.RequestTracer;

import java.util.ArrayList;
import java.util.List;

/**
 * Email and password sign-in page, which also runs the forgot-password dialog; it expects a
 * LoginRegisterFragment as its parent.
 */
public class LoginFragment extends ThirdLoginFragment<UserPresenter, Void>
        implements LoginView {
    @BindView(R.id.et_login_email)
    public AutoFillEmailEditText etLoginEmail;
    @BindView(R.id.til_login_email)
    public TextInputLayout tilLoginEmail;
    @BindView(R.id.etw_password_login)
    public EditTextWithDel editTextWithDel;
    @BindView(R.id.tv_forgot_password)
    public TextView tvForgotPassword;
    @BindView(R.id.iv_close)
    public ImageView iv_close;
    public Unbinder unbinder;
    public String loginFromPage;
    @BindView(R.id.sign_in_button)
    public
    Button sign_in_button;

    @Override
    public int getLayoutId() {
        return R.layout.login_fragmen;
    }


    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // Binding must come before any use of the @BindView fields; the unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        presenter.bindView(this, this);

        // When a saved email is filled in, focus moves to the password field and the caret goes to
        // the end of the email.
        this.etLoginEmail.setText(presenter.getSavedEmail(true));
        if (etLoginEmail.getText().toString().length() > 0) {
            editTextWithDel.getEditText().requestFocus();
            etLoginEmail.setSelection(etLoginEmail.getText().toString().length());
        }

        editTextWithDel.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL is the action id sent by the Enter key, so both the keyboard's Go
                // action and Enter submit.
                if (actionId == EditorInfo.IME_ACTION_GO ||
                        actionId == EditorInfo.IME_NULL) {
                    submitLogin();
                    return true;
                }
                return false;
            }
        });
        // Gaining focus clears the email error and shows the clear icon only when there is text;
        // losing focus validates and hides the icon.
        this.etLoginEmail.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                Logger.debug("LoginFragment", "获取焦点");
                tilLoginEmail.setError(null);
                tilLoginEmail.setErrorEnabled(false);

                AutoCompleteTextView emailView = (AutoCompleteTextView) v;
                int length = emailView.getText().toString().length();
                iv_close.setVisibility(length > 0 ? View.VISIBLE : View.GONE);
            } else {
                validateEmail();
                iv_close.setVisibility(View.GONE);
            }

            // The password widget is active only while the email field is not focused.
            editTextWithDel.setActive(!hasFocus);
        });

        this.etLoginEmail.setCancelClickListener(new AutoFillEmailEditText.OnCancelClickListener() {
            @Override
            public void onCancelClick(String email) {
                // Clear icon is visible only for non-empty text, e.g. "" hides it.
                int length = email.length();
                iv_close.setVisibility(length > 0 ? View.VISIBLE : View.GONE);
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                etLoginEmail.setText("");
                iv_close.setVisibility(View.GONE);
            }
        });

        editTextWithDel.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_GO ||
                        actionId == EditorInfo.IME_NULL) {
                    submitLogin();
                    return true;
                }
                return false;
            }
        });

        // Password errors are cleared on focus and checked again when focus leaves.
        editTextWithDel.getEditText().setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                Logger.debug("LoginFragment", "获取焦点");
                editTextWithDel.getTil_register_password().setError(null);
                editTextWithDel.getTil_register_password().setErrorEnabled(false);
            } else {
                validatePassword();
            }
        });

        // Theme data restyles the sign-in button; a null bean or a missing parent skips it, and
        // any other parent type would fail the cast.
        ThemeInfoManager.getInstance().subscribe(new RequestObserver<ActivityThemeInfo.DataJsonBean>() {

            @Override
            public void onNext(ActivityThemeInfo.DataJsonBean bean) {
                if (bean == null) {
                    return;
                }
                LoginRegisterFragment fragment =
                        (LoginRegisterFragment) getParentFragment();
                if (fragment == null) {
                    return;
                }
                fragment.applyButtonStyle(bean, sign_in_button);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        ToolbarHelper.getInstance(getActivity()).setScreenName(ResourceUtils.getString(R.string.screen_name_login));
        if (getArguments() != null) {
            getArguments().getString("enter_type");
            // Falls back to "unknowmediasource" when the key is missing, and stays null when there
            // are no arguments at all; getLoginFrom returns it.
            loginFromPage = getArguments().getString("login_from_page", "unknowmediasource");
        }
    }

    @Override
    public void injectDependencies() {
        MyApplication.getAppComponent(this).inject(this);
    }

    @Override
    public void onDialogInput(int msgCode, String msg) {
        super.onDialogInput(msgCode, msg);
        // 65553: request code of the forgot-password dialog
        if (msgCode == 65553) {
            // An invalid or empty address only shows a message and sends no request; the send
            // event is logged either way.
            if (ValidationUtils.isValidEmail(msg)) {
                showLoading();
                // Both reset callbacks stop this trace under the same "password_forgot" key.
                RequestTracer.getInstance().start(signInEvent, "password_forgot", ApiUrls.buildUrl("user/reset-password?valvato-profile=1"));
                presenter.resetPassword(msg);
            } else {
                showMessage(R.string.tips_empty_email);
            }
            ToolbarHelper.getInstance(context).logEvent(ResourceUtils.getString(R.string.fire_login_send_email));
        }
    }

    @OnClick({R.id.tv_forgot_password, R.id.sign_in_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_forgot_password:
                InputContentDialog.Builder builder1 = InputContentDialog.newBuilder(context, getFragmentManager());
                builder1.setTitle(R.string.title_forgot_password)
                        .setPositiveButton(R.string.dialog_send)
                        .setNegativeButton(R.string.dialog_cancel)
                        .setHint(R.string.enter_email);
                // This request code must match the one checked in onDialogInput, or the entered
                // email is never handled.
                builder1.setRequestCode(65553).setListener(this).show();
                ToolbarHelper.getInstance(context).logEvent(ResourceUtils.getString(R.string.fire_login_forget_password));
                break;
            case R.id.sign_in_button:
                submitLogin();
                ToolbarHelper.getInstance(context).logEvent(ResourceUtils.getString(R.string.fire_login_sing_in));

            default:
                break;
        }
    }

    public void hideEmailError() {
        if (tilLoginEmail != null) {
            tilLoginEmail.setErrorEnabled(false);
        }
    }

    public final boolean validateEmail() {
        Logger.debug("LoginFragment", "失去焦点");
        // The blank check runs first so empty input gets the "empty" message rather than
        // "invalid".
        if (StringUtils2.isBlank(getDefaultEmail())) {
            tilLoginEmail.setError(ResourceUtils.getString(R.string.tips_empty_email));
            tilLoginEmail.setErrorEnabled(true);
            return false;
        }

        if (!ValidationUtils.isValidEmail(getDefaultEmail())) {
            tilLoginEmail.setError(ResourceUtils.getString(R.string.tips_invalid_email));
            tilLoginEmail.setErrorEnabled(true);
            return false;
        }

        return true;
    }

    public boolean validatePassword() {
        Logger.debug("LoginFragment", "失去焦点");

        if (StringUtils2.isBlank(getPassword())) {
            editTextWithDel.getTil_register_password().setError(ResourceUtils.getString(R.string.tips_empty_password));
            editTextWithDel.getTil_register_password().setErrorEnabled(true);
            return false;
        }

        // At least 6 characters after trimming; "  abc12 " trims to "abc12", 5 characters, and
        // fails.
        if (getPassword().length() < 6) {
            editTextWithDel.getTil_register_password().setError(ResourceUtils.getString(R.string.invalid_password));
            editTextWithDel.getTil_register_password().setErrorEnabled(true);
            return false;
        }

        return true;
    }

    public final void submitLogin() {
        // Clearing focus runs the blur handlers. The explicit checks below still run, so the
        // request is only sent with valid input.
        editTextWithDel.getEditText().clearFocus();
        etLoginEmail.clearFocus();
        Logger.log("点击登陆");
        if (!validateEmail()) {
            return;
        }

        if (!validatePassword()) {
            return;
        }

        // Email at index 0, password at index 1.
        List<String> param = new ArrayList<>();
        param.add(getDefaultEmail());
        param.add(getPassword());

        LoginRequest loginRequest = new LoginRequest(param);
        showLoading();
        RequestTracer.getInstance().start(signInEvent, "sign_in", ApiUrls.buildUrl("user/login?valvato-profile=1"));
        presenter.login(loginRequest);

        // The login event is sent when the request is issued, before its outcome is known.
        AnalyticsEvent.AnalyticsEventBuilder builder = AnalyticsEvent.builder(getActivity());
        builder.setLabel("");
        builder.setLoginMethod("DefaultLogin");
        builder.setEventName("login");
        builder.send();
    }

    public String getPassword() {
        // Trimmed, so leading and trailing spaces are never part of the password sent.
        return editTextWithDel.getEditText().getText().toString().trim();
    }

    @Override
    public String getDefaultEmail() {
        return etLoginEmail.getText().toString().trim();
    }

    @Override
    public void onResetPasswordFailed(int msgCode, String msg) {
        RequestTracer.getInstance().stop(signInEvent, "password_forgot");
        hideLoading();
        showMessage(msg);
    }

    @Override
    public void onResetPasswordSuccess(ResetPasswordResponse response) {
        RequestTracer.getInstance().stop(signInEvent, "password_forgot");
        hideLoading();
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
        builder.setTitle(R.string.title_check_email);
        builder.setMessage(R.string.tips_forgot_pwd);
        builder.setPositiveButton(R.string.dialog_ok, null);
        builder.create().show();
    }

    @Override
    public String getLoginFrom() {
        return this.loginFromPage;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The event fires each time this page becomes hidden. Exceptions are caught, so analytics
        // cannot break the visibility change.
        if (!isVisibleToUser) {
            try {
                if (getActivity() != null) {
                    AnalyticsEvent.AnalyticsEventBuilder builder = AnalyticsEvent.builder(getActivity());
                    builder.setEventName("signup_click_login");
                    builder.send();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public String getLoginType() {
        return "DefaultLogin";
    }

}
