/*
 * Binds the views, click handler and dimension fields of an OrderCouponUsedBottomDialog to a
 * source view, and clears the view fields again in unbind. The constructor looks up each required
 * view by id and type and wires the arrow view to onBtnClick through a debouncing listener. It
 * also reads the _8sdp dimension into goodsPadingTop and goodsMargin. unbind works once; a second
 * call throws IllegalStateException because target is already null.
 */
package com.ralravo.view.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvato.app.ralravo.R;

public class OrderCouponUsedBottomDialog_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled on the first unbind, which is how a repeated unbind is
   * detected.
   */
  public OrderCouponUsedBottomDialog target;

  public View arrowView;

  public OrderCouponUsedBottomDialog_ViewBinding(OrderCouponUsedBottomDialog target, View source) {
    this.target = target;
    // findRequiredViewAsType fails when the id is missing or the view is of another type. The
    // quoted field description is used in that error.
    target.tvCouponTitle = Utils.findRequiredViewAsType(source, R.id.tv_coupon_title, "field 'tvCouponTitle'", TextView.class);
    target.tvCouponExpiryDate = Utils.findRequiredViewAsType(source, R.id.tv_coupon_expiry_date, "field 'tvCouponExpiryDate'", TextView.class);
    target.tvUseTips = Utils.findRequiredViewAsType(source, R.id.tv_use_tips, "field 'tvUseTips'", TextView.class);
    target.tvUseLimit = Utils.findRequiredViewAsType(source, R.id.tv_use_limit, "field 'tvUseLimit'", TextView.class);
    target.vpGoods = Utils.findRequiredViewAsType(source, R.id.vp_goods, "field 'vpGoods'", ViewPager.class);
    target.llDots = Utils.findRequiredViewAsType(source, R.id.ll_dots, "field 'llDots'", LinearLayout.class);
    arrowView = Utils.findRequiredView(source, R.id.iv_arrow, "method 'onBtnClick'");
    // The debouncing listener drops clicks that arrive before an earlier click has settled, then
    // forwards to onBtnClick.
    arrowView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    // Both fields read the same _8sdp dimension, converted to whole pixels.
    target.goodsPadingTop = res.getDimensionPixelSize(R.dimen._8sdp);
    target.goodsMargin = res.getDimensionPixelSize(R.dimen._8sdp);
  }

  @Override
  public void unbind() {
    OrderCouponUsedBottomDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCouponTitle = null;
    target.tvCouponExpiryDate = null;
    target.tvUseTips = null;
    target.tvUseLimit = null;
    target.vpGoods = null;
    target.llDots = null;

    // The listener captures the target, so it is detached before the view reference is dropped.
    arrowView.setOnClickListener(null);
    arrowView = null;
  }
}
