/*
 * Connects ForgetPasswordDialog to its layout. It assigns the title, input layout and edit-text
 * fields, and routes clicks on the OK and cancel views to the dialog's onClick, which switches on
 * the view id. The two clickable views are kept so that unbind can detach their listeners along
 * with clearing the fields.
 */
package com.ralravo.view.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvato.app.ralravo.R;
import com.google.android.material.textfield.TextInputLayout;

public class ForgetPasswordDialog_ViewBinding implements Unbinder {
  public ForgetPasswordDialog target;

  /**
   * These are held only so that unbind can remove the click listeners it set.
   */
  public View viewOk;

  public View viewCancel;

  public ForgetPasswordDialog_ViewBinding(ForgetPasswordDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tilEmail = Utils.findRequiredViewAsType(source, R.id.til_email, "field 'tilEmail'", TextInputLayout.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    viewOk = view;
    // DebouncingOnClickListener drops clicks that follow each other too quickly before it forwards
    // them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A second call throws because target is already null; after that, neither the fields nor the
   * clickable views refer to the dialog's views.
   */
  @Override
  public void unbind() {
    ForgetPasswordDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tilEmail = null;
    target.etEmail = null;

    viewOk.setOnClickListener(null);
    viewOk = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
