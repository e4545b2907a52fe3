/*
 * Binds the notification settings layout: its LinearLayout root, the toolbar, the tvEnabled text
 * and the tvNotificationSettings switch, checked in that order.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvato.app.ralravo.R;

/** The views of layout ActivityNotificationSettingsBinding that the code uses. */
public final class ActivityNotificationSettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvEnabled;

  @NonNull
  public final SwitchCompat tvNotificationSettings;

  private ActivityNotificationSettingsBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView tvEnabled, @NonNull SwitchCompat tvNotificationSettings) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvEnabled = tvEnabled;
    this.tvNotificationSettings = tvNotificationSettings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root gets layout params from parent, then adds it by hand
    // when asked. attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.activity_notification_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationSettingsBinding bind(@NonNull View rootView) {
    // Each required view is looked up under the root. A missing one throws with its resource name,
    // so a layout edit that drops or renames the id fails here rather than later.
    Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
    if (toolbar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.toolbar));
    }
    TextView tvEnabled = ViewBindings.findChildViewById(rootView, R.id.tv_enabled);
    if (tvEnabled == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_enabled));
    }
    // The view under tv_notification_settings must be a SwitchCompat in the layout, since
    // findChildViewById returns it as the declared type.
    SwitchCompat tvNotificationSettings = ViewBindings.findChildViewById(rootView, R.id.tv_notification_settings);
    if (tvNotificationSettings == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_notification_settings));
    }
    // The root must itself be a LinearLayout, or this cast throws.
    return new ActivityNotificationSettingsBinding((LinearLayout) rootView, toolbar, tvEnabled, tvNotificationSettings);
  }
}
