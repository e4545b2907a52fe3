/*
 * Connects a NormalProductAdapter.ProductViewHolder to its card views. Each required view is found
 * by id, cast and stored in the holder in the constructor. unbind() releases them and may be
 * called only once.
 */
package com.ralravo.adapter.product;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralravo.module.wiget.CurrencyTextView;
import com.ralravo.view.widget.RatioImageView;
import com.valvato.app.ralravo.R;

public class NormalProductAdapter$ProductViewHolder_ViewBinding implements Unbinder {
  public NormalProductAdapter.ProductViewHolder target;

  public NormalProductAdapter$ProductViewHolder_ViewBinding(NormalProductAdapter.ProductViewHolder target,
      View source) {
    this.target = target;

    // A missing or mistyped view makes the lookup fail; the quoted field name is used in that
    // failure.
    target.ivProductImage = Utils.findRequiredViewAsType(source, R.id.iv_product_image, "field 'ivProductImage'", RatioImageView.class);
    target.tvShopPrice = Utils.findRequiredViewAsType(source, R.id.tv_shop_price, "field 'tvShopPrice'", CurrencyTextView.class);
    target.tvCutoff = Utils.findRequiredViewAsType(source, R.id.tv_cutoff, "field 'tvCutoff'", TextView.class);
    target.tvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'tvMarketPrice'", CurrencyTextView.class);
    target.ivMobileExclusive = Utils.findRequiredViewAsType(source, R.id.iv_mobile_exclusive, "field 'ivMobileExclusive'", TextView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NormalProductAdapter.ProductViewHolder target = this.target;
    // Any unbind after the first hits this check, because target was set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivProductImage = null;
    target.tvShopPrice = null;
    target.tvCutoff = null;
    target.tvMarketPrice = null;
    target.ivMobileExclusive = null;
    target.rlContent = null;
  }
}
