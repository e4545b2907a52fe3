/*
 * Wraps a bare LinearLayout root as a ViewProvider. There are no children to look up, so
 * contentLayout and rootView refer to the same view object.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import ui.view.ViewProvider;

public final class LinearContainerBinding implements ViewProvider {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  private LinearContainerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getView() {
    return rootView;
  }

  @NonNull
  public static LinearContainerBinding bind(@NonNull View rootView) {
    // Explicit null check despite the annotation, so a null root fails here instead of producing a
    // binding that holds null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout linearLayout = (LinearLayout) rootView;

    return new LinearContainerBinding((LinearLayout) rootView, linearLayout);
  }
}
