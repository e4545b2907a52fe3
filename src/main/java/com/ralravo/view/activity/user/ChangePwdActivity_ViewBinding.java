/*
 * Butter Knife binding for ChangePwdActivity. It finds the three password fields and the submit
 * view in the source view, the decor view by default. Clicks on the submit view go to
 * onViewClicked through a DebouncingOnClickListener. unbind may run only once; it nulls the fields
 * and detaches that listener.
 */
package com.ralravo.view.activity.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvato.app.ralravo.R;
import com.google.android.material.textfield.TextInputEditText;

public class ChangePwdActivity_ViewBinding implements Unbinder {
  public ChangePwdActivity target;

  /**
   * Kept so unbind can remove the click listener from the submit view.
   */
  public View submitView;

  public ChangePwdActivity_ViewBinding(ChangePwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePwdActivity_ViewBinding(final ChangePwdActivity target, View source) {
    this.target = target;

    View view;
    target.etOriginalPassword = Utils.findRequiredViewAsType(source, R.id.et_original_password, "field 'etOriginalPassword'", TextInputEditText.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewPassword'", TextInputEditText.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'etConfirmPassword'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    submitView = view;
    // The debouncing listener drops repeated clicks that come in quick succession, so a fast
    // double tap on submit calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ChangePwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOriginalPassword = null;
    target.etNewPassword = null;
    target.etConfirmPassword = null;

    // Detaching the listener stops later clicks from reaching an activity whose bindings were
    // cleared.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
