/*
 * Binds the two image views of an OrdersProductPicAdapter.OrderProductViewHolder, the product
 * picture and the sold-out picture, looking each up by id and casting it to RatioImageView. unbind
 * nulls both views and the target, and throws if the target was already cleared, so it works once
 * per binding.
 */
package com.ralravo.adapter.order;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralravo.view.widget.RatioImageView;
import com.valvato.app.ralravo.R;

public class OrdersProductPicAdapter$OrderProductViewHolder_ViewBinding implements Unbinder
{
  public OrdersProductPicAdapter.OrderProductViewHolder target;

  public OrdersProductPicAdapter$OrderProductViewHolder_ViewBinding(OrdersProductPicAdapter.OrderProductViewHolder holder, View view)
  {
    this.target = holder;
    // The quoted field name is passed for the error raised when the required view is missing.
    holder.ivOrdersImgContainer = ((RatioImageView)Utils.findRequiredViewAsType(view, R.id.iv_orders_img_container, "field 'ivOrdersImgContainer'", RatioImageView.class));
    holder.iv_sold_out = ((RatioImageView)Utils.findRequiredViewAsType(view, R.id.iv_sold_out, "field 'iv_sold_out'", RatioImageView.class));
  }

  @Override
  public void unbind()
  {
    OrdersProductPicAdapter.OrderProductViewHolder holder = this.target;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    holder.ivOrdersImgContainer = null;
    holder.iv_sold_out = null;
  }
}
