/*
 * Binds the five views of a recent-goods row to the holder's public fields, and clears them again
 * on unbind. The constructor finds each view by id in the given row view and casts it to the
 * field's type, so the layout must hold a view of that type for every id.
 */
package com.ralravo.adapter.cart;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralravo.module.wiget.CurrencyTextView;
import com.ralravo.view.widget.RatioImageView;
import com.valvato.app.ralravo.R;

public class CartRecentAdapter$RecentViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder that receives the views; unbind sets it to null to mark the binding as cleared.
   */
  public CartRecentAdapter.RecentViewHolder target;

  public CartRecentAdapter$RecentViewHolder_ViewBinding(CartRecentAdapter.RecentViewHolder target,
      View source) {
    this.target = target;

    target.cdvGoodsImage = Utils.findRequiredViewAsType(source, R.id.cdv_goods_image, "field 'cdvGoodsImage'", RatioImageView.class);
    target.tvShopPrice = Utils.findRequiredViewAsType(source, R.id.tv_shop_price, "field 'tvShopPrice'", CurrencyTextView.class);
    target.tvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'tvMarketPrice'", CurrencyTextView.class);
    target.tv_discount_tag = Utils.findRequiredViewAsType(source, R.id.tv_discount_tag, "field 'tv_discount_tag'", TextView.class);
    target.tvCutoff = Utils.findRequiredViewAsType(source, R.id.tv_cutoff, "field 'tvCutoff'", TextView.class);
  }

  @Override
  public void unbind() {
    CartRecentAdapter.RecentViewHolder target = this.target;
    // A second unbind call throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cdvGoodsImage = null;
    target.tvShopPrice = null;
    target.tvMarketPrice = null;
    target.tv_discount_tag = null;
    target.tvCutoff = null;
  }
}
