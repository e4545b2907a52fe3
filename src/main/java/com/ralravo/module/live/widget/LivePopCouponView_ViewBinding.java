/*
 * Binds the coupon popup's views and click handlers to the LivePopCouponView fields and methods.
 * The constructor looks up each required view by id and fails if one is missing. It wires
 * debounced clicks to claimCoupon and closePop. unbind clears the fields and listeners so the view
 * and its children are no longer referenced.
 */
package com.ralravo.module.live.widget;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvato.app.ralravo.R;

public class LivePopCouponView_ViewBinding implements Unbinder {
  public LivePopCouponView target;

  /**
   * Kept so unbind can remove the listener it set.
   */
  public View claimView;

  public View closeView;

  public LivePopCouponView_ViewBinding(final LivePopCouponView target, View source) {
    this.target = target;

    View view;
    target.tvOff = Utils.findRequiredViewAsType(source, R.id.tv_community_live_details_off, "field 'tvOff'", TextView.class);
    target.tvScope = Utils.findRequiredViewAsType(source, R.id.tv_community_live_coupon_scope, "field 'tvScope'", TextView.class);
    // The claim layout is both a bound field and the click target for claimCoupon, so one lookup
    // serves both.
    view = Utils.findRequiredView(source, R.id.rl_community_live_coupon_claim, "field 'rlClaim' and method 'claimCoupon'");
    target.rlClaim = Utils.castView(view, R.id.rl_community_live_coupon_claim, "field 'rlClaim'", RelativeLayout.class);
    claimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.claimCoupon();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_pop, "method 'closePop'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closePop();
      }
    });
  }

  @Override
  public void unbind() {
    LivePopCouponView target = this.target;
    // A second unbind call throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOff = null;
    target.tvScope = null;
    target.rlClaim = null;

    // Listeners are removed so the clicked views no longer hold the target through the anonymous
    // listeners.
    claimView.setOnClickListener(null);
    claimView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
