/*
 * Fills the view fields of OrderListsAdapter.MultiProductsViewHolder from a multi-product order
 * row and clears them again on request. The constructor looks up each view by resource id under
 * the row's root view and stores it in the matching holder field. unbind nulls those same fields
 * and drops the holder. ButterKnife.bind in the holder's constructor creates this binding, and it
 * can be unbound once.
 */
package com.ralravo.adapter.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralravo.R;
import com.ralravo.view.widget.countdown.CountdownView;

public class OrderListsAdapter$MultiProductsViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. The constructor sets it and unbind resets it to null, which is how a
   * second unbind is detected.
   */
  private OrderListsAdapter.MultiProductsViewHolder target;

  @UiThread
  public OrderListsAdapter$MultiProductsViewHolder_ViewBinding(OrderListsAdapter.MultiProductsViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the id is absent from the inflated layout or
    // the view has another class. The quoted field name only goes into that error message.
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_orders_status, "field 'tvOrderStatus'", TextView.class);
    target.ivStyleHelp = Utils.findRequiredViewAsType(source, R.id.iv_style_help, "field 'ivStyleHelp'", ImageView.class);
    target.cvCountdownTimer = Utils.findRequiredViewAsType(source, R.id.cv_countdown_timer, "field 'cvCountdownTimer'", CountdownView.class);
    // The total price is read from the same id that the single-product binding uses for its price
    // field.
    target.tvStyleTotalPrice = Utils.findRequiredViewAsType(source, R.id.iv_my_orders_second_total_mark, "field 'tvStyleTotalPrice'", TextView.class);
    target.rlContaner = Utils.findRequiredViewAsType(source, R.id.rv_products_pic_container, "field 'rlContaner'", LinearLayout.class);
    target.rlMoreButtonContainer = Utils.findRequiredViewAsType(source, R.id.rl_with_payment_button_container, "field 'rlMoreButtonContainer'", LinearLayout.class);
    target.tvProductCount = Utils.findRequiredViewAsType(source, R.id.tv_product_count, "field 'tvProductCount'", TextView.class);
    target.btnPayNow = Utils.findRequiredViewAsType(source, R.id.tv_my_orders_pay_now, "field 'btnPayNow'", TextView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.tv_my_orders_cancel, "field 'btnCancel'", TextView.class);
    target.llNumberCountContainer = Utils.findRequiredViewAsType(source, R.id.ll_product_number_count, "field 'llNumberCountContainer'", LinearLayout.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    // The two divider lines are bound as plain View, so any widget class under these ids is
    // accepted.
    target.vvDownLine = Utils.findRequiredView(source, R.id.vv_down_line, "field 'vvDownLine'");
    target.vvUpLine = Utils.findRequiredView(source, R.id.vv_up_line, "field 'vvUpLine'");
    target.tvComfirmOrderReceived = Utils.findRequiredViewAsType(source, R.id.tv_confirm_order_received, "field 'tvComfirmOrderReceived'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListsAdapter.MultiProductsViewHolder target = this.target;
    // A second call fails here, because the first call already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the holder no longer keeps the row's
    // views. The two field lists must stay in step.
    target.tvOrderStatus = null;
    target.ivStyleHelp = null;
    target.cvCountdownTimer = null;
    target.tvStyleTotalPrice = null;
    target.rlContaner = null;
    target.rlMoreButtonContainer = null;
    target.tvProductCount = null;
    target.btnPayNow = null;
    target.btnCancel = null;
    target.llNumberCountContainer = null;
    target.tvOrderTime = null;
    target.vvDownLine = null;
    target.vvUpLine = null;
    target.tvComfirmOrderReceived = null;
  }
}
