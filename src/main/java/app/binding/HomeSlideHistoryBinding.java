/*
 * Binds one history item in a home slide layout, a ConstraintLayout holding an image and a shop
 * price view; inflate builds the layout and hands it to bind, which finds both children or throws
 * naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralravo.module.wiget.CurrencyTextView;
import com.ralravo.view.widget.RatioImageView;
import com.valvato.app.ralravo.R;

public final class HomeSlideHistoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RatioImageView ivImage;

  @NonNull
  public final CurrencyTextView tvShopPrice;

  private HomeSlideHistoryBinding(@NonNull ConstraintLayout root,
      @NonNull RatioImageView ivImage, @NonNull CurrencyTextView tvShopPrice) {
    this.root = root;
    this.ivImage = ivImage;
    this.tvShopPrice = tvShopPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static HomeSlideHistoryBinding bind(@NonNull View rootView) {
    int id;
    // If the image lookup fails, id still holds its id, so the thrown message names the image view
    // rather than the price view.
    missingId: {
      id = R.id.iv_image;
      RatioImageView ivImage = ViewBindings.findChildViewById(rootView, R.id.iv_image);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_shop_price;
      CurrencyTextView tvShopPrice = ViewBindings.findChildViewById(rootView, R.id.tv_shop_price);
      if (tvShopPrice == null) {
        break missingId;
      }

      return new HomeSlideHistoryBinding((ConstraintLayout) rootView, ivImage, tvShopPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HomeSlideHistoryBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater build the root's layout params from
    // the parent; the addView below does the attaching, so parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.cms_item_home_slide_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
