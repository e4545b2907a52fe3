/*
 * Binds the payment-success screen's views from an inflated layout into fields of a
 * PayOrderSuccessActivity, and sends clicks on four views to that activity's single onViewClicked
 * handler. The constructor must run after the layout exists, because each lookup throws if its id
 * is absent or the view has an unexpected class. unbind undoes this work. It clears every field it
 * set on the activity, detaches the four listeners kept in this binding's own fields, and drops
 * the activity reference, so a second call fails.
 */
package com.ralravo.view.activity.cart;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralravo.view.widget.LinkTextView;
import com.ralravo.view.widget.RichTextView;
import com.valvato.app.ralravo.R;

/**
 * DESC : 支付成功 butterknife 初始化
 */
public class PayOrderSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null here marks the binding as already
   * released.
   */
  public PayOrderSuccessActivity target;

  /**
   * The four click sources are kept only so unbind can remove their listeners. The local variable
   * view is overwritten after each lookup, so these fields are the only references that remain.
   */
  public View shareCouponCodeView;
  public View fbGroupView;
  public View checkMyOrdersView;
  public View messageUsView;

  /**
   * Every lookup is required. A missing id, or a view of another class, stops the binding with an
   * IllegalStateException that names the quoted field or method.
   */
  public PayOrderSuccessActivity_ViewBinding(PayOrderSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.tvOrderSn = Utils.findRequiredViewAsType(source, R.id.tv_order_sn, "field 'tvOrderSn'",
      TextView.class);
    target.tvPointTips = Utils.findRequiredViewAsType(source, R.id.tv_point_tips,
      "field 'tvPointTips'", TextView.class);
    target.tvPaySuccessTips = Utils.findRequiredViewAsType(source, R.id.tv_pay_success_tips, "field 'tvPaySuccessTips'",
        RichTextView.class);
    target.tvCouponShareContent = Utils.findRequiredViewAsType(source, R.id.tv_coupon_share_content, "field 'tvCouponShareContent'",
        TextView.class);
    target.rvProductList = Utils.findRequiredViewAsType(source, R.id.rv_product_list,
      "field 'rvProductList'", RecyclerView.class);
    // One lookup serves both the field and the click handler, so its description names both.
    // castView then checks that this same view is a Button.
    view = Utils.findRequiredView(source, R.id.btn_share_coupon_code, "field 'btnShareCouponCode' and method 'onViewClicked'");
    target.btnShareCouponCode = Utils.castView(view, R.id.btn_share_coupon_code, "field 'btnShareCouponCode'",
        Button.class);
    shareCouponCodeView = view;
    // Each listener passes the tapped view through unchanged, so the one onViewClicked on the
    // activity gets clicks from all four views and must tell them apart itself. The debouncing
    // base class drops taps that come too close together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llShareCouponCode = Utils.findRequiredViewAsType(source, R.id.ll_share_coupon_code, "field 'llShareCouponCode'",
        LinearLayout.class);
    target.rl_coupon_share = Utils.findRequiredViewAsType(source, R.id.rl_coupon_share, "field 'rl_coupon_share'",
        LinearLayout.class);
    target.text_top_title = Utils.findRequiredViewAsType(source, R.id.text_top_title, "field 'text_top_title'",
        TextView.class);
    target.text_subtitle = Utils.findRequiredViewAsType(source, R.id.text_subtitle, "field 'text_subtitle'",
        TextView.class);
    target.text_coupon_1 = Utils.findRequiredViewAsType(source, R.id.text_coupon_1, "field 'text_coupon_1'",
        TextView.class);
    target.text_coupon_2 = Utils.findRequiredViewAsType(source, R.id.text_coupon_2, "field 'text_coupon_2'",
        TextView.class);
    target.text_coupon_3 = Utils.findRequiredViewAsType(source, R.id.text_coupon_3, "field 'text_coupon_3'",
        TextView.class);
    target.text_clamed = Utils.findRequiredViewAsType(source, R.id.text_clamed, "field 'text_clamed'",
        TextView.class);
    target.text_clamed_success = Utils.findRequiredViewAsType(source, R.id.text_clamed_success, "field 'text_clamed_success'",
        LinkTextView.class);
    target.text_coupon_money_1 = Utils.findRequiredViewAsType(source, R.id.text_coupon_money_1, "field 'text_coupon_money_1'",
        TextView.class);
    target.text_coupon_money_2 = Utils.findRequiredViewAsType(source, R.id.text_coupon_money_2, "field 'text_coupon_money_2'",
        TextView.class);
    target.text_coupon_money_3 = Utils.findRequiredViewAsType(source, R.id.text_coupon_money_3, "field 'text_coupon_money_3'",
        TextView.class);
    target.image_received = Utils.findRequiredViewAsType(source, R.id.image_received, "field 'image_received'",
        ImageView.class);
    target.ll_coupon_1 = Utils.findRequiredViewAsType(source, R.id.ll_coupon_1, "field 'll_coupon_1'",
        LinearLayout.class);
    target.ll_coupon_2 = Utils.findRequiredViewAsType(source, R.id.ll_coupon_2, "field 'll_coupon_2'",
        LinearLayout.class);
    target.ll_coupon_3 = Utils.findRequiredViewAsType(source, R.id.ll_coupon_3, "field 'll_coupon_3'",
        LinearLayout.class);

    //facebook view
    view = Utils.findRequiredView(source, R.id.tv_fb_group, "field 'tvFbGroup' and method 'onViewClicked'");
    target.tvFbGroup = Utils.castView(view, R.id.tv_fb_group, "field 'tvFbGroup'", TextView.class);
    fbGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    //check orders & messageus
    view = Utils.findRequiredView(source, R.id.btn_check_my_orders, "method 'onViewClicked'");
    // These two buttons get no field on the activity. They are looked up only to attach the shared
    // click handler, and stored so unbind can detach it.
    checkMyOrdersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mesage_us, "method 'onViewClicked'");
    messageUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PayOrderSuccessActivity target = this.target;
    // A second call to unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderSn = null;
    target.tvPointTips = null;
    target.tvPaySuccessTips = null;
    target.tvCouponShareContent = null;
    target.rvProductList = null;

    target.btnShareCouponCode = null;

    target.llShareCouponCode = null;
    target.rl_coupon_share = null;
    target.text_top_title = null;
    target.text_subtitle = null;
    target.text_coupon_1 = null;
    target.text_coupon_2 = null;
    target.text_coupon_3 = null;
    target.text_clamed = null;
    target.text_clamed_success = null;
    target.text_coupon_money_1 = null;
    target.text_coupon_money_2 = null;
    target.text_coupon_money_3  = null;
    target.image_received  = null;
    target.ll_coupon_1 = null;
    target.ll_coupon_2 = null;
    target.ll_coupon_3 = null;
    //fb account
    target.tvFbGroup = null;

    // Listeners are removed after the activity's fields are cleared. The views still exist, and
    // without this step they would keep anonymous listeners that hold the activity passed to the
    // constructor.
    shareCouponCodeView.setOnClickListener(null);
    shareCouponCodeView = null;
    fbGroupView.setOnClickListener(null);
    fbGroupView = null;
    checkMyOrdersView.setOnClickListener(null);
    checkMyOrdersView = null;
    messageUsView.setOnClickListener(null);
    messageUsView = null;
  }
}
