/*
 * Binds one coupon entry: a rounded container root split into left and right content areas, five
 * text views for code, date, discount, discount-off and scope, and a dashed divider. inflate
 * creates the tree from dialog_user_pop_coupons_item and always finishes through bind. bind
 * resolves the eight children and builds the binding only when all are present. The final fields
 * are set once in the private constructor, so a binding stays tied to the view it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralravo.view.widget.DashedDividerView;
import com.fz.roundview.RoundedLinearLayout;
import com.valvato.app.ralravo.R;

import androidx.viewbinding.ViewBindings;
import ui.view.ViewProvider;

public final class CouponItemBinding3 implements ViewProvider {
  @NonNull
  public final RoundedLinearLayout rootView;

  @NonNull
  public final LinearLayout leftContent;

  @NonNull
  public final LinearLayout rightContent;

  @NonNull
  public final TextView couponCode;

  @NonNull
  public final TextView couponDate;

  @NonNull
  public final TextView discount;

  @NonNull
  public final TextView discountOff;

  @NonNull
  public final TextView scope;

  @NonNull
  public final DashedDividerView dashLine;

  private CouponItemBinding3(@NonNull RoundedLinearLayout rootView,
      @NonNull LinearLayout leftContent, @NonNull LinearLayout rightContent,
      @NonNull TextView couponCode, @NonNull TextView couponDate, @NonNull TextView discount,
      @NonNull TextView discountOff, @NonNull TextView scope,
      @NonNull DashedDividerView dashLine) {
    this.rootView = rootView;
    this.leftContent = leftContent;
    this.rightContent = rightContent;
    this.couponCode = couponCode;
    this.couponDate = couponDate;
    this.discount = discount;
    this.discountOff = discountOff;
    this.scope = scope;
    this.dashLine = dashLine;
  }

  @Override
  @NonNull
  public RoundedLinearLayout getView() {
    return rootView;
  }

  /**
   * The parent goes to the inflater with attachToRoot false, so it only provides layout
   * parameters. Attaching is done by addView afterwards, which needs a non-null parent when
   * attachToParent is true. Because addView runs before bind, a binding failure leaves the
   * inflated view already added to the parent.
   */
  @NonNull
  public static CouponItemBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_user_pop_coupons_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponItemBinding3 bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out with id still set to the identifier just tried, which the code
    // after the block turns into the message.
    missingId: {
      id = R.id.ll_left_content;
      LinearLayout leftContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftContent == null) {
        break missingId;
      }

      id = R.id.ll_right_content;
      LinearLayout rightContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightContent == null) {
        break missingId;
      }

      id = R.id.tv_coupon_code;
      TextView couponCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (couponCode == null) {
        break missingId;
      }

      id = R.id.tv_coupon_date;
      TextView couponDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (couponDate == null) {
        break missingId;
      }

      id = R.id.tv_coupon_discount;
      TextView discount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      id = R.id.tv_coupon_discount_off;
      TextView discountOff = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (discountOff == null) {
        break missingId;
      }

      id = R.id.tv_coupon_scope;
      TextView scope = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scope == null) {
        break missingId;
      }

      id = R.id.v_dash_line;
      DashedDividerView dashLine = (DashedDividerView) ViewBindings.findChildViewById(rootView, id);
      if (dashLine == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The root must be a RoundedLinearLayout, or
      // this cast throws ClassCastException.
      return new CouponItemBinding3((RoundedLinearLayout) rootView, leftContent, rightContent,
          couponCode, couponDate, discount, discountOff, scope, dashLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
