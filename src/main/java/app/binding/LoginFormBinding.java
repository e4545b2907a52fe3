/*
 * Binds an inflated sign-in form, rooted in a LinearLayout, to seven typed descendant views: an
 * email field, a password field, a close icon, a sign-up container, a sign-in Button, a
 * TextInputLayout and a forgot-password TextView. bind resolves them by id one after another and
 * only then builds the binding through the private constructor. A caller therefore gets either
 * every field filled or a NullPointerException naming the first id that could not be found.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralravo.view.widget.AutoFillEmailEditText;
import com.ralravo.view.widget.EditTextWithDel;
import com.valvato.app.ralravo.R;
import com.google.android.material.textfield.TextInputLayout;

public final class LoginFormBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This field and passwordEdit use custom widget classes. The views under et_login_email and
   * etw_password_login must be instances of them, or bind throws ClassCastException at the lookup.
   */
  @NonNull
  public final AutoFillEmailEditText emailEdit;

  @NonNull
  public final EditTextWithDel passwordEdit;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final LinearLayout signUpLayout;

  @NonNull
  public final Button signInButton;

  /**
   * emailLayout is looked up by its own id. bind does not check how it sits relative to emailEdit
   * in the hierarchy.
   */
  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextView forgotPasswordText;

  private LoginFormBinding(@NonNull LinearLayout rootView,
                           @NonNull AutoFillEmailEditText emailEdit,
                           @NonNull EditTextWithDel passwordEdit, @NonNull ImageView closeIcon,
                           @NonNull LinearLayout signUpLayout, @NonNull Button signInButton,
                           @NonNull TextInputLayout emailLayout,
                           @NonNull TextView forgotPasswordText) {
    this.rootView = rootView;
    this.emailEdit = emailEdit;
    this.passwordEdit = passwordEdit;
    this.closeIcon = closeIcon;
    this.signUpLayout = signUpLayout;
    this.signInButton = signInButton;
    this.emailLayout = emailLayout;
    this.forgotPasswordText = forgotPasswordText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFormBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Breaking out of this block skips the return. id then names the failed lookup, which is
    // turned into a resource name below for the message.
    missingId: {
      id = R.id.et_login_email;
      AutoFillEmailEditText emailEdit = ViewBindings.findChildViewById(rootView, id);
      if (emailEdit == null) {
        break missingId;
      }

      id = R.id.etw_password_login;
      EditTextWithDel passwordEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.ll_sign_up;
      LinearLayout signUpLayout = ViewBindings.findChildViewById(rootView, id);
      if (signUpLayout == null) {
        break missingId;
      }

      id = R.id.sign_in_button;
      Button signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.til_login_email;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.tv_forgot_password;
      TextView forgotPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordText == null) {
        break missingId;
      }

      // The LinearLayout cast of the root comes only after all seven lookups have succeeded.
      return new LoginFormBinding((LinearLayout) rootView, emailEdit, passwordEdit, closeIcon,
          signUpLayout, signInButton, emailLayout, forgotPasswordText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
