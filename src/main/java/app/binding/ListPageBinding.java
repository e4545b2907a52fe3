/*
 * Wraps a list page laid out in a CoordinatorLayout, exposing the toolbar, the title and submit
 * text views, the swipe refresh container, the recycler view and a multi-state view as final
 * fields. bind casts the given root, then looks up each child in turn. The first lookup that
 * returns null ends the labeled block, and the method throws with that view's resource name. Only
 * a fully resolved set of views reaches the private constructor.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralravo.view.widget.SlopeRecyclerView;
import com.fz.multistateview.MultiStateView;
import com.valvato.app.ralravo.R;

@SuppressWarnings("all")
public final class ListPageBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  /**
   * Same object as root: bind passes the one cast rootView for both.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final MultiStateView multiStateView;

  @NonNull
  public final SlopeRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  private ListPageBinding(@NonNull CoordinatorLayout root, @NonNull CoordinatorLayout rootLayout,
      @NonNull MultiStateView multiStateView, @NonNull SlopeRecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull Toolbar toolbar,
      @NonNull TextView tvSubmit, @NonNull TextView tvTitle) {
    this.root = root;
    this.rootLayout = rootLayout;
    this.multiStateView = multiStateView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static ListPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException,
      // not with the missing-view message.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      // id is set before each lookup so that, on a break, the message names the view that was not
      // found; e.g. with the toolbar absent the first three lookups pass and the toolbar's name is
      // reported.
      id = R.id.multi_state_view;
      MultiStateView multiStateView = ViewBindings.findChildViewById(rootView, R.id.multi_state_view);
      if (multiStateView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      SlopeRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, R.id.swipe_refresh_layout);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, R.id.tv_submit);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      return new ListPageBinding((CoordinatorLayout) rootView, rootLayout, multiStateView,
          recyclerView, swipeRefreshLayout, toolbar, tvSubmit, tvTitle);
    }
    // Reached only through a break; id then holds the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
