/*
 * Binds a wish-list checkout screen: a RelativeLayout root with a delete text, a RecyclerView, a
 * checkout bar and a check box. bind resolves the four children in order and throws with the first
 * missing id. The private constructor stores them once.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.valvato.app.ralravo.R;

import androidx.viewbinding.ViewBindings;
import ui.view.ViewProvider;

public final class WishCheckoutBinding implements ViewProvider {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView delete;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout checkoutBar;

  /**
   * Typed as a check box although its id is tv_checkout. The cast in bind throws
   * ClassCastException if the view under that id is not an AppCompatCheckBox.
   */
  @NonNull
  public final AppCompatCheckBox checkout;

  private WishCheckoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView delete,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout checkoutBar,
      @NonNull AppCompatCheckBox checkout) {
    this.rootView = rootView;
    this.delete = delete;
    this.recyclerView = recyclerView;
    this.checkoutBar = checkoutBar;
    this.checkout = checkout;
  }

  @Override
  @NonNull
  public RelativeLayout getView() {
    return rootView;
  }

  @NonNull
  public static WishCheckoutBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_delete;
      TextView delete = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_wish_checkout;
      RelativeLayout checkoutBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (checkoutBar == null) {
        break missingId;
      }

      id = R.id.tv_checkout;
      AppCompatCheckBox checkout = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkout == null) {
        break missingId;
      }

      return new WishCheckoutBinding((RelativeLayout) rootView, delete, recyclerView, checkoutBar,
          checkout);
    }
    // Reached only through break; id then names the lookup that returned null, for example
    // rl_wish_checkout when btn_delete and recycler_view were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
