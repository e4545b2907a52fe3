/*
 * Binds a LinearLayout-rooted countdown view to typed fields for the countdown widget and two text
 * views. The static bind method looks children up by id in a fixed order and passes them with the
 * root to the private constructor; getView returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralravo.view.widget.countdown.CountdownView;
import com.valvato.app.ralravo.R;

import androidx.viewbinding.ViewBindings;
import ui.view.ViewProvider;

public final class CouponCountdownBinding implements ViewProvider {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CountdownView cvCountdownTimer;

  /**
   * Refers to the same LinearLayout object as rootView.
   */
  @NonNull
  public final LinearLayout llCouponsCountdown;

  @NonNull
  public final TextView tvCouponsDiscount;

  @NonNull
  public final TextView tvCouponsSave;

  private CouponCountdownBinding(@NonNull LinearLayout rootView,
      @NonNull CountdownView cvCountdownTimer, @NonNull LinearLayout llCouponsCountdown,
      @NonNull TextView tvCouponsDiscount, @NonNull TextView tvCouponsSave) {
    this.rootView = rootView;
    this.cvCountdownTimer = cvCountdownTimer;
    this.llCouponsCountdown = llCouponsCountdown;
    this.tvCouponsDiscount = tvCouponsDiscount;
    this.tvCouponsSave = tvCouponsSave;
  }

  @Override
  @NonNull
  public LinearLayout getView() {
    return rootView;
  }

  @NonNull
  public static CouponCountdownBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cvCountdownTimer;
      // findChildViewById's result is checked against the declared type at this assignment, so a
      // view with this id but another class throws ClassCastException rather than reaching the
      // null check.
      CountdownView cvCountdownTimer = ViewBindings.findChildViewById(rootView, id);
      if (cvCountdownTimer == null) {
        break missingId;
      }

      // The root's own id is not looked up because findChildViewById searches only the root's
      // descendants, so the root is cast directly and a non-LinearLayout root throws
      // ClassCastException here.
      LinearLayout llCouponsCountdown = (LinearLayout) rootView;

      id = R.id.tv_coupons_discount;
      TextView tvCouponsDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponsDiscount == null) {
        break missingId;
      }

      id = R.id.tv_coupons_save;
      TextView tvCouponsSave = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponsSave == null) {
        break missingId;
      }

      return new CouponCountdownBinding((LinearLayout) rootView, cvCountdownTimer,
          llCouponsCountdown, tvCouponsDiscount, tvCouponsSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
