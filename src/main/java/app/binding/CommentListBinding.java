/*
 * Holds typed references to the views of a comment list screen whose root is a CoordinatorLayout,
 * so callers reach each child through a final field instead of repeated lookups. The static bind
 * method is the only way to build an instance. It looks up each required child of an already
 * inflated view in a fixed order, then either passes all of them to the private constructor or
 * throws, naming the first id it could not find. getRoot hands back the root view that was given
 * to bind.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralravo.view.widget.DMultiStateView;
import com.ralravo.view.widget.SlopeRecyclerView;
import com.valvato.app.ralravo.R;
import com.google.android.material.appbar.AppBarLayout;

@SuppressWarnings("all")
public final class CommentListBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Holds the same object as root, since bind assigns both from the one cast rootView.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final AppCompatEditText etComment;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final DMultiStateView multiStateView;

  @NonNull
  public final SlopeRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final View viewShadow;

  private CommentListBinding(@NonNull CoordinatorLayout root, @NonNull AppBarLayout appBarLayout,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull AppCompatEditText etComment,
      @NonNull LinearLayout llBottom, @NonNull DMultiStateView multiStateView,
      @NonNull SlopeRecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull Toolbar toolbar, @NonNull TextView tvSend, @NonNull View viewShadow) {
    this.root = root;
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.etComment = etComment;
    this.llBottom = llBottom;
    this.multiStateView = multiStateView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.tvSend = tvSend;
    this.viewShadow = viewShadow;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static CommentListBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out to the code after it, and id always holds the
    // id being looked up at that moment, so the error names the first view that is absent;
    // reaching the return means every view was found.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, R.id.appBarLayout);
      if (appBarLayout == null) {
        break missingId;
      }

      // The cast runs after the app bar check, so a root that is not a CoordinatorLayout fails
      // with ClassCastException only once the app bar was found.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.et_comment;
      AppCompatEditText etComment = ViewBindings.findChildViewById(rootView, R.id.et_comment);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, R.id.ll_bottom);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.multi_state_view;
      DMultiStateView multiStateView = ViewBindings.findChildViewById(rootView, R.id.multi_state_view);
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

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, R.id.tv_send);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.view_shadow;
      View viewShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewShadow == null) {
        break missingId;
      }

      return new CommentListBinding((CoordinatorLayout) rootView, appBarLayout, coordinatorLayout,
          etComment, llBottom, multiStateView, recyclerView, swipeRefreshLayout, toolbar, tvSend,
          viewShadow);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
