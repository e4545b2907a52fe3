/*
 * Connects RegisterActivity's annotated fields and its click handler to the views under a given
 * root. The constructor looks up each id in source, fails if a required view is absent or has the
 * wrong type, and assigns it to the activity's field. For the eight clickable ids it also keeps
 * the view in a field here and attaches a listener that forwards to onViewClicked. unbind reverses
 * all of this: it nulls the activity's fields, detaches each listener and drops the stored views,
 * and it may run only once.
 */
package com.ralravo.view.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvato.app.ralravo.R;
import com.ralravo.view.widget.AutoFillEmailEditText;
import com.ralravo.view.widget.LinkTextView;

/**
 * target is held only between construction and unbind. The eight view fields exist so unbind can
 * remove the listeners that the constructor attached.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View viewTvLogin;

  private View viewTvAgreePolicy;

  private View viewTvTermsAndConditions;

  private View viewFacebookButton;

  private View viewGooglePlusButton;

  private View viewBtRegister;

  private View viewIvLoginClose;

  private View viewRlClose;

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.etRegisterEmail = Utils.findRequiredViewAsType(source, R.id.et_register_email, "field 'etRegisterEmail'", AutoFillEmailEditText.class);
    target.etRegisterPassword = Utils.findRequiredViewAsType(source, R.id.et_register_password, "field 'etRegisterPassword'", TextInputEditText.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'etConfirmPassword'", TextInputEditText.class);
    // tvLogin is both a bound field and a click source, so it is found untyped and then cast. This
    // keeps the plain View for the listener and the stored field.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    viewTvLogin = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has worked through
    // its pending messages. As a result, a fast double tap reaches onViewClicked once, and the
    // view IDs it passes match the cases in that switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree_policy, "field 'tvAgreePolicy' and method 'onViewClicked'");
    target.tvAgreePolicy = Utils.castView(view, R.id.tv_agree_policy, "field 'tvAgreePolicy'", TextView.class);
    viewTvAgreePolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_terms_and_conditions, "field 'tvTermsAndConditions' and method 'onViewClicked'");
    target.tvTermsAndConditions = Utils.castView(view, R.id.tv_terms_and_conditions, "field 'tvTermsAndConditions'", TextView.class);
    viewTvTermsAndConditions = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler need only a typed lookup; a missing id or wrong class fails
    // here, at bind time.
    target.llPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.ll_privacy_policy, "field 'llPrivacyPolicy'", LinearLayout.class);
    target.tilRegisterEmail = Utils.findRequiredViewAsType(source, R.id.til_register_email, "field 'tilRegisterEmail'", TextInputLayout.class);
    target.tilRegisterPassword = Utils.findRequiredViewAsType(source, R.id.til_register_password, "field 'tilRegisterPassword'", TextInputLayout.class);
    target.tilConfirmPassword = Utils.findRequiredViewAsType(source, R.id.til_confirm_password, "field 'tilConfirmPassword'", TextInputLayout.class);
    target.llTermsOfUse = Utils.findRequiredViewAsType(source, R.id.ll_terms_of_use, "field 'llTermsOfUse'", LinearLayout.class);
    target.cbTermsOfUs = Utils.findRequiredViewAsType(source, R.id.cb_terms_of_use, "field 'cbTermsOfUs'", CheckBox.class);
    target.tvAgreeTermsOfUse = Utils.findRequiredViewAsType(source, R.id.tv_agree_terms_of_use, "field 'tvAgreeTermsOfUse'", LinkTextView.class);
    target.llAgreePrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.ll_agree_privacy_policy, "field 'llAgreePrivacyPolicy'", LinearLayout.class);
    target.cbPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.cb_privacy_policy, "field 'cbPrivacyPolicy'", CheckBox.class);
    target.tvAgreePrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.tv_agree_privacy_policy, "field 'tvAgreePrivacyPolicy'", LinkTextView.class);
    target.llAgreePrivacyPolicyBottom = Utils.findRequiredViewAsType(source, R.id.ll_agree_privacy_policy_bottom, "field 'llAgreePrivacyPolicyBottom'", LinearLayout.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_close, "field 'rl_close' and method 'onViewClicked'");
    target.rl_close = Utils.castView(view, R.id.rl_close, "field 'rl_close'", RelativeLayout.class);
    viewRlClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.textAd = Utils.findRequiredViewAsType(source, R.id.text_register_ad, "field 'textAd'", TextView.class);
    // iv_login_close, bt_register and the two social buttons have no field in the activity. They
    // are looked up only to attach the listener, and the failure message names the method instead
    // of a field.
    view = Utils.findRequiredView(source, R.id.iv_login_close, "method 'onViewClicked'");
    viewIvLoginClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_register, "method 'onViewClicked'");
    viewBtRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_by_facebook_button, "method 'onViewClicked'");
    viewFacebookButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_by_googleplus_button, "method 'onViewClicked'");
    viewGooglePlusButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree; any code that touches
    // these fields afterwards will see null.
    target.etRegisterEmail = null;
    target.etRegisterPassword = null;
    target.etConfirmPassword = null;
    target.tvLogin = null;
    target.tvAgreePolicy = null;
    target.tvTermsAndConditions = null;
    target.llPrivacyPolicy = null;
    target.tilRegisterEmail = null;
    target.tilRegisterPassword = null;
    target.tilConfirmPassword = null;
    target.llTermsOfUse = null;
    target.cbTermsOfUs = null;
    target.tvAgreeTermsOfUse = null;
    target.llAgreePrivacyPolicy = null;
    target.cbPrivacyPolicy = null;
    target.tvAgreePrivacyPolicy = null;
    target.llAgreePrivacyPolicyBottom = null;
    target.iv_close = null;
    target.rl_close = null;
    target.textAd = null;

    // Removing each listener breaks the link from the view back to the activity held by the
    // anonymous listener, and then the stored view is released.
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
    viewTvAgreePolicy.setOnClickListener(null);
    viewTvAgreePolicy = null;
    viewTvTermsAndConditions.setOnClickListener(null);
    viewTvTermsAndConditions = null;
    viewRlClose.setOnClickListener(null);
    viewRlClose = null;
    viewIvLoginClose.setOnClickListener(null);
    viewIvLoginClose = null;
    viewBtRegister.setOnClickListener(null);
    viewBtRegister = null;
    viewFacebookButton.setOnClickListener(null);
    viewFacebookButton = null;
    viewGooglePlusButton.setOnClickListener(null);
    viewGooglePlusButton = null;
  }
}
