/*
 * Fills the view fields of a cart row holder from its inflated row and clears them again. The
 * constructor looks up each view by id under the given source view and stores it on the holder.
 * unbind nulls every field and detaches the holder, so it may run only once per binding.
 */
package com.ralravo.adapter.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralravo.R;
import com.ralravo.view.widget.NumberSelectView;
import com.ralravo.view.widget.photoview.CustomDraweeView;

public class CartAdapter$CartViewHolder_ViewBinding implements Unbinder {
  private CartAdapter.CartViewHolder target;

  @UiThread
  public CartAdapter$CartViewHolder_ViewBinding(CartAdapter.CartViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field when the id is absent from the row
    // or the view has another type. A layout missing any of these twelve ids therefore cannot be
    // bound.
    target.cbCartSelected = Utils.findRequiredViewAsType(source, R.id.cb_cart_selected, "field 'cbCartSelected'", AppCompatCheckBox.class);
    target.cdvGoodsImage = Utils.findRequiredViewAsType(source, R.id.cdv_goods_image, "field 'cdvGoodsImage'", CustomDraweeView.class);
    target.tvPromotionsLogo = Utils.findRequiredViewAsType(source, R.id.tv_promotions_logo, "field 'tvPromotionsLogo'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.ivMobileExclusive = Utils.findRequiredViewAsType(source, R.id.iv_mobile_exclusive, "field 'ivMobileExclusive'", ImageView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'tvMarketPrice'", TextView.class);
    target.tvSizeAndColor = Utils.findRequiredViewAsType(source, R.id.tv_size_and_color, "field 'tvSizeAndColor'", TextView.class);
    target.btnAddFavorites = Utils.findRequiredViewAsType(source, R.id.btnAddFavorites, "field 'btnAddFavorites'", ImageView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", ImageView.class);
    target.numberSelectView = Utils.findRequiredViewAsType(source, R.id.nsv_goods_num, "field 'numberSelectView'", NumberSelectView.class);
    target.tvOnlyLeft = Utils.findRequiredViewAsType(source, R.id.tv_only_left, "field 'tvOnlyLeft'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartAdapter.CartViewHolder target = this.target;
    // A second unbind call finds the target already null and throws rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding holds no link to the
    // holder once unbinding starts.
    this.target = null;

    // Nulling the fields lets the row's views be released even while the holder object itself is
    // still referenced.
    target.cbCartSelected = null;
    target.cdvGoodsImage = null;
    target.tvPromotionsLogo = null;
    target.tvGoodsName = null;
    target.ivMobileExclusive = null;
    target.tvGoodsPrice = null;
    target.tvMarketPrice = null;
    target.tvSizeAndColor = null;
    target.btnAddFavorites = null;
    target.btnDelete = null;
    target.numberSelectView = null;
    target.tvOnlyLeft = null;
  }
}
