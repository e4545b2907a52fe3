/*
 * Binds one coupon item, whose root is itself a VerticalDoubleCutoutCouponView, to two TextViews
 * and a dash-line View inside it. inflate creates the item view, optionally adds it to the parent,
 * and delegates to bind. bind casts the root, finds the three children by id and builds the
 * binding, or throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralravo.view.widget.VerticalDoubleCutoutCouponView;
import com.valvato.app.ralravo.R;

/**
 * 支付成功页：首单返优惠券 item
 */
public final class PaidSuccessFirstOrderCouponBinding implements ViewBinding {
  @NonNull
  public final VerticalDoubleCutoutCouponView couponView;

  /**
   * Holds the same object as couponView and as getRoot's result, because bind passes the root in
   * for both parameters.
   */
  @NonNull
  public final VerticalDoubleCutoutCouponView couponAlias;

  @NonNull
  public final TextView expireText;

  @NonNull
  public final TextView moneyText;

  @NonNull
  public final View dashLine;

  private PaidSuccessFirstOrderCouponBinding(@NonNull VerticalDoubleCutoutCouponView couponView,
                                             @NonNull VerticalDoubleCutoutCouponView couponAlias, @NonNull TextView expireText, @NonNull TextView moneyText,
                                             @NonNull View dashLine) {
    this.couponView = couponView;
    this.couponAlias = couponAlias;
    this.expireText = expireText;
    this.moneyText = moneyText;
    this.dashLine = dashLine;
  }

  @Override
  @NonNull
  public VerticalDoubleCutoutCouponView getRoot() {
    return couponView;
  }

  @NonNull
  public static PaidSuccessFirstOrderCouponBinding inflate(@NonNull LayoutInflater inflater,
                                                           ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item view itself, which bind needs as its
    // root; parent still supplies layout parameters. When attachToParent is set, the view is added
    // to parent explicitly afterwards.
    View root = inflater.inflate(R.layout.item_paid_success_first_order_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaidSuccessFirstOrderCouponBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // The root cast happens before any lookup. A root of another class therefore throws
      // ClassCastException before a missing child can be reported.
      VerticalDoubleCutoutCouponView couponView = (VerticalDoubleCutoutCouponView) rootView;
      id = R.id.tv_coupon_expire;
      TextView expireText = ViewBindings.findChildViewById(rootView, id);
      if (expireText == null) {
        break missingId;
      }

      id = R.id.tv_coupon_money;
      TextView moneyText = ViewBindings.findChildViewById(rootView, id);
      if (moneyText == null) {
        break missingId;
      }

      id = R.id.v_dash_line;
      // Typed as plain View, so any view class with this id is accepted.
      View dashLine = ViewBindings.findChildViewById(rootView, id);
      if (dashLine == null) {
        break missingId;
      }

      return new PaidSuccessFirstOrderCouponBinding((VerticalDoubleCutoutCouponView) rootView, couponView, expireText, moneyText, dashLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
