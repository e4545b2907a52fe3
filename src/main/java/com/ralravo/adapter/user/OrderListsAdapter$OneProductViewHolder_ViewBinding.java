/*
 * Fills the view fields of OrderListsAdapter.OneProductViewHolder from a single-product order row
 * and can clear them again. The constructor finds each view by id under the row's root view, casts
 * it to the field's class and assigns it. unbind reverses this by nulling the same fields and
 * forgetting the holder. ButterKnife.bind in the holder's constructor creates it, and it allows at
 * most one unbind.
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
import com.ralravo.view.widget.photoview.CustomDraweeView;

public class OrderListsAdapter$OneProductViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. It is non-null from construction until unbind, and null
   * after that.
   */
  private OrderListsAdapter.OneProductViewHolder target;

  @UiThread
  public OrderListsAdapter$OneProductViewHolder_ViewBinding(OrderListsAdapter.OneProductViewHolder target,
      View source) {
    this.target = target;

    // A lookup throws IllegalStateException if its id is missing from the single-product layout or
    // holds a view of another class. The quoted field name is used only in that message.
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_orders_status, "field 'tvOrderStatus'", TextView.class);
    target.ivStyleHelp = Utils.findRequiredViewAsType(source, R.id.iv_style_help, "field 'ivStyleHelp'", ImageView.class);
    target.cvCountdownTimer = Utils.findRequiredViewAsType(source, R.id.cv_countdown_timer, "field 'cvCountdownTimer'", CountdownView.class);
    // The price field shares this id with the multi-product binding, so both row layouts must
    // define it.
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.iv_my_orders_second_total_mark, "field 'tvTotalPrice'", TextView.class);
    // The product picture must be a CustomDraweeView, because onBindViewHolder sets its scale type
    // and remote URL.
    target.ivProductPic = Utils.findRequiredViewAsType(source, R.id.iv_order_style_img, "field 'ivProductPic'", CustomDraweeView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_order_style_name, "field 'tvProductName'", TextView.class);
    target.ivProductDesc = Utils.findRequiredViewAsType(source, R.id.tv_order_style_desc, "field 'ivProductDesc'", TextView.class);
    target.rlButtonContainer = Utils.findRequiredViewAsType(source, R.id.rl_with_payment_button_container, "field 'rlButtonContainer'", LinearLayout.class);
    target.btnPayNow = Utils.findRequiredViewAsType(source, R.id.tv_my_orders_pay_now, "field 'btnPayNow'", TextView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.tv_my_orders_cancel, "field 'btnCancel'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    // The dividers are bound as plain View, with no class check beyond existence.
    target.vvDownLine = Utils.findRequiredView(source, R.id.vv_down_line, "field 'vvDownLine'");
    target.vvUpLine = Utils.findRequiredView(source, R.id.vv_up_line, "field 'vvUpLine'");
    target.tvComfirmOrderReceived = Utils.findRequiredViewAsType(source, R.id.tv_confirm_order_received, "field 'tvComfirmOrderReceived'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListsAdapter.OneProductViewHolder target = this.target;
    // A repeated unbind throws here, because the first call cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields nulled here mirror the ones assigned in the constructor. A field added there must
    // also be cleared here.
    target.tvOrderStatus = null;
    target.ivStyleHelp = null;
    target.cvCountdownTimer = null;
    target.tvTotalPrice = null;
    target.ivProductPic = null;
    target.tvProductName = null;
    target.ivProductDesc = null;
    target.rlButtonContainer = null;
    target.btnPayNow = null;
    target.btnCancel = null;
    target.tvOrderTime = null;
    target.vvDownLine = null;
    target.vvUpLine = null;
    target.tvComfirmOrderReceived = null;
  }
}
