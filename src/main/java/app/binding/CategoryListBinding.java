/*
 * Wraps an already inflated category-list layout so callers reach its header, state view, list,
 * see-all view and pull-to-refresh container through typed final fields instead of repeated id
 * lookups. Instances come only from bind, which looks up each required child by id in a fixed
 * order and wraps the header in its own nested binding. It then either returns the populated
 * object or throws. No inflate method exists here, so the caller inflates the layout and passes
 * its root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralravo.view.SeeAllDropView;
import com.fz.xrecyclerview.XRecyclerView;
import com.fz.multistateview.MultiStateView;
import com.valvato.app.ralravo.R;

public final class CategoryListBinding implements androidx.viewbinding.ViewBinding{
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FilterBarBinding categoryHeader;

  @NonNull
  public final MultiStateView multiStateView;

  @NonNull
  public final XRecyclerView recyclerView;

  @NonNull
  public final SeeAllDropView seeAllView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private CategoryListBinding(@NonNull LinearLayout rootView,
      @NonNull FilterBarBinding categoryHeader, @NonNull MultiStateView multiStateView,
      @NonNull XRecyclerView recyclerView, @NonNull SeeAllDropView seeAllView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.categoryHeader = categoryHeader;
    this.multiStateView = multiStateView;
    this.recyclerView = recyclerView;
    this.seeAllView = seeAllView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // A failed lookup breaks out of this block, skips the return and reaches the throw; checks run
    // as written, so with recycler_view and see_all_view both absent only recycler_view is named.
    missingId: {
      id = R.id.llProductCategory;
      // Kept as a plain View with no cast; its type matters only to FilterBarBinding.bind.
      View categoryHeader = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (categoryHeader == null) {
        break missingId;
      }
      FilterBarBinding binding_categoryHeader = FilterBarBinding.bind(categoryHeader);

      id = R.id.multi_state_view;
      MultiStateView multiStateView = (MultiStateView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (multiStateView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      XRecyclerView recyclerView = (XRecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.see_all_view;
      SeeAllDropView seeAllView = (SeeAllDropView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (seeAllView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; any other root makes this cast throw
      // ClassCastException even after every child was found.
      return new CategoryListBinding((LinearLayout) rootView, binding_categoryHeader, multiStateView,
          recyclerView, seeAllView, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
