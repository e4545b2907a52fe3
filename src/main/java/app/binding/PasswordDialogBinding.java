/*
 * Binds the password dialog's views: a LinearLayout root with a confirm button, a password
 * EditText, close and notice icons, and text views for account change, description, email, error
 * and forgotten password. There is no inflate method, so callers supply an inflated view to bind.
 * bind resolves the nine children in field order and builds the binding only when every one is
 * found. Callers then read and wire up the public fields directly.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valvato.app.ralravo.R;

import androidx.viewbinding.ViewBindings;
import ui.view.ViewProvider;

public final class PasswordDialogBinding implements ViewProvider {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final EditText passwordField;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView noticeIcon;

  @NonNull
  public final TextView changeAccount;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView error;

  @NonNull
  public final TextView forgetPassword;

  private PasswordDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button confirmButton, @NonNull EditText passwordField,
      @NonNull ImageView closeIcon, @NonNull ImageView noticeIcon, @NonNull TextView changeAccount,
      @NonNull TextView description, @NonNull TextView email, @NonNull TextView error,
      @NonNull TextView forgetPassword) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.passwordField = passwordField;
    this.closeIcon = closeIcon;
    this.noticeIcon = noticeIcon;
    this.changeAccount = changeAccount;
    this.description = description;
    this.email = email;
    this.error = error;
    this.forgetPassword = forgetPassword;
  }

  @Override
  @NonNull
  public LinearLayout getView() {
    return rootView;
  }

  /**
   * The lookup order decides which id is reported when several are absent. btn_confirm is checked
   * first and tv_forget_pwd last, so a layout lacking both et_pwd and tv_email reports et_pwd.
   */
  @NonNull
  public static PasswordDialogBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // id is overwritten just before each lookup and left untouched by break, so after the block it
    // holds the identifier whose lookup returned null.
    missingId: {
      id = R.id.btn_confirm;
      Button confirmButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      EditText passwordField = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (passwordField == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.iv_notice;
      ImageView noticeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (noticeIcon == null) {
        break missingId;
      }

      id = R.id.tv_change_account;
      TextView changeAccount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (changeAccount == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView email = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView error = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.tv_forget_pwd;
      TextView forgetPassword = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (forgetPassword == null) {
        break missingId;
      }

      // Reached only after all nine checks. The root is cast last, so a root other than
      // LinearLayout fails with ClassCastException only once every child has been found.
      return new PasswordDialogBinding((LinearLayout) rootView, confirmButton, passwordField,
          closeIcon, noticeIcon, changeAccount, description, email, error, forgetPassword);
    }
    // The message carries the full resource name from getResourceName rather than the raw integer
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
