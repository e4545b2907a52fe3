/*
 * Binds the login-policy screen's views into ThirdLoginPolicyActivity fields and connects the
 * register button to its onViewClicked handler. The constructor looks up each view by id and
 * assigns it to the target. unbind later clears those fields and the click listener. The instance
 * keeps the target and the button so unbind can undo what the constructor set up, and unbind may
 * succeed only once.
 */
package com.ralravo.view.activity.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralravo.view.widget.LinkTextView;
import com.ralravo.view.widget.RatioImageView;
import com.valvato.app.ralravo.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class ThirdLoginPolicyActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind. Null here means the bindings were already
   * released.
   */
  public ThirdLoginPolicyActivity target;

  /**
   * Kept so that unbind can remove the click listener put on the register button.
   */
  public View viewBtRegister;

  /**
   * Uses the window's decor view as the lookup root, so every bound id must exist somewhere in the
   * activity's window.
   */
  public ThirdLoginPolicyActivity_ViewBinding(ThirdLoginPolicyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ThirdLoginPolicyActivity_ViewBinding(final ThirdLoginPolicyActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another class. The
    // quoted string names the field in that error.
    target.cdvUserAvatar = Utils.findRequiredViewAsType(source, R.id.cdv_user_avatar, "field 'cdvUserAvatar'", RatioImageView.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", TextInputEditText.class);
    target.tilThirdPolicyEmail = Utils.findRequiredViewAsType(source, R.id.til_third_policy_email, "field 'tilThirdPolicyEmail'", TextInputLayout.class);
    target.cbTermsOfUse = Utils.findRequiredViewAsType(source, R.id.cb_terms_of_use, "field 'cbTermsOfUse'", CheckBox.class);
    target.tvAgreeTermsOfUse = Utils.findRequiredViewAsType(source, R.id.tv_agree_terms_of_use, "field 'tvAgreeTermsOfUse'", LinkTextView.class);
    target.llTermsOfUse = Utils.findRequiredViewAsType(source, R.id.ll_terms_of_use, "field 'llTermsOfUse'", LinearLayout.class);
    target.cbPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.cb_privacy_policy, "field 'cbPrivacyPolicy'", CheckBox.class);
    target.tvAgreePrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.tv_agree_privacy_policy, "field 'tvAgreePrivacyPolicy'", LinkTextView.class);
    target.llAgreePrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.ll_agree_privacy_policy, "field 'llAgreePrivacyPolicy'", LinearLayout.class);
    target.rgGender = Utils.findRequiredViewAsType(source, R.id.rg_gender, "field 'rgGender'", RadioGroup.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.bt_register, "method 'onViewClicked'");
    viewBtRegister = view;
    // The debouncing listener drops a repeat tap that arrives before the previous one is handled,
    // so a quick double tap on register reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ThirdLoginPolicyActivity target = this.target;
    // A second unbind call fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cdvUserAvatar = null;
    target.etEmail = null;
    target.tilThirdPolicyEmail = null;
    target.cbTermsOfUse = null;
    target.tvAgreeTermsOfUse = null;
    target.llTermsOfUse = null;
    target.cbPrivacyPolicy = null;
    target.tvAgreePrivacyPolicy = null;
    target.llAgreePrivacyPolicy = null;
    target.rgGender = null;
    target.tvNickName = null;

    // Removing the listener keeps a later tap from reaching an activity whose view fields are now
    // null.
    viewBtRegister.setOnClickListener(null);
    viewBtRegister = null;
  }
}
