/*
 * Connects the six views of a tracking row to TrackingInfoViewHolder's fields and clears them on
 * unbind. The three line and dot views are looked up as plain Views, while the status container
 * and the two text views are checked against their types.
 */
package com.ralravo.adapter.user;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvato.app.ralravo.R;

public class TrackingInfoAdapter$TrackingInfoViewHolder_ViewBinding implements Unbinder {
  public TrackingInfoAdapter.TrackingInfoViewHolder target;

  public TrackingInfoAdapter$TrackingInfoViewHolder_ViewBinding(TrackingInfoAdapter.TrackingInfoViewHolder target,
      View source) {
    this.target = target;

    // findRequiredView throws when the id is absent, so every one of these ids must exist in the
    // row layout.
    target.vAboveStyleLine = Utils.findRequiredView(source, R.id.v_above_style_line, "field 'vAboveStyleLine'");
    target.vStyleNormalNow = Utils.findRequiredView(source, R.id.v_style_normal_now, "field 'vStyleNormalNow'");
    target.vStyleLine = Utils.findRequiredView(source, R.id.v_style_line, "field 'vStyleLine'");
    target.llShippingStatus = Utils.findRequiredViewAsType(source, R.id.ll_shipping_status, "field 'llShippingStatus'", RelativeLayout.class);
    target.tvShippingInfoWay = Utils.findRequiredViewAsType(source, R.id.tv_shipping_info_way, "field 'tvShippingInfoWay'", TextView.class);
    target.tvShippingInfoTime = Utils.findRequiredViewAsType(source, R.id.tv_shipping_info_time, "field 'tvShippingInfoTime'", TextView.class);
  }

  @Override
  public void unbind() {
    TrackingInfoAdapter.TrackingInfoViewHolder target = this.target;
    // Calling unbind twice throws, since target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vAboveStyleLine = null;
    target.vStyleNormalNow = null;
    target.vStyleLine = null;
    target.llShippingStatus = null;
    target.tvShippingInfoWay = null;
    target.tvShippingInfoTime = null;
  }
}
