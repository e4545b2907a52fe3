/*
 * Connects the holder's image and price fields to the item view's required views when constructed.
 * unbind clears both fields and drops the holder, and a second call throws IllegalStateException.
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

public class HorentalRecommendAdapter$RecentViewHolder_ViewBinding implements Unbinder {
  private HorentalRecommendAdapter.RecentViewHolder target;

  @UiThread
  public HorentalRecommendAdapter$RecentViewHolder_ViewBinding(HorentalRecommendAdapter.RecentViewHolder target,
      View source) {
    this.target = target;

    target.cdvGoodsImage = Utils.findRequiredViewAsType(source, R.id.cdv_goods_image, "field 'cdvGoodsImage'", RatioImageView.class);
    target.tvShopPrice = Utils.findRequiredViewAsType(source, R.id.tv_shop_price, "field 'tvShopPrice'", CurrencyTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HorentalRecommendAdapter.RecentViewHolder target = this.target;
    // A null holder means the bindings were already cleared, so calling unbind twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cdvGoodsImage = null;
    target.tvShopPrice = null;
  }
}
