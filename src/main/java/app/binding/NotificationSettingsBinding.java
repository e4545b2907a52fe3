/*
 * Binds a notification settings screen, rooted in a LinearLayout, to five typed descendants: a
 * NestedScrollView, a Toolbar, two TextViews and a SwitchCompat. bind looks them up by id in field
 * order and builds the binding only after all five succeed. The first absent id aborts with a
 * NullPointerException carrying its resource name.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvato.app.ralravo.R;

public final class NotificationSettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView enabledText;

  /**
   * The view under tvNotificationSettings must be a SwitchCompat. A plain TextView with that id
   * would throw ClassCastException when bind assigns the lookup result.
   */
  @NonNull
  public final SwitchCompat notificationSwitch;

  @NonNull
  public final TextView labelText;

  private NotificationSettingsBinding(@NonNull LinearLayout rootView,
                                      @NonNull NestedScrollView scrollView, @NonNull Toolbar toolbar,
                                      @NonNull TextView enabledText,
                                      @NonNull SwitchCompat notificationSwitch,
                                      @NonNull TextView labelText) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.enabledText = enabledText;
    this.notificationSwitch = notificationSwitch;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationSettingsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Each break below leaves this block with id set to the failed lookup, skipping the
    // constructor call.
    missingId: {
      id = R.id.nsv_root_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The match must be the androidx appcompat Toolbar, not the platform android.widget.Toolbar,
      // or the assignment throws ClassCastException.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvEnabled;
      TextView enabledText = ViewBindings.findChildViewById(rootView, id);
      if (enabledText == null) {
        break missingId;
      }

      id = R.id.tvNotificationSettings;
      SwitchCompat notificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notificationSwitch == null) {
        break missingId;
      }

      id = R.id.tvNotificationSettingsLabel;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      return new NotificationSettingsBinding((LinearLayout) rootView, scrollView, toolbar,
          enabledText, notificationSwitch, labelText);
    }
    // getResourceName converts the failed int id into its full name, such as one ending in
    // id/tvEnabled, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
