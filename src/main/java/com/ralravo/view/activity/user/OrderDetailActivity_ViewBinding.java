/*
 * Wires the order-detail screen's views into an OrderDetailActivity and later removes that wiring.
 * The constructor looks up each view by id under a root view and stores it in the activity's
 * fields. It also attaches debouncing click listeners to six views, and every one of them calls
 * the activity's onViewClicked with the clicked view. The binding keeps the activity and those six
 * clickable views so that unbind can null the activity's fields and detach the listeners. unbind
 * must follow construction and may succeed only once.
 */
package com.ralravo.view.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralravo.view.widget.countdown.CountdownView;
import com.fz.multistateview.MultiStateView;
import com.valvato.app.ralravo.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also makes this the marker that the bindings are already cleared.
   */
  public OrderDetailActivity target;

  /**
   * These are the raw views that received click listeners, kept only so unbind can remove those
   * listeners; tvCopyOrderSnView has no matching field on the activity.
   */
  public View tvOrderSnView;
  public View rlTrackingInfoView;
  public View tvOrderCancelView;
  public View tvPlaceOrderView;
  public View tvReviewView;
  public View tvCopyOrderSnView;

  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Binds against the window's decor view, so every id below must be somewhere in the window's
    // hierarchy; if the content view is not yet in place, the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException, naming the quoted field, when the id is
    // absent or the view has another type, so a layout missing any of these ids fails here instead
    // of leaving a null field.
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
    target.rvProductList = Utils.findRequiredViewAsType(source, R.id.rv_product_list, "field 'rvProductList'", RecyclerView.class);
    target.tvFirstName = Utils.findRequiredViewAsType(source, R.id.tv_first_name, "field 'tvFirstName'", TextView.class);
    target.tvAddressPhone = Utils.findRequiredViewAsType(source, R.id.tv_address_phone, "field 'tvAddressPhone'", TextView.class);
    target.tvAddressInfo = Utils.findRequiredViewAsType(source, R.id.tv_address_info, "field 'tvAddressInfo'", TextView.class);
    // view is reused for each clickable view: the plain View is looked up once, cast for the
    // activity's field, and kept so the listener can be detached in unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_order_sn, "field 'tvOrderSn' and method 'onViewClicked'");
    target.tvOrderSn = Utils.castView(view, R.id.tv_order_sn, "field 'tvOrderSn'", TextView.class);
    tvOrderSnView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until a reset posted to the
    // main thread has run, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so onViewClicked has to tell the six click sources apart
        // by the view it receives, for example by its id.
        target.onViewClicked(p0);
      }
    });
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.ivStyleHelp = Utils.findRequiredViewAsType(source, R.id.iv_style_help, "field 'ivStyleHelp'", ImageView.class);
    target.cvCountdownTimer = Utils.findRequiredViewAsType(source, R.id.cv_countdown_timer, "field 'cvCountdownTimer'", CountdownView.class);
    target.tvShippingMethod = Utils.findRequiredViewAsType(source, R.id.tv_order_shipping_method, "field 'tvShippingMethod'", TextView.class);
    target.tvPayMethod = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_method, "field 'tvPayMethod'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_order__create_time, "field 'tvCreateTime'", TextView.class);
    target.tvSubTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_sub_total_price, "field 'tvSubTotalPrice'", TextView.class);
    target.tvCouponTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_coupon_total_price, "field 'tvCouponTotalPrice'", TextView.class);
    target.tvPointsTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_points_total_price, "field 'tvPointsTotalPrice'", TextView.class);
    target.tvShippingTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_shipping_total_price, "field 'tvShippingTotalPrice'", TextView.class);
    target.tvInsuranceTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_insurance_total_price, "field 'tvInsuranceTotalPrice'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.llOrderPlaceOrCancel = Utils.findRequiredViewAsType(source, R.id.ll_order_place_or_cancel, "field 'llOrderPlaceOrCancel'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_tracking_info, "field 'rlTrackingInfo' and method 'onViewClicked'");
    target.rlTrackingInfo = Utils.castView(view, R.id.rl_tracking_info, "field 'rlTrackingInfo'", RelativeLayout.class);
    rlTrackingInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llUseCouponPrice = Utils.findRequiredViewAsType(source, R.id.ll_use_coupon_price, "field 'llUseCouponPrice'", RelativeLayout.class);
    target.llUsePointsPrice = Utils.findRequiredViewAsType(source, R.id.ll_use_points_price, "field 'llUsePointsPrice'", RelativeLayout.class);
    target.tvComfirmOrderReceived = Utils.findRequiredViewAsType(source, R.id.tv_confirm_order_received, "field 'tvComfirmOrderReceived'", TextView.class);
    // No cast here: the field receives a plain View, so its declared type on the activity only
    // needs to accept View.
    target.llBottomButton = Utils.findRequiredView(source, R.id.ll_bottom_button, "field 'llBottomButton'");
    view = Utils.findRequiredView(source, R.id.tv_order_cancel, "field 'tvOrderCancel' and method 'onViewClicked'");
    target.tvOrderCancel = Utils.castView(view, R.id.tv_order_cancel, "field 'tvOrderCancel'", TextView.class);
    tvOrderCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_place_order, "field 'tvPlaceOrder' and method 'onViewClicked'");
    target.tvPlaceOrder = Utils.castView(view, R.id.tv_place_order, "field 'tvPlaceOrder'", TextView.class);
    tvPlaceOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.waitIcon = Utils.findRequiredViewAsType(source, R.id.image_wait, "field 'waitIcon'", ImageView.class);
    target.tvDicountTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_total_price, "field 'tvDicountTotalPrice'", TextView.class);
    target.rl_discount = Utils.findRequiredViewAsType(source, R.id.rl_discount, "field 'rl_discount'", RelativeLayout.class);
    target.rl_countdown_timer = Utils.findRequiredViewAsType(source, R.id.rl_countdown_timer, "field 'rl_countdown_timer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_pay_order_product_review, "field 'tvReview' and method 'onViewClicked'");
    target.tvReview = Utils.castView(view, R.id.tv_pay_order_product_review, "field 'tvReview'", TextView.class);
    tvReviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlVat = Utils.findRequiredViewAsType(source, R.id.rl_vat, "field 'rlVat'", RelativeLayout.class);
    target.tvVatPrice = Utils.findRequiredViewAsType(source, R.id.tv_vat_price, "field 'tvVatPrice'", TextView.class);
    target.tvShipDateDesc = Utils.findRequiredViewAsType(source, R.id.tv_ship_date_desc, "field 'tvShipDateDesc'", TextView.class);
    // Only a listener is bound here and the activity gets no field for this view, so nothing for
    // it appears among the field resets in unbind.
    view = Utils.findRequiredView(source, R.id.tv_copy_order_sn, "method 'onViewClicked'");
    tvCopyOrderSnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field before anything else means a second unbind
    // call hits the exception instead of clearing views twice.
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to views of the hierarchy being torn
    // down.
    target.multiStateView = null;
    target.rvProductList = null;
    target.tvFirstName = null;
    target.tvAddressPhone = null;
    target.tvAddressInfo = null;
    target.tvOrderSn = null;
    target.tvOrderStatus = null;
    target.ivStyleHelp = null;
    target.cvCountdownTimer = null;
    target.tvShippingMethod = null;
    target.tvPayMethod = null;
    target.tvCreateTime = null;
    target.tvSubTotalPrice = null;
    target.tvCouponTotalPrice = null;
    target.tvPointsTotalPrice = null;
    target.tvShippingTotalPrice = null;
    target.tvInsuranceTotalPrice = null;
    target.tvTotalPrice = null;
    target.llOrderPlaceOrCancel = null;
    target.rlTrackingInfo = null;
    target.llUseCouponPrice = null;
    target.llUsePointsPrice = null;
    target.tvComfirmOrderReceived = null;
    target.llBottomButton = null;
    target.tvOrderCancel = null;
    target.tvPlaceOrder = null;
    target.waitIcon = null;
    target.tvDicountTotalPrice = null;
    target.rl_discount = null;
    target.rl_countdown_timer = null;
    target.tvReview = null;
    target.rlVat = null;
    target.tvVatPrice = null;
    target.tvShipDateDesc = null;

    // Removing the listeners cuts the link from each view to its anonymous listener, which holds
    // the activity; these fields are set only by the constructor, so unbind depends on a completed
    // binding.
    tvOrderSnView.setOnClickListener(null);
    tvOrderSnView = null;
    rlTrackingInfoView.setOnClickListener(null);
    rlTrackingInfoView = null;
    tvOrderCancelView.setOnClickListener(null);
    tvOrderCancelView = null;
    tvPlaceOrderView.setOnClickListener(null);
    tvPlaceOrderView = null;
    tvReviewView.setOnClickListener(null);
    tvReviewView = null;
    tvCopyOrderSnView.setOnClickListener(null);
    tvCopyOrderSnView = null;
  }
}
