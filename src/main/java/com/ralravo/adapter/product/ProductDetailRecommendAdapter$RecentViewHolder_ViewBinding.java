/*
 * Attaches the recommendation holder's RatioImageView and CurrencyTextView to their required views
 * in the given item view. unbind sets both fields and the stored holder to null, so each binding
 * can be cleared once, and a repeat call throws.
 */
package com.ralravo.adapter.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralravo.R;
import com.ralravo.module.wiget.CurrencyTextView;
import com.ralravo.view.widget.RatioImageView;

public class ProductDetailRecommendAdapter$RecentViewHolder_ViewBinding implements Unbinder {
  private ProductDetailRecommendAdapter.RecentViewHolder target;

  @UiThread
  public ProductDetailRecommendAdapter$RecentViewHolder_ViewBinding(ProductDetailRecommendAdapter.RecentViewHolder target,
      View source) {
    this.target = target;

    target.cdvGoodsImage = Utils.findRequiredViewAsType(source, R.id.cdv_goods_image, "field 'cdvGoodsImage'", RatioImageView.class);
    target.tvShopPrice = Utils.findRequiredViewAsType(source, R.id.tv_shop_price, "field 'tvShopPrice'", CurrencyTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailRecommendAdapter.RecentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first marks the binding as spent before the view fields are released.
    this.target = null;

    target.cdvGoodsImage = null;
    target.tvShopPrice = null;
  }
}
