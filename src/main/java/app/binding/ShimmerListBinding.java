/*
 * Binds a LinearLayout holding a clear button, an operating bar and a shimmer recycler view. bind
 * looks up the three children in order, breaking out of the labeled block at the first null so the
 * exception names that view's id, and casts the root only once all three are found.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralravo.view.widget.shimmer.ShimmerRecyclerView;
import com.valvato.app.ralravo.R;

@SuppressWarnings("all")
public final class ShimmerListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final LinearLayout llOperating;

  @NonNull
  public final ShimmerRecyclerView recyclerView;

  /**
   * Same object as root, the cast rootView passed twice.
   */
  @NonNull
  public final LinearLayout container;

  private ShimmerListBinding(@NonNull LinearLayout root, @NonNull Button btnClear,
      @NonNull LinearLayout llOperating, @NonNull ShimmerRecyclerView recyclerView,
      @NonNull LinearLayout container) {
    this.root = root;
    this.btnClear = btnClear;
    this.llOperating = llOperating;
    this.recyclerView = recyclerView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ShimmerListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_clear;
      Button btnClear = ViewBindings.findChildViewById(rootView, R.id.btn_clear);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.ll_operating;
      LinearLayout llOperating = ViewBindings.findChildViewById(rootView, R.id.ll_operating);
      if (llOperating == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      ShimmerRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast comes last, so missing children are reported before a wrong root type would raise
      // ClassCastException.
      LinearLayout container = (LinearLayout) rootView;

      return new ShimmerListBinding((LinearLayout) rootView, btnClear, llOperating, recyclerView,
          container);
    }
    // id holds whichever of the three ids failed, e.g. the recycler view's when the button and
    // operating bar were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
