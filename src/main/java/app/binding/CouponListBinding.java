/*
 * Wraps a layout whose root is itself the RecyclerView, so bind only checks for null and casts,
 * with no child lookups.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ui.view.ViewProvider;

public final class CouponListBinding implements ViewProvider {
  @NonNull
  public final RecyclerView rootView;

  /**
   * Same object as rootView; both fields receive the cast root.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private CouponListBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getView() {
    return rootView;
  }

  @NonNull
  public static CouponListBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null argument would yield a binding
    // whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView recyclerView = (RecyclerView) rootView;

    return new CouponListBinding((RecyclerView) rootView, recyclerView);
  }
}
