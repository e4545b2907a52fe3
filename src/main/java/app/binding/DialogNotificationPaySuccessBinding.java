/*
 * Binds the dialog_notification_pay_success layout to its two text views, tv_open and tv_later,
 * under a LinearLayout root. inflate creates the layout and hands it to bind, which checks the two
 * views in order and throws as soon as one is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvato.app.ralravo.R;

/** The views of layout DialogNotificationPaySuccessBinding that the code uses. */
public final class DialogNotificationPaySuccessBinding implements ViewBinding {
  /**
   * Unlike most bindings in this package, the root is public, so callers can reach it directly as
   * well as through getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvLater;

  private DialogNotificationPaySuccessBinding(@NonNull LinearLayout rootView, @NonNull TextView tvOpen, @NonNull TextView tvLater) {
    this.rootView = rootView;
    this.tvOpen = tvOpen;
    this.tvLater = tvLater;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotificationPaySuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation, so the inflated view itself reaches bind;
    // attaching to the parent happens in the next step only when asked.
    View root = inflater.inflate(R.layout.dialog_notification_pay_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotificationPaySuccessBinding bind(@NonNull View rootView) {
    // Each lookup throws at once with its own id in the message, in place of the shared
    // labeled-block exit; if tv_open is missing, tv_later is never looked up.
    TextView tvOpen = ViewBindings.findChildViewById(rootView, R.id.tv_open);
    if (tvOpen == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_open));
    }
    TextView tvLater = ViewBindings.findChildViewById(rootView, R.id.tv_later);
    if (tvLater == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_later));
    }
    // Both views were found at this point; the cast fails with ClassCastException if the root is
    // not a LinearLayout.
    return new DialogNotificationPaySuccessBinding((LinearLayout) rootView, tvOpen, tvLater);
  }
}
