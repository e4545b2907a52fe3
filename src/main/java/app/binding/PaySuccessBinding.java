/*
 * Binds the payment-result screen, rooted in a LinearLayout, to sixteen typed descendant views.
 * These include buttons and text lines, a message container with its icon, two coupon containers,
 * two RecyclerViews, a Toolbar, and custom LinkTextView and RichTextView widgets. bind looks up
 * all sixteen by id in one fixed sequence and passes them with the cast root to the private
 * constructor, which stores each in a public final field. The first id that cannot be found ends
 * the sequence with a NullPointerException naming that id, and nothing is partly bound.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralravo.view.widget.LinkTextView;
import com.ralravo.view.widget.RichTextView;
import com.valvato.app.ralravo.R;

public final class PaySuccessBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Declared as TextView, so the view under btn_check_my_orders may be a TextView or any subclass
   * of it, such as a Button.
   */
  @NonNull
  public final TextView checkOrdersButton;

  /**
   * The lookup under btn_mesage_us must yield a ConstraintLayout container rather than a button
   * class.
   */
  @NonNull
  public final ConstraintLayout messageUsLayout;

  @NonNull
  public final ImageView messageIcon;

  @NonNull
  public final LinearLayout couponShareLayout;

  @NonNull
  public final LinearLayout firstOrderCouponsLayout;

  /**
   * couponsList and productList are two separate RecyclerViews found by different ids. Neither
   * gets an adapter or layout manager in this binding.
   */
  @NonNull
  public final RecyclerView couponsList;

  @NonNull
  public final RecyclerView productList;

  @NonNull
  public final TextView topTitleText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView claimedText;

  /**
   * claimedSuccessText and payTipsText use custom widget classes. A view of another class under
   * tvClamedSuccess or tv_pay_success_tips throws ClassCastException when bind assigns the lookup.
   */
  @NonNull
  public final LinkTextView claimedSuccessText;

  @NonNull
  public final TextView fbGroupText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView orderSnText;

  @NonNull
  public final RichTextView payTipsText;

  @NonNull
  public final TextView pointTipsText;

  private PaySuccessBinding(@NonNull LinearLayout rootView, @NonNull TextView checkOrdersButton,
                            @NonNull ConstraintLayout messageUsLayout, @NonNull ImageView messageIcon,
                            @NonNull LinearLayout couponShareLayout,
                            @NonNull LinearLayout firstOrderCouponsLayout,
                            @NonNull RecyclerView couponsList, @NonNull RecyclerView productList,
                            @NonNull TextView topTitleText, @NonNull Toolbar toolbar,
                            @NonNull TextView claimedText, @NonNull LinkTextView claimedSuccessText,
                            @NonNull TextView fbGroupText, @NonNull TextView messageText,
                            @NonNull TextView orderSnText, @NonNull RichTextView payTipsText,
                            @NonNull TextView pointTipsText) {
    this.rootView = rootView;
    this.checkOrdersButton = checkOrdersButton;
    this.messageUsLayout = messageUsLayout;
    this.messageIcon = messageIcon;
    this.couponShareLayout = couponShareLayout;
    this.firstOrderCouponsLayout = firstOrderCouponsLayout;
    this.couponsList = couponsList;
    this.productList = productList;
    this.topTitleText = topTitleText;
    this.toolbar = toolbar;
    this.claimedText = claimedText;
    this.claimedSuccessText = claimedSuccessText;
    this.fbGroupText = fbGroupText;
    this.messageText = messageText;
    this.orderSnText = orderSnText;
    this.payTipsText = payTipsText;
    this.pointTipsText = pointTipsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaySuccessBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Sixteen lookups follow. Each break leaves the block at the first failure, so reordering them
    // changes only which id is reported when several are missing.
    missingId: {
      id = R.id.btn_check_my_orders;
      TextView checkOrdersButton = ViewBindings.findChildViewById(rootView, id);
      if (checkOrdersButton == null) {
        break missingId;
      }

      id = R.id.btn_mesage_us;
      ConstraintLayout messageUsLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageUsLayout == null) {
        break missingId;
      }

      id = R.id.img_message;
      ImageView messageIcon = ViewBindings.findChildViewById(rootView, id);
      if (messageIcon == null) {
        break missingId;
      }

      id = R.id.ll_coupon_share;
      LinearLayout couponShareLayout = ViewBindings.findChildViewById(rootView, id);
      if (couponShareLayout == null) {
        break missingId;
      }

      id = R.id.ll_first_order_coupons;
      LinearLayout firstOrderCouponsLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstOrderCouponsLayout == null) {
        break missingId;
      }

      id = R.id.rv_coupons;
      RecyclerView couponsList = ViewBindings.findChildViewById(rootView, id);
      if (couponsList == null) {
        break missingId;
      }

      id = R.id.rv_product_list;
      RecyclerView productList = ViewBindings.findChildViewById(rootView, id);
      if (productList == null) {
        break missingId;
      }

      id = R.id.text_top_title;
      TextView topTitleText = ViewBindings.findChildViewById(rootView, id);
      if (topTitleText == null) {
        break missingId;
      }

      // The match must be the androidx appcompat Toolbar, not the platform android.widget.Toolbar,
      // or the assignment throws ClassCastException.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvClamed;
      TextView claimedText = ViewBindings.findChildViewById(rootView, id);
      if (claimedText == null) {
        break missingId;
      }

      id = R.id.tvClamedSuccess;
      LinkTextView claimedSuccessText = ViewBindings.findChildViewById(rootView, id);
      if (claimedSuccessText == null) {
        break missingId;
      }

      id = R.id.tv_fb_group;
      TextView fbGroupText = ViewBindings.findChildViewById(rootView, id);
      if (fbGroupText == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.tv_order_sn;
      TextView orderSnText = ViewBindings.findChildViewById(rootView, id);
      if (orderSnText == null) {
        break missingId;
      }

      id = R.id.tv_pay_success_tips;
      RichTextView payTipsText = ViewBindings.findChildViewById(rootView, id);
      if (payTipsText == null) {
        break missingId;
      }

      id = R.id.tv_point_tips;
      TextView pointTipsText = ViewBindings.findChildViewById(rootView, id);
      if (pointTipsText == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups returned non-null. The LinearLayout cast of the
      // root comes last, so a wrongly typed root shows up here as ClassCastException.
      return new PaySuccessBinding((LinearLayout) rootView, checkOrdersButton, messageUsLayout,
          messageIcon, couponShareLayout, firstOrderCouponsLayout, couponsList, productList,
          topTitleText, toolbar, claimedText, claimedSuccessText, fbGroupText, messageText,
          orderSnText, payTipsText, pointTipsText);
    }
    // For example, if only tv_order_sn is absent, id still holds R.id.tv_order_sn, and the message
    // ends with its resource name, ending in id/tv_order_sn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
