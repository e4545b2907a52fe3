/*
 * Gives typed access to a product actions screen rooted in a ConstraintLayout: a toolbar, a
 * recycler view, a bottom bar with comment, like and wish-list views, and a shadow view. bind
 * treats the passed view as the root, then resolves the children in declaration order. It stops at
 * the first one it cannot find and throws with that view's resource name. The like and wish-list
 * views are CheckedTextView, so they carry a checked state that callers can read or set.
 */
package app.binding;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvato.app.ralravo.R;

@SuppressWarnings("all")
public final class ProductActionsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Refers to the same view as root; both come from the single cast in bind.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final CheckedTextView tvLike;

  @NonNull
  public final CheckedTextView tvWishList;

  @NonNull
  public final View viewShadow;

  private ProductActionsBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout rootLayout, @NonNull LinearLayout llBottom,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar, @NonNull TextView tvComment,
      @NonNull CheckedTextView tvLike, @NonNull CheckedTextView tvWishList,
      @NonNull View viewShadow) {
    this.root = root;
    this.rootLayout = rootLayout;
    this.llBottom = llBottom;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tvComment = tvComment;
    this.tvLike = tvLike;
    this.tvWishList = tvWishList;
    this.viewShadow = viewShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Expects an already inflated view of this layout; it does not inflate anything itself.
   */
  @NonNull
  public static ProductActionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast up front, so a wrong root type throws ClassCastException before any child lookup.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, R.id.ll_bottom);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, R.id.tv_comment);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_like;
      CheckedTextView tvLike = ViewBindings.findChildViewById(rootView, R.id.tv_like);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_wish_list;
      CheckedTextView tvWishList = ViewBindings.findChildViewById(rootView, R.id.tv_wish_list);
      if (tvWishList == null) {
        break missingId;
      }

      id = R.id.view_shadow;
      // Passes id, which was just set to the shadow's id, so this is the same kind of lookup as
      // those above, written with the local instead of the constant.
      View viewShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewShadow == null) {
        break missingId;
      }

      return new ProductActionsBinding((ConstraintLayout) rootView, rootLayout, llBottom,
          recyclerView, toolbar, tvComment, tvLike, tvWishList, viewShadow);
    }
    // Builds the message from the id left by the last attempted lookup; getResourceName gives a
    // package:type/entry string rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
