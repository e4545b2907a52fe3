/*
 * Binds the six view fields of an out-of-stock cart row holder to views found by id in its row,
 * and clears them in unbind. unbind throws if called a second time. A layout lacking any of the
 * ids fails at construction with an exception naming the field.
 */
package com.ralravo.adapter.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralravo.R;
import com.ralravo.view.widget.photoview.CustomDraweeView;

public class CartAdapter$OutOfStockViewHolder_ViewBinding implements Unbinder {
  private CartAdapter.OutOfStockViewHolder target;

  @UiThread
  public CartAdapter$OutOfStockViewHolder_ViewBinding(CartAdapter.OutOfStockViewHolder target,
      View source) {
    this.target = target;

    target.cdvGoodsImage = Utils.findRequiredViewAsType(source, R.id.cdv_goods_image, "field 'cdvGoodsImage'", CustomDraweeView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvShopPrice = Utils.findRequiredViewAsType(source, R.id.tv_shop_price, "field 'tvShopPrice'", TextView.class);
    target.tvOutOfStock = Utils.findRequiredViewAsType(source, R.id.tv_out_of_stock, "field 'tvOutOfStock'", TextView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", ImageView.class);
    // Unlike the other lookups, this one checks only that the view is present, not its type,
    // because the field is a plain View. The layout id differs from the field's name.
    target.llShadowDown = Utils.findRequiredView(source, R.id.ll_shadow_line, "field 'llShadowDown'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CartAdapter.OutOfStockViewHolder target = this.target;
    // Throws when the bindings were already cleared, so each binding object is unbound at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cdvGoodsImage = null;
    target.tvGoodsName = null;
    target.tvShopPrice = null;
    target.tvOutOfStock = null;
    target.btnDelete = null;
    target.llShadowDown = null;
  }
}
