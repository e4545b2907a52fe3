/*
 * Binds a product card: a ConstraintLayout holding product and atmosphere images, a name, shop and
 * market prices, several tag views, a color flexbox, a cart icon and a constraint barrier. bind
 * walks the children in a fixed order and keeps the id being tried in a local. The first missing
 * view ends the labeled block and is reported by resource name. When all sixteen references
 * resolve, they go to the private constructor, and getRoot returns the root that was passed in.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralravo.module.wiget.CurrencyTextView;
import com.ralravo.view.widget.RatioImageView;
import com.ralravo.view.widget.VerticalTextView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.R;

/**
 * Unqualified R in this class is the Material library's resource class from the import, not the
 * app's, which is why every app id below is written with its full package.
 */
@SuppressWarnings("all")
public final class ProductItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Barrier barrier;

  /**
   * Same view as root, supplied from the one cast in bind.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FlexboxLayout flexColorContainer;

  @NonNull
  public final AppCompatImageView ivApponlyTag;

  @NonNull
  public final RatioImageView ivAtmosphere;

  @NonNull
  public final ImageView ivCart;

  /**
   * Bound from the iv_mobile_exclusive id and typed as a TextView, so the layout element with that
   * id must be a TextView or a subclass, or the assignment fails with ClassCastException.
   */
  @NonNull
  public final TextView mobileExclusiveTag;

  @NonNull
  public final RatioImageView ivProductImage;

  @NonNull
  public final RatioImageView ivPromoteTag;

  @NonNull
  public final TextView tvCutoff;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final CurrencyTextView tvMarketPrice;

  @NonNull
  public final TextView tvNewTag;

  @NonNull
  public final VerticalTextView tvPlusTag;

  @NonNull
  public final CurrencyTextView tvShopPrice;

  /**
   * Private so that instances come only from bind, which ensures every argument is non-null.
   */
  private ProductItemBinding(@NonNull ConstraintLayout root, @NonNull Barrier barrier,
      @NonNull ConstraintLayout rootLayout, @NonNull FlexboxLayout flexColorContainer,
      @NonNull AppCompatImageView ivApponlyTag, @NonNull RatioImageView ivAtmosphere,
      @NonNull ImageView ivCart, @NonNull TextView mobileExclusiveTag,
      @NonNull RatioImageView ivProductImage, @NonNull RatioImageView ivPromoteTag,
      @NonNull TextView tvCutoff, @NonNull TextView tvGoodsName,
      @NonNull CurrencyTextView tvMarketPrice, @NonNull TextView tvNewTag,
      @NonNull VerticalTextView tvPlusTag, @NonNull CurrencyTextView tvShopPrice) {
    this.root = root;
    this.barrier = barrier;
    this.rootLayout = rootLayout;
    this.flexColorContainer = flexColorContainer;
    this.ivApponlyTag = ivApponlyTag;
    this.ivAtmosphere = ivAtmosphere;
    this.ivCart = ivCart;
    this.mobileExclusiveTag = mobileExclusiveTag;
    this.ivProductImage = ivProductImage;
    this.ivPromoteTag = ivPromoteTag;
    this.tvCutoff = tvCutoff;
    this.tvGoodsName = tvGoodsName;
    this.tvMarketPrice = tvMarketPrice;
    this.tvNewTag = tvNewTag;
    this.tvPlusTag = tvPlusTag;
    this.tvShopPrice = tvShopPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ProductItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup using the Material library's R, so the barrier element must carry
      // that library's barrier id for the lookup to succeed.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, R.id.barrier);
      if (barrier == null) {
        break missingId;
      }

      // The cast comes after the barrier check, so a missing barrier is reported before a wrong
      // root type could raise ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // Both the stored id and the lookup use the same fully qualified constant, so the error
      // message always matches the view that was searched for.
      id = com.valvato.app.ralravo.R.id.flex_color_container;
      FlexboxLayout flexColorContainer = ViewBindings.findChildViewById(rootView,
          com.valvato.app.ralravo.R.id.flex_color_container);
      if (flexColorContainer == null) {
        break missingId;
      }

      id = com.valvato.app.ralravo.R.id.iv_apponly_tag;
      AppCompatImageView ivApponlyTag = ViewBindings.findChildViewById(rootView,
          com.valvato.app.ralravo.R.id.iv_apponly_tag);
      if (ivApponlyTag == null) {
        break missingId;
      }

      id = com.valvato.app.ralravo.R.id.iv_atmosphere;
      RatioImageView ivAtmosphere = ViewBindings.findChildViewById(rootView,
          com.valvato.app.ralravo.R.id.iv_atmosphere);
      if (ivAtmosphere == null) {
        break missingId;
      }

      id = com.valvato.app.ralravo.R.id.iv_cart;
      ImageView ivCart = ViewBindings.findChildViewById(rootView,
          com.valvato.app.ralravo.R.id.iv_cart);
      if (ivCart == null) {
        break missingId;
      }

      id = com.valvato.app.ralravo.R.id.iv_mobile_exclusive;
      TextView mobileExclusiveTag = ViewBindings.findChildViewById(rootView,
          com.valvato.app.ralravo.R.id.iv_mobile_exclusive);
      if (mobileExclusiveTag == null) {
        break missingId;
      }

      id = com.valvato.app.ralravo.R.id.iv_product_image;
      RatioImageView ivProductImage = ViewBindings.findChildViewById(rootView,
          com.valvato.app.ralravo.R.id.iv_product_image);
      if (ivProductImage == null) {
        break missingId;
      }

      id = com.valvato.app.ralravo.R.id.iv_promote_tag;
      RatioImageView ivPromoteTag = ViewBindings.findChildViewById(rootView,
          com.valvato.app.ralravo.R.id.iv_promote_tag);
      if (ivPromoteTag == null) {
        break missingId;
      }

      id = com.valvato.app.ralravo.R.id.tv_cutoff;
      TextView tvCutoff = ViewBindings.findChildViewById(rootView,
          com.valvato.app.ralravo.R.id.tv_cutoff);
      if (tvCutoff == null) {
        break missingId;
      }

      id = com.valvato.app.ralravo.R.id.tv_goods_name;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView,
          com.valvato.app.ralravo.R.id.tv_goods_name);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = com.valvato.app.ralravo.R.id.tv_market_price;
      CurrencyTextView tvMarketPrice = ViewBindings.findChildViewById(rootView,
          com.valvato.app.ralravo.R.id.tv_market_price);
      if (tvMarketPrice == null) {
        break missingId;
      }

      id = com.valvato.app.ralravo.R.id.tv_new_tag;
      TextView tvNewTag = ViewBindings.findChildViewById(rootView,
          com.valvato.app.ralravo.R.id.tv_new_tag);
      if (tvNewTag == null) {
        break missingId;
      }

      id = com.valvato.app.ralravo.R.id.tv_plus_tag;
      VerticalTextView tvPlusTag = ViewBindings.findChildViewById(rootView,
          com.valvato.app.ralravo.R.id.tv_plus_tag);
      if (tvPlusTag == null) {
        break missingId;
      }

      id = com.valvato.app.ralravo.R.id.tv_shop_price;
      CurrencyTextView tvShopPrice = ViewBindings.findChildViewById(rootView,
          com.valvato.app.ralravo.R.id.tv_shop_price);
      if (tvShopPrice == null) {
        break missingId;
      }

      // The argument order must follow the constructor's parameter list exactly; several
      // neighbours share a type, such as the three RatioImageView and the two CurrencyTextView, so
      // a swap would still compile but bind the wrong views.
      return new ProductItemBinding((ConstraintLayout) rootView, barrier, rootLayout,
          flexColorContainer, ivApponlyTag, ivAtmosphere, ivCart, mobileExclusiveTag, ivProductImage,
          ivPromoteTag, tvCutoff, tvGoodsName, tvMarketPrice, tvNewTag, tvPlusTag, tvShopPrice);
    }
    // Reached only by a break; e.g. if tv_new_tag is absent, the eleven earlier lookups succeed
    // and id holds tv_new_tag, whose name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
