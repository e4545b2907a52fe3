/*
 * Binds the notification guide layout's LinearLayout root and the two child views the code
 * reaches, and fails at once if either is absent.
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

/** The views of layout ActivityNotificationGuideBinding that the code uses. */
public final class ActivityNotificationGuideBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout yepLayout;

  @NonNull
  public final TextView noteText;

  private ActivityNotificationGuideBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout yepLayout, @NonNull TextView noteText) {
    this.rootView = rootView;
    this.yepLayout = yepLayout;
    this.noteText = noteText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root gets layout params from parent, then adds it by hand
    // when asked. attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.activity_notification_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationGuideBinding bind(@NonNull View rootView) {
    // Each required view is looked up under the root. A missing one throws with its resource name,
    // so a layout edit that drops or renames the id fails at bind time.
    LinearLayout yepLayout = ViewBindings.findChildViewById(rootView, R.id.yep_layout);
    if (yepLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.yep_layout));
    }
    TextView noteText = ViewBindings.findChildViewById(rootView, R.id.note_text);
    if (noteText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.note_text));
    }
    // The root must itself be a LinearLayout, or this cast throws.
    return new ActivityNotificationGuideBinding((LinearLayout) rootView, yepLayout, noteText);
  }
}
