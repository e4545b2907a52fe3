/*
 * Binds a product detail layout: add-to-cart button, picture list, sku selector, tips view,
 * attribute scroll view, and texts for description, name, prices and sold-out state. bind looks up
 * ten children of the ConstraintLayout root in a fixed order. It either hands all of them to the
 * private constructor or throws, naming the first id it could not find. Instances exist only
 * through bind, so every field refers to a view found under the given root.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.ralravo.module.wiget.CurrencyTextView;
import com.ralravo.view.widget.SpiderGoodsTipsLayout;
import com.ralravo.view.widget.sku2.DLSkuLayout;
import com.valvato.app.ralravo.R;

public final class ProductDetailBinding implements androidx.viewbinding.ViewBinding{
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnAddToCart;

  @NonNull
  public final RecyclerView rlPics;

  @NonNull
  public final DLSkuLayout skuLayout;

  @NonNull
  public final SpiderGoodsTipsLayout spiderGoodsTips;

  @NonNull
  public final NestedScrollView svGoodsAttr;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvGoodsName;

  /**
   * tvGoodsPrice and tvMarketPrice share the CurrencyTextView type but come from separate ids,
   * tv_goods_price and tv_market_price.
   */
  @NonNull
  public final CurrencyTextView tvGoodsPrice;

  @NonNull
  public final CurrencyTextView tvMarketPrice;

  @NonNull
  public final TextView tvSoldOut;

  private ProductDetailBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAddToCart,
      @NonNull RecyclerView rlPics, @NonNull DLSkuLayout skuLayout,
      @NonNull SpiderGoodsTipsLayout spiderGoodsTips, @NonNull NestedScrollView svGoodsAttr,
      @NonNull TextView tvDescribe, @NonNull TextView tvGoodsName,
      @NonNull CurrencyTextView tvGoodsPrice, @NonNull CurrencyTextView tvMarketPrice,
      @NonNull TextView tvSoldOut) {
    this.rootView = rootView;
    this.btnAddToCart = btnAddToCart;
    this.rlPics = rlPics;
    this.skuLayout = skuLayout;
    this.spiderGoodsTips = spiderGoodsTips;
    this.svGoodsAttr = svGoodsAttr;
    this.tvDescribe = tvDescribe;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsPrice = tvGoodsPrice;
    this.tvMarketPrice = tvMarketPrice;
    this.tvSoldOut = tvSoldOut;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // Leaving this block by break skips the return; for example, a root lacking only sku_layout
    // passes btn_add_to_cart and rl_pics, then breaks with id set to sku_layout.
    missingId: {
      id = R.id.btn_add_to_cart;
      // Each cast assumes the layout declares the matching widget type; a mismatch throws
      // ClassCastException rather than the missing-view message.
      Button btnAddToCart = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnAddToCart == null) {
        break missingId;
      }

      id = R.id.rl_pics;
      RecyclerView rlPics = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rlPics == null) {
        break missingId;
      }

      id = R.id.sku_layout;
      DLSkuLayout skuLayout = (DLSkuLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (skuLayout == null) {
        break missingId;
      }

      id = R.id.spider_goods_tips;
      SpiderGoodsTipsLayout spiderGoodsTips = (SpiderGoodsTipsLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (spiderGoodsTips == null) {
        break missingId;
      }

      id = R.id.sv_goods_attr;
      // findChildViewById searches below rootView, so views nested inside this scroll view can
      // still be found by their own ids.
      NestedScrollView svGoodsAttr = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (svGoodsAttr == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      TextView tvDescribe = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_goods_price;
      CurrencyTextView tvGoodsPrice = (CurrencyTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsPrice == null) {
        break missingId;
      }

      id = R.id.tv_market_price;
      CurrencyTextView tvMarketPrice = (CurrencyTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvMarketPrice == null) {
        break missingId;
      }

      id = R.id.tv_sold_out;
      TextView tvSoldOut = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvSoldOut == null) {
        break missingId;
      }

      // The root cast is checked last, so a root that is not a ConstraintLayout fails only after
      // all ten lookups pass.
      return new ProductDetailBinding((ConstraintLayout) rootView, btnAddToCart, rlPics, skuLayout,
          spiderGoodsTips, svGoodsAttr, tvDescribe, tvGoodsName, tvGoodsPrice, tvMarketPrice,
          tvSoldOut);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, for
    // example a name ending in id/tv_sold_out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
