/*
 * Connects a SelectedShippingAdapter.ShippingViewHolder to the views of its row. The constructor
 * resolves each required view by id and casts it into the holder. unbind() nulls those fields
 * again. The holder stays in target until the single allowed unbind.
 */
package com.ralravo.adapter.cart;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralravo.module.wiget.CurrencyTextView;
import com.valvato.app.ralravo.R;

public class SelectedShippingAdapter$ShippingViewHolder_ViewBinding implements Unbinder {
  public SelectedShippingAdapter.ShippingViewHolder target;

  public SelectedShippingAdapter$ShippingViewHolder_ViewBinding(
      SelectedShippingAdapter.ShippingViewHolder target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or of a different widget type; the quoted name
    // appears only in that error.
    target.tvShippingDesc = Utils.findRequiredViewAsType(source, R.id.tv_shipping_desc, "field 'tvShippingDesc'", TextView.class);
    target.tvShippingPrice = Utils.findRequiredViewAsType(source, R.id.tv_shipping_price, "field 'tvShippingPrice'", CurrencyTextView.class);
    target.cbCheckOutShippingCost = Utils.findRequiredViewAsType(source, R.id.cb_check_out_shipping_cost, "field 'cbCheckOutShippingCost'", ImageView.class);
    target.rlShippingContainer = Utils.findRequiredViewAsType(source, R.id.rl_shipping_container, "field 'rlShippingContainer'", RelativeLayout.class);
    target.tvReccomend = Utils.findRequiredViewAsType(source, R.id.tv_reccomend, "field 'tvReccomend'", TextView.class);
    target.ivShippingTips = Utils.findRequiredViewAsType(source, R.id.iv_shipping_tips, "field 'ivShippingTips'", ImageView.class);
  }

  @Override
  public void unbind() {
    SelectedShippingAdapter.ShippingViewHolder target = this.target;
    // Because target is nulled below, a repeated unbind always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShippingDesc = null;
    target.tvShippingPrice = null;
    target.cbCheckOutShippingCost = null;
    target.rlShippingContainer = null;
    target.tvReccomend = null;
    target.ivShippingTips = null;
  }
}
