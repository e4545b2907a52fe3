/*
 * Gives typed access to the views of a coupon item layout: code, discount, off, scope and validity
 * texts plus a dashed divider. inflate builds the layout from item_register_new_user_coupon and
 * hands its root to bind. bind resolves each child by id and either returns the filled binding or
 * throws, naming the first id it could not find. The fields are final and set only through the
 * private constructor, so each field of a returned binding refers to a found view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralravo.view.widget.DashedDividerView;
import com.valvato.app.ralravo.R;

public final class CouponItemBinding2 implements androidx.viewbinding.ViewBinding{
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvCouponCode;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvOff;

  @NonNull
  public final TextView tvScope;

  @NonNull
  public final TextView tvValidTime;

  @NonNull
  public final DashedDividerView lineDivider;

  private CouponItemBinding2(@NonNull LinearLayout rootView, @NonNull TextView tvCouponCode,
      @NonNull TextView tvDiscount, @NonNull TextView tvOff, @NonNull TextView tvScope,
      @NonNull TextView tvValidTime, @NonNull DashedDividerView lineDivider) {
    this.rootView = rootView;
    this.tvCouponCode = tvCouponCode;
    this.tvDiscount = tvDiscount;
    this.tvOff = tvOff;
    this.tvScope = tvScope;
    this.tvValidTime = tvValidTime;
    this.lineDivider = lineDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponItemBinding2 inflate(@NonNull LayoutInflater inflater, ViewGroup container,
      boolean attachToParent) {
    // Inflates with attach set to false so the call returns the layout's own root rather than the
    // container; passing container still lets the root's layout parameters be generated for that
    // parent.
    View root = inflater.inflate(R.layout.item_register_new_user_coupon, container, false);
    if (attachToParent) {
      // Container must be non-null when attachToParent is true, or this addView throws
      // NullPointerException.
      container.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponItemBinding2 bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // A failed lookup breaks to the throw below; with tv_discount and tv_scope both absent,
    // tv_discount is reported because it is checked first.
    missingId: {
      id = R.id.tv_coupon_code;
      TextView tvCouponCode = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvCouponCode == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_off;
      TextView tvOff = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvOff == null) {
        break missingId;
      }

      id = R.id.tv_scope;
      TextView tvScope = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvScope == null) {
        break missingId;
      }

      id = R.id.tv_valid_time;
      TextView tvValidTime = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvValidTime == null) {
        break missingId;
      }

      id = R.id.v_line;
      DashedDividerView lineDivider = (DashedDividerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lineDivider == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new CouponItemBinding2((LinearLayout) rootView, tvCouponCode, tvDiscount, tvOff,
          tvScope, tvValidTime, lineDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
