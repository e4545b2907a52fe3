/*
 * Binds a FrameLayout-rooted cart buy button layout made of a TextView button and a
 * RatioImageView. bind looks up each child by ID in order. The first missing child stops the
 * lookup and throws a NullPointerException carrying that ID's resource name. root and rootLayout
 * both point at the passed-in view.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralravo.view.widget.RatioImageView;
import com.valvato.app.ralravo.R;

public final class CartBuyButtonBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView btnCartBuy;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final RatioImageView imageViewAdd;

  private CartBuyButtonBinding(@NonNull FrameLayout root, @NonNull TextView btnCartBuy,
      @NonNull FrameLayout rootLayout, @NonNull RatioImageView imageViewAdd) {
    this.root = root;
    this.btnCartBuy = btnCartBuy;
    this.rootLayout = rootLayout;
    this.imageViewAdd = imageViewAdd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static CartBuyButtonBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the message names the failing child. For example, if
    // btn_cart_buy exists but image_view_add does not, the message carries image_view_add's name.
    int id;
    missingId: {
      id = R.id.btn_cart_buy;
      TextView btnCartBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnCartBuy == null) {
        break missingId;
      }

      // The cast sits between the two lookups, so a root of the wrong type throws
      // ClassCastException only after the button was found.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.image_view_add;
      RatioImageView imageViewAdd = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAdd == null) {
        break missingId;
      }

      return new CartBuyButtonBinding((FrameLayout) rootView, btnCartBuy, rootLayout,
          imageViewAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
