/*
 * Wraps a bare LinearLayout with no looked-up children. bind checks for null, then stores the same
 * cast view in both rootView and root, and getRoot returns rootView.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LinearLayoutPairBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout root;

  private LinearLayoutPairBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearLayoutPairBinding bind(@NonNull View rootView) {
    // Needed because casting null succeeds; without this check bind would return a binding whose
    // fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LinearLayoutPairBinding((LinearLayout) rootView, (LinearLayout) rootView);
  }
}
