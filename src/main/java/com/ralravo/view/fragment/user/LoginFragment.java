/*
 * Email-and-password sign-in page inside a parent LoginRegisterFragment, with a forgot-password
 * flow. ButterKnife binds the views in initView, and onDestroyView releases them. The email field
 * is prefilled from the presenter's saved email. Each field validates when it loses focus and
 * clears its error when it gains focus. A submit, from the button or from the keyboard's Go or
 * enter action, clears focus and validates the email and then the password. Only when both pass
 * does it show loading and call presenter.login. The forgot-password link opens an input dialog
 * whose result returns through onDialogInput, and the answers come back in onForgotPasswordSent or
 * onForgotPasswordError. Theme data from the activity-scoped SystemViewModel restyles the sign-in
 * button through the parent.
 */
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
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import androidx.lifecycle.ViewModelProvider;

import com.ralravo.configs.ApiUrls;
import com.ralravo.kt_vm.SystemViewModel;
import com.ralravo.net.response.ForgotPasswordResponse;
import com.ralravo.tracking.TitleBarBuilder;
import app.util.Logger;
import common.core.presenter.user.LoginPresenter;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.utils.StringUtils;
import lib.core.util.ToolbarHelper;
import com.ralravo.utils.ValidateUtils;
import tracing.Tracer;

import java.util.ArrayList;
import java.util.List;

public class LoginFragment extends ThirdLoginFragment<LoginPresenter, Void> {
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
    /**
     * Set in initView and released in onDestroyView.
     */
    public Unbinder unbinder;
    /**
     * Source page taken from the arguments, "unknowmediasource" by default, and returned by
     * getLoginFrom.
     */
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
        // Every bound view field is null until this call, so binding must come before any of the
        // listener setup below.
        unbinder = ButterKnife.bind(this, view);

        this.etLoginEmail.setText(presenter.getSavedEmail(true));
        // When a saved email was filled in, focus moves to the password field and the email cursor
        // goes to the end of the text.
        if (etLoginEmail.getText().toString().length() > 0) {
            editTextWithDel.getEditText().requestFocus();
            etLoginEmail.setSelection(etLoginEmail.getText().toString().length());
        }

        etLoginEmail.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL is the action id for the enter key, so both the Go action and enter
                // submit; returning true consumes the event.
                if (actionId == EditorInfo.IME_ACTION_GO ||
                        actionId == EditorInfo.IME_NULL) {
                    submitLogin();
                    return true;
                }
                return false;
            }
        });
        // Gaining focus clears any shown error and shows the clear button only when there is text;
        // losing focus validates and hides the button. The password widget gets setActive with the
        // opposite of this field's focus.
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

            editTextWithDel.setActive(!hasFocus);
        });

        // Keeps the clear button in step with typing: it shows for any non-empty text and hides
        // when the text is empty.
        this.etLoginEmail.setCancelClickListener(new AutoFillEmailEditText.OnCancelClickListener() {
            @Override
            public void onTextChanged(String email) {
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

        // Mirrors the email field: focus clears the password error and losing focus validates the
        // password.
        editTextWithDel.getEditText().setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                Logger.debug("LoginFragment", "获取焦点");
                editTextWithDel.getTil_register_password().setError(null);
                editTextWithDel.getTil_register_password().setErrorEnabled(false);
            } else {
                validatePassword();
            }
        });

        // The model is scoped to the activity and observed with the view's lifecycle owner, so
        // updates stop once this view is destroyed. A null theme or a missing parent is skipped,
        // and any parent that is present must be a LoginRegisterFragment or the cast fails.
        new ViewModelProvider(requireActivity()).get(SystemViewModel.class).themeData.observe(getViewLifecycleOwner(), bean -> {
                if (bean == null) {
                    return;
                }
                LoginRegisterFragment fragment =
                        (LoginRegisterFragment) getParentFragment();
                if (fragment == null) {
                    return;
                }
                fragment.applyButtonStyle(bean, sign_in_button);
        });
    }

    @Override
    public void initData() {
        super.initData();
        ToolbarHelper.getInstance(getActivity()).setScreenName(ResourceUtils.getString(R.string.screen_name_login));
        if (getArguments() != null) {
            getArguments().getString("enter_type");
            // Falls back to "unknowmediasource" when the argument is absent.
            loginFromPage = getArguments().getString("login_from_page", "unknowmediasource");
        }
    }

    public void onDialogInput(int msgCode, String msg) {
        // 65553: request code of the forgot-password dialog
        if (msgCode == 65553) {
            // Only a valid email shows loading and sends the reset request; anything else shows
            // the empty-email tip instead. The send event is logged in both cases.
            if (ValidateUtils.isEmail(msg)) {
                showLoading();
                // The same signInEvent is later passed to Tracer.track in both forgot-password
                // callbacks.
                Tracer.logWith(signInEvent, "password_forgot", ApiUrls.apiBaseUrl + "user/reset-password?valvato-profile=1", null);
                presenter.sendForgotPasswordEmail(msg);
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
                InputContentDialog.Builder builder = InputContentDialog.newBuilder(context, getFragmentManager());
                builder.setTitle(R.string.title_forgot_password)
                        .setPositiveButton(R.string.dialog_send)
                        .setNegativeButton(R.string.dialog_cancel)
                        .setHint(R.string.enter_email);
                // The request code 65553 set here is the one onDialogInput checks, so the two must
                // change together.
                builder.setRequestCode(65553).show().setOnInputListener(this::onDialogInput);
                ToolbarHelper.getInstance(context).logEvent(ResourceUtils.getString(R.string.fire_login_forget_password));
                break;
            case R.id.sign_in_button:
                submitLogin();
                // The sign-in event is logged even when validation stops submitLogin before a
                // request is sent.
                ToolbarHelper.getInstance(context).logEvent(ResourceUtils.getString(R.string.fire_login_sing_in));

            default:
                break;
        }
    }

    public void hideEmailError() {
        // The null check covers calls after unbind has set the view fields to null.
        if (tilLoginEmail != null) {
            tilLoginEmail.setErrorEnabled(false);
        }
    }

    /**
     * The blank check comes first, so an empty field and a malformed address get different
     * messages; true means both checks passed.
     */
    public final boolean validateEmail() {
        Logger.debug("LoginFragment", "失去焦点");
        if (StringUtils.isBlank(getDefaultEmail())) {
            tilLoginEmail.setError(ResourceUtils.getString(R.string.tips_empty_email));
            tilLoginEmail.setErrorEnabled(true);
            return false;
        }

        if (!ValidateUtils.isEmail(getDefaultEmail())) {
            tilLoginEmail.setError(ResourceUtils.getString(R.string.tips_invalid_email));
            tilLoginEmail.setErrorEnabled(true);
            return false;
        }

        return true;
    }

    public boolean validatePassword() {
        Logger.debug("LoginFragment", "失去焦点");

        if (StringUtils.isBlank(getPassword())) {
            editTextWithDel.getTil_register_password().setError(ResourceUtils.getString(R.string.tips_empty_password));
            editTextWithDel.getTil_register_password().setErrorEnabled(true);
            return false;
        }

        // The minimum is 6 characters after trimming, so "  abc12  " trims to "abc12", 5
        // characters, and fails.
        if (getPassword().length() < 6) {
            editTextWithDel.getTil_register_password().setError(ResourceUtils.getString(R.string.invalid_password));
            editTextWithDel.getTil_register_password().setErrorEnabled(true);
            return false;
        }

        return true;
    }

    public final void submitLogin() {
        // Clearing focus can fire the focus listeners above, which validate and hide the clear
        // button; the explicit checks below still decide whether to submit.
        editTextWithDel.getEditText().clearFocus();
        etLoginEmail.clearFocus();
        Logger.log("点击登陆");
        if (!validateEmail()) {
            return;
        }

        if (!validatePassword()) {
            return;
        }

        // The request list holds the trimmed email first and the trimmed password second.
        List<String> param = new ArrayList<>();
        param.add(getDefaultEmail());
        param.add(getPassword());

        LoginRequest loginRequest = new LoginRequest(param);
        showLoading();
        Tracer.logWith(signInEvent, "sign_in", ApiUrls.apiBaseUrl + "user/login?valvato-profile=1", null);
        presenter.login(loginRequest);

        // Tracked as soon as login is started, before any result comes back.
        TitleBarBuilder.with(getActivity()).setLabel("").setTag("DefaultLogin").setEvent("login").send();
    }

    public String getPassword() {
        // Trimmed, so leading and trailing spaces are neither validated nor sent.
        return editTextWithDel.getEditText().getText().toString().trim();
    }

    @Override
    public String getDefaultEmail() {
        return etLoginEmail.getText().toString().trim();
    }

    @Override
    public void onForgotPasswordError(int msgCode, String msg) {
        // Both forgot-password outcomes hide the loading shown in onDialogInput and pass
        // signInEvent to Tracer.track.
        Tracer.track(signInEvent);
        hideLoading();
        showMessage(msg);
    }

    @Override
    public void onForgotPasswordSent(ForgotPasswordResponse response) {
        Tracer.track(signInEvent);
        hideLoading();
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
        builder.setTitle(R.string.title_check_email);
        builder.setMessage(R.string.tips_forgot_pwd);
        // A null listener means OK only dismisses the dialog.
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
        // After this call the bound view fields are null; a second unbind would throw.
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The event is sent only when the page becomes hidden and an activity exists; any
        // exception is printed and swallowed so the visibility change goes on.
        if (!isVisibleToUser) {
            try {
                if (getActivity() != null) {
                    TitleBarBuilder.with(getActivity()).setEvent("signup_click_login").send();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public String getLoginType() {
        // Same "DefaultLogin" tag that submitLogin sends with its tracking event.
        return "DefaultLogin";
    }

}
