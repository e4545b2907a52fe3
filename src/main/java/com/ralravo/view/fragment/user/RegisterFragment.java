/*
 * Runs the sign-up page, which has an email field with a clear icon, a password field, an optional
 * newsletter checkbox and a register button. Focus listeners validate each field as it loses focus
 * and hide its error when it gains focus. Tapping register runs submitRegister, which checks the
 * email and then the password; only when both pass does it build a SignUpRequest and hand it to
 * the presenter. The button's look comes from the activity-scoped theme data, styled through the
 * parent LoginRegisterFragment. getNewsletters supplies the subscription flag, which the parent
 * also reads on the sign-up page.
 */
package com.ralravo.view.fragment.user;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralravo.MyApplication;
import com.ralravo.bean.request.user.SignUpRequest;
import com.ralravo.bean.system.ActivityThemeInfo;
import com.ralravo.view.widget.AutoFillEmailEditText;
import com.ralravo.view.widget.EditTextWithDel;
import com.valvato.app.ralravo.R;
import com.google.android.material.textfield.TextInputLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import androidx.lifecycle.ViewModelProvider;

import com.ralravo.configs.ApiUrls;
import com.ralravo.kt_vm.SystemViewModel;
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

public class RegisterFragment extends ThirdLoginFragment<LoginPresenter, Void> {

  /**
   * These are the values sent as the newsletter flag: "1" for subscribed and "0" for not
   * subscribed.
   */
  public static String subscribeOn = "1";
  public static String subscribeOff = "0";

  @BindView(R.id.etw_password) public EditTextWithDel editTextWithDel;
  @BindView(R.id.til_register_email) public TextInputLayout tilRegisterEmail;
  @BindView(R.id.cb_subscribe) public AppCompatCheckBox checkBox;
  @BindView(R.id.bt_register) public Button bt_register;
  @BindView(R.id.iv_close) public ImageView iv_close;
  @BindView(R.id.et_register_email) public AutoFillEmailEditText etRegisterEmail;

  public Unbinder binding;
  /**
   * Falls back to "unknowmediasource" when the argument is absent, but stays null when there are
   * no arguments.
   */
  public String loginFromPage;

  @Override public int getLayoutId() {
    return R.layout.fragment_register;
  }

  @Override public void initData() {
    super.initData();
    ToolbarHelper.with(getActivity()).setScreenName(ResourceUtils.getString(R.string.screen_name_register_user));

    if (getArguments() != null) {
      getArguments().getString("enter_type");
      loginFromPage = getArguments().getString("login_from_page", "unknowmediasource");
    }
  }

  @Override public void initView(View view, Bundle savedInstanceState) {
    super.initView(view, savedInstanceState);
    binding = ButterKnife.bind(this, view);
    AnimationUtils.loadAnimation(context, R.anim.shake);
    // When the newsletter option is off, the checkbox is GONE and getNewsletters returns
    // subscribeOn without reading it.
    checkBox.setVisibility(
        MyApplication.getInstance().isNewsletterOptionOn() ? View.VISIBLE : View.GONE);//开关打开时显示订阅勾选框
    ResourceUtils.getString(R.string.text_terms_of_use);
    ResourceUtils.getString(R.string.text_privacy_policy);
    // On gaining focus, the email error is cleared and the clear icon shows only if there is text.
    // On losing focus, the email is validated and the icon hidden. The password widget is always
    // passed the inverse of hasFocus.
    etRegisterEmail.setOnFocusChangeListener((v, hasFocus) -> {
      Logger.debug("LoginFragment", "hasFocus=" + hasFocus);
      if (hasFocus) {
        tilRegisterEmail.setError(null);
        tilRegisterEmail.setErrorEnabled(false);
        iv_close.setVisibility(
            ((AutoCompleteTextView) v).getText().toString().length() > 0 ? View.VISIBLE
                : View.GONE);
      } else {
        validateEmail();
        iv_close.setVisibility(View.GONE);
      }

      editTextWithDel.updateFocusState(!hasFocus);
    });

    // Keeps the clear icon in step with typing: shown for any non-empty text and hidden when the
    // field is empty.
    etRegisterEmail.setCancelClickListener(
        new AutoFillEmailEditText.CancelClickListener() {
          @Override public void onTextChange(String textStr) {
            iv_close.setVisibility(textStr.length() > 0 ? View.VISIBLE : View.GONE);
          }
        });

    // The password field mirrors the email field: it clears its error on focus and validates when
    // focus leaves.
    editTextWithDel.getEditText().setOnFocusChangeListener((v, hasFocus) -> {
      if (hasFocus) {
        Logger.debug("LoginFragment", "\u83b7\u53d6\u7126\u70b9");
        editTextWithDel.getTil_register_password().setError(null);
        editTextWithDel.getTil_register_password().setErrorEnabled(false);
      } else {
        validatePassword();
      }
    });
    iv_close.setOnClickListener(new View.OnClickListener() {
      @Override @Instrumented public void onClick(View v) {
        VdsAgent.onClick(this, v);
        etRegisterEmail.setText("");
        iv_close.setVisibility(View.GONE);
      }
    });

    // The parent must be a LoginRegisterFragment or absent, because the cast fails for any other
    // parent type. The parent then applies the theme to bt_register.
    new ViewModelProvider(requireActivity()).get(SystemViewModel.class).themeData.observe(getViewLifecycleOwner(), dataJsonBean -> {//自定义登录界面
        if (dataJsonBean != null) {
          LoginRegisterFragment fragment = (LoginRegisterFragment) getParentFragment();
          if (fragment != null) {
            fragment.applyButtonStyle(dataJsonBean, bt_register);
          }
        }
    });
  }

  /**
   * This value is fixed, unlike the parent's, which follows the selected page and the social
   * buttons.
   */
  @Override public String getLoginType() {
    return "DefaultSignUp";
  }

  /**
   * With the option off, the user is subscribed by default. With it on, the checkbox decides, so
   * an unchecked box returns "0". A null checkbox, as after unbind, falls back to "1".
   */
  @Override public String getNewsletters() {
    if (!MyApplication.getInstance().isNewsletterOptionOn()){
      return subscribeOn;
    }

    if (checkBox != null) {
      return checkBox.isChecked() ? subscribeOn : subscribeOff;
    }
    return subscribeOn;
  }

  @Override public String getLoginFrom() {
    return loginFromPage;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    binding.unbind();
  }

  @Override public void onStart() {
    super.onStart();
  }

  @OnClick(R.id.bt_register) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.bt_register:
        submitRegister();
        TitleBarBuilder.with(context).setLabel("Register submit").setEvent("click_event").send();
        break;
    }
  }

  /**
   * Sends login_click_signup each time the hint is set to false; any exception from the tracker is
   * only printed.
   */
  @Override public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (!isVisibleToUser) {
      try {
        TitleBarBuilder.with(getContext()).setEvent("login_click_signup").send();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * The trimmed email is used by both validation and the sign-up request.
   */
  @Override public String getDefaultEmail() {
    return etRegisterEmail.getText().toString().trim();
  }

  public String getPasswordText() {
    return editTextWithDel.getEditText().getText().toString().trim();
  }

  public String getTrimmedText(EditText editText) {
    return editText.getText().toString().trim();
  }

  public void clearEmailError() {
    if (tilRegisterEmail != null) {
      tilRegisterEmail.setErrorEnabled(false);
    }
  }

  /**
   * Blank input after trimming returns false with the empty-email message, and input that
   * ValidateUtils rejects returns false with the invalid-email message. The error stays shown
   * until the field regains focus or clearEmailError runs.
   */
  public boolean validateEmail() {
    String fldEmail = getDefaultEmail();
    Logger.debug("LoginFragment", "\u5931\u53bb\u7126\u70b9");
    if (StringUtils.isEmpty(fldEmail)) {
      tilRegisterEmail.setError(ResourceUtils.getString(R.string.tips_empty_email));
      tilRegisterEmail.setErrorEnabled(true);
      return false;
    } else if (!ValidateUtils.isEmail(fldEmail)) {
      tilRegisterEmail.setError(ResourceUtils.getString(R.string.tips_invalid_email));
      tilRegisterEmail.setErrorEnabled(true);
      return false;
    }
    return true;
  }

  /**
   * Accepts 8 to 32 characters after trimming, with at least one digit and one letter. For
   * example, "abc12345" (8 characters) passes, "abcdefgh" fails for having no digit, and "abc1234"
   * (7 characters) fails on length. Every failure shows the same login_error message.
   */
  public boolean validatePassword() {
    Logger.debug("LoginFragment", "\u5931\u53bb\u7126\u70b9");
    String fldPassword = getTrimmedText(editTextWithDel.getEditText());
    int lenPwd = fldPassword.length();
    if (lenPwd < 8 || lenPwd > 32) {
      editTextWithDel.getTil_register_password().setErrorEnabled(true);
      editTextWithDel.getTil_register_password().setError(ResourceUtils.getString(R.string.login_error));
      return false;
    } else if (!ValidateUtils.containsDigit(fldPassword)
        || !ValidateUtils.containsLetter(fldPassword)) {
      editTextWithDel.getTil_register_password()
          .setErrorEnabled(true);
      editTextWithDel.getTil_register_password().setError(ResourceUtils.getString(R.string.login_error));
      return false;
    }
    return true;
  }

  /**
   * Clearing focus first makes the email field's listener run if that field had focus. The email
   * is checked before the password, and a failure returns early, so only the email error appears
   * in that case.
   */
  public final void submitRegister() {
    etRegisterEmail.clearFocus();
    editTextWithDel.clearFocus();

    if (!validateEmail()) {
      return;
    }

    if (!validatePassword()) {
      return;
    }

    // The list holds the email first and then the password, both trimmed, in the order passed to
    // SignUpRequest.
    List<String> emailAndPassword = new ArrayList<>();
    emailAndPassword.add(getDefaultEmail());
    emailAndPassword.add(getPasswordText());
    SignUpRequest register = new SignUpRequest(emailAndPassword, getNewsletters());
    showLoading();
    // The trace records the register endpoint built from apiBaseUrl before the presenter sends the
    // request.
    Tracer.logWith(signInEvent, "", ApiUrls.apiBaseUrl + "user/register?valvato-profile=1", null);
    presenter.register(register);

    // This is reached only after both checks pass, so it records sign-up attempts with valid
    // input.
    ToolbarHelper.with(context).trackEvent("DefaultSignUp", "sign_up");
  }
}
