/*
 * Binds a registration form whose LinearLayout root holds a register button, a subscribe checkbox,
 * an email field inside a text-input layout, a password field, a close icon, a sign-up row and a
 * tips text. bind resolves eight ids in sequence and breaks out at the first one absent, turning
 * that id into a resource name for the exception. With all ids present it returns the populated
 * binding. No inflate is provided, so a caller inflates the layout and passes the root.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.ralravo.view.widget.AutoFillEmailEditText;
import com.ralravo.view.widget.EditTextWithDel;
import com.valvato.app.ralravo.R;
import com.google.android.material.textfield.TextInputLayout;

public final class RegisterFormBinding implements androidx.viewbinding.ViewBinding{
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final AppCompatCheckBox cbSubscribe;

  @NonNull
  public final AutoFillEmailEditText etRegisterEmail;

  @NonNull
  public final EditTextWithDel etwPassword;

  @NonNull
  public final ImageView ivClose;

  /**
   * A LinearLayout found by ll_sign_up under the root; it is a different object from rootView even
   * though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout signUpLayout;

  /**
   * The wrapper around the email field; etRegisterEmail and tilRegisterEmail come from separate
   * ids, so each is checked on its own.
   */
  @NonNull
  public final TextInputLayout tilRegisterEmail;

  @NonNull
  public final TextView tvTips;

  private RegisterFormBinding(@NonNull LinearLayout rootView, @NonNull Button btnRegister,
      @NonNull AppCompatCheckBox cbSubscribe, @NonNull AutoFillEmailEditText etRegisterEmail,
      @NonNull EditTextWithDel etwPassword, @NonNull ImageView ivClose,
      @NonNull LinearLayout signUpLayout, @NonNull TextInputLayout tilRegisterEmail,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.cbSubscribe = cbSubscribe;
    this.etRegisterEmail = etRegisterEmail;
    this.etwPassword = etwPassword;
    this.ivClose = ivClose;
    this.signUpLayout = signUpLayout;
    this.tilRegisterEmail = tilRegisterEmail;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterFormBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // A root with neither cb_subscribe nor iv_close breaks at cb_subscribe, the earlier check, so
    // the message names only that id.
    missingId: {
      id = R.id.bt_register;
      // The id is bt_register while the field is btnRegister; the lookup goes by the id as
      // written.
      Button btnRegister = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.cb_subscribe;
      AppCompatCheckBox cbSubscribe = (AppCompatCheckBox) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cbSubscribe == null) {
        break missingId;
      }

      id = R.id.et_register_email;
      // If the view at this id is of a class other than AutoFillEmailEditText, the cast throws
      // ClassCastException instead of the missing-view exception.
      AutoFillEmailEditText etRegisterEmail = (AutoFillEmailEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (etRegisterEmail == null) {
        break missingId;
      }

      id = R.id.etw_password;
      EditTextWithDel etwPassword = (EditTextWithDel) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (etwPassword == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_sign_up;
      LinearLayout signUpLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (signUpLayout == null) {
        break missingId;
      }

      id = R.id.til_register_email;
      TextInputLayout tilRegisterEmail = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tilRegisterEmail == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the root cast still throws if the root is not a
      // LinearLayout.
      return new RegisterFormBinding((LinearLayout) rootView, btnRegister, cbSubscribe,
          etRegisterEmail, etwPassword, ivClose, signUpLayout, tilRegisterEmail, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
