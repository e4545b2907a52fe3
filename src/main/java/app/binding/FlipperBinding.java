/*
 * Wraps a layout whose only bound view is its ViewFlipper root. bind casts the given view and
 * stores it in both fields, so rootView and flipperView are the same object.
 */
package app.binding;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FlipperBinding implements ViewBinding {
  @NonNull
  public final ViewFlipper rootView;

  @NonNull
  public final ViewFlipper flipperView;

  private FlipperBinding(@NonNull ViewFlipper rootView, @NonNull ViewFlipper flipperView) {
    this.rootView = rootView;
    this.flipperView = flipperView;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static FlipperBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check is what keeps a null root out of the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ViewFlipper flipperView = (ViewFlipper) rootView;

    return new FlipperBinding((ViewFlipper) rootView, flipperView);
  }
}
