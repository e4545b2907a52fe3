/*
 * Binds one coupon item whose LinearLayout root also serves as the coupon container and holds two
 * required text views, tv_coupon and tv_coupon_money. inflate creates it from
 * item_paid_success_coupon and passes it to bind, which throws if either text view is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvato.app.ralravo.R;

public final class PaidSuccessCouponBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout couponContainer;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvCouponMoney;

  private PaidSuccessCouponBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout couponContainer, @NonNull TextView tvCoupon,
      @NonNull TextView tvCouponMoney) {
    this.rootView = rootView;
    this.couponContainer = couponContainer;
    this.tvCoupon = tvCoupon;
    this.tvCouponMoney = tvCouponMoney;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaidSuccessCouponBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_paid_success_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaidSuccessCouponBinding bind(@NonNull View rootView) {
    // Remembers the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // couponContainer is the root itself, so it equals rootView and needs no lookup. A root that
      // is not a LinearLayout throws ClassCastException here, before any id is assigned.
      LinearLayout couponContainer = (LinearLayout) rootView;

      id = R.id.tv_coupon;
      TextView tvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.tv_coupon_money;
      TextView tvCouponMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponMoney == null) {
        break missingId;
      }

      return new PaidSuccessCouponBinding((LinearLayout) rootView, couponContainer, tvCoupon,
          tvCouponMoney);
    }
    // If tv_coupon is found but tv_coupon_money is not, id still holds R.id.tv_coupon_money and
    // the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
