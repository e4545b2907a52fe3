/*
 * Finds the five child views of a paid-order product row by id and stores them in the holder's
 * public fields, then clears them on `unbind`. `findRequiredViewAsType` throws when a view is
 * missing or has the wrong type, and uses the quoted field description in the error message.
 */
package com.ralravo.adapter.cart;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralravo.module.wiget.CurrencyTextView;
import com.ralravo.view.widget.RatioImageView;
import com.valvato.app.ralravo.R;

public class PayOrderSuccessProductAdapter$ProductViewHolder_ViewBinding implements Unbinder {
  /**
   * Held until `unbind`. Null afterwards marks the bindings as cleared.
   */
  public PayOrderSuccessProductAdapter.ProductViewHolder target;

  public PayOrderSuccessProductAdapter$ProductViewHolder_ViewBinding(
      PayOrderSuccessProductAdapter.ProductViewHolder target, View source) {
    this.target = target;

    // The image view must be a `RatioImageView`, and the price view below must be a
    // `CurrencyTextView`, or binding fails.
    target.ivGoodsImage = Utils.findRequiredViewAsType(source, R.id.iv_goods_image, "field 'ivGoodsImage'", RatioImageView.class);
    target.ivGoodsShare = Utils.findRequiredViewAsType(source, R.id.iv_goods_share, "field 'ivGoodsShare'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvSizeAndColor = Utils.findRequiredViewAsType(source, R.id.tv_size_and_color, "field 'tvSizeAndColor'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", CurrencyTextView.class);
  }

  @Override
  public void unbind() {
    PayOrderSuccessProductAdapter.ProductViewHolder target = this.target;
    // A second call to `unbind` throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.ivGoodsImage = null;
    target.ivGoodsShare = null;
    target.tvGoodsName = null;
    target.tvSizeAndColor = null;
    target.tvGoodsPrice = null;
  }
}
