/*
 * Binds a product card laid out in a ConstraintLayout: an image, a name, two currency prices, tag
 * and status texts, a cart icon and a similar-items action. bind casts the root first, then looks
 * up the ten children by ID in a fixed order. It returns a holder in which the root appears twice,
 * as root and as container. A child that cannot be found stops the lookup and raises a
 * NullPointerException naming its resource.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralravo.module.wiget.CurrencyTextView;
import com.ralravo.view.widget.RatioImageView;
import com.valvato.app.ralravo.R;

public final class ProductItemBinding2 implements ViewBinding {
  /**
   * The view given to bind; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * Holds the same ConstraintLayout as root, since bind passes the cast view to both parameters.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * APP ONLY (仅APP购买) 标签
   */
  @NonNull
  public final AppCompatImageView ivAppOnlyTag;

  @NonNull
  public final ImageView ivCart;

  /**
   * This RatioImageView is the com.ralravo.view.widget class, not the com.fz.imageloader one
   * used by ProductDetailBinding2. The layout must declare this class.
   */
  @NonNull
  public final RatioImageView ivProductImage;

  @NonNull
  public final TextView tvActiveTags;

  @NonNull
  public final TextView tvFindSimilar;

  /**
   * tvMarketPrice and tvShopPrice are both CurrencyTextView, so their layout elements must be that
   * class for the lookup results to be assigned.
   */
  @NonNull
  public final CurrencyTextView tvMarketPrice;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final CurrencyTextView tvShopPrice;

  @NonNull
  public final TextView tvSoldOut;

  @NonNull
  public final TextView tvUnavailableGoods;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private ProductItemBinding2(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout container, @NonNull AppCompatImageView ivAppOnlyTag,
      @NonNull ImageView ivCart, @NonNull RatioImageView ivProductImage,
      @NonNull TextView tvActiveTags, @NonNull TextView tvFindSimilar,
      @NonNull CurrencyTextView tvMarketPrice, @NonNull TextView tvProductName,
      @NonNull CurrencyTextView tvShopPrice, @NonNull TextView tvSoldOut,
      @NonNull TextView tvUnavailableGoods) {
    this.root = root;
    this.container = container;
    this.ivAppOnlyTag = ivAppOnlyTag;
    this.ivCart = ivCart;
    this.ivProductImage = ivProductImage;
    this.tvActiveTags = tvActiveTags;
    this.tvFindSimilar = tvFindSimilar;
    this.tvMarketPrice = tvMarketPrice;
    this.tvProductName = tvProductName;
    this.tvShopPrice = tvShopPrice;
    this.tvSoldOut = tvSoldOut;
    this.tvUnavailableGoods = tvUnavailableGoods;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ProductItemBinding2 bind(@NonNull View view) {
    // This cast runs before any child lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException even when every child is missing, unlike bindings that cast only at the
    // end.
    ConstraintLayout container = (ConstraintLayout) view;

    // Updated before each lookup; it is the only value the code after the block uses to build the
    // error.
    int id;
    missingId: {
      id = R.id.iv_app_only_tag;
      AppCompatImageView ivAppOnlyTag = ViewBindings.findChildViewById(view, id);
      if (ivAppOnlyTag == null) {
        break missingId;
      }

      id = R.id.iv_cart;
      ImageView ivCart = ViewBindings.findChildViewById(view, id);
      if (ivCart == null) {
        break missingId;
      }

      id = R.id.iv_product_image;
      RatioImageView ivProductImage = ViewBindings.findChildViewById(view, id);
      if (ivProductImage == null) {
        break missingId;
      }

      id = R.id.tv_active_tags;
      TextView tvActiveTags = ViewBindings.findChildViewById(view, id);
      if (tvActiveTags == null) {
        break missingId;
      }

      id = R.id.tv_find_similar;
      TextView tvFindSimilar = ViewBindings.findChildViewById(view, id);
      if (tvFindSimilar == null) {
        break missingId;
      }

      id = R.id.tv_market_price;
      CurrencyTextView tvMarketPrice = ViewBindings.findChildViewById(view, id);
      if (tvMarketPrice == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(view, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_shop_price;
      CurrencyTextView tvShopPrice = ViewBindings.findChildViewById(view, id);
      if (tvShopPrice == null) {
        break missingId;
      }

      id = R.id.tv_sold_out;
      TextView tvSoldOut = ViewBindings.findChildViewById(view, id);
      if (tvSoldOut == null) {
        break missingId;
      }

      id = R.id.tv_unavailable_goods;
      TextView tvUnavailableGoods = ViewBindings.findChildViewById(view, id);
      if (tvUnavailableGoods == null) {
        break missingId;
      }

      // container is passed twice, filling both root and container.
      return new ProductItemBinding2(container, container, ivAppOnlyTag, ivCart, ivProductImage, tvActiveTags, tvFindSimilar, tvMarketPrice, tvProductName, tvShopPrice, tvSoldOut, tvUnavailableGoods);
    }
    // For example, when every child up to tv_sold_out is found but tv_unavailable_goods is not, id
    // still holds R.id.tv_unavailable_goods, and the message ends with that entry's full resource
    // name.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
