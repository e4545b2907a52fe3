/*
 * Resolves the children of a ConstraintLayout-rooted view into typed final fields, so callers
 * reach the button, multi-state container, list and two text views without repeated lookups.
 * Instances come only from the static bind method, which finds every child by id and passes them
 * to the private constructor; getView hands back the root to satisfy ViewProvider.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ralravo.view.widget.DMultiStateView;
import com.valvato.app.ralravo.R;

import androidx.viewbinding.ViewBindings;
import ui.view.ViewProvider;

public final class AddToCartListBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnAddToCart;

  @NonNull
  public final DMultiStateView multiStateView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private AddToCartListBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAddToCart,
      @NonNull DMultiStateView multiStateView, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAddToCart = btnAddToCart;
    this.multiStateView = multiStateView;
    this.recyclerView = recyclerView;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static AddToCartListBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so when a lookup returns null and breaks out of the block, it
    // still holds the id of the first missing view for the error below.
    int id;
    missingId: {
      id = R.id.btn_add_to_cart;
      Button btnAddToCart = ViewBindings.findChildViewById(rootView, id);
      if (btnAddToCart == null) {
        break missingId;
      }

      id = R.id.multi_state_view;
      DMultiStateView multiStateView = ViewBindings.findChildViewById(rootView, id);
      if (multiStateView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all five children are found; a root of another type fails here
      // with ClassCastException instead of the missing-view error.
      return new AddToCartListBinding((ConstraintLayout) rootView, btnAddToCart, multiStateView,
          recyclerView, tvDesc, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry form, giving a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
