/*
 * Binds an inflated coupon row whose root is a LinearLayout to six typed descendant views: a left
 * ConstraintLayout, four TextViews and a DashedDividerView. bind finds them by id in a fixed
 * order, then passes them and the cast root to the private constructor, which sets each public
 * final field once. A missing view ends the lookup chain with a NullPointerException carrying that
 * view's resource name.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralravo.view.widget.DashedDividerView;
import com.valvato.app.ralravo.R;

public final class CouponItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout leftLayout;

  @NonNull
  public final TextView discountOffText;

  @NonNull
  public final TextView extraUpText;

  @NonNull
  public final TextView getNewText;

  @NonNull
  public final TextView newUserMsgText;

  /**
   * This field has the custom divider type. The view under v_dash_line must be that class, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final DashedDividerView dashLine;

  private CouponItemBinding(@NonNull LinearLayout rootView,
                            @NonNull ConstraintLayout leftLayout, @NonNull TextView discountOffText,
                            @NonNull TextView extraUpText, @NonNull TextView getNewText,
                            @NonNull TextView newUserMsgText, @NonNull DashedDividerView dashLine) {
    this.rootView = rootView;
    this.leftLayout = leftLayout;
    this.discountOffText = discountOffText;
    this.extraUpText = extraUpText;
    this.getNewText = getNewText;
    this.newUserMsgText = newUserMsgText;
    this.dashLine = dashLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // A break here jumps straight to the exception after the block. Because the lookups stop at
    // that point, only the first absent id is reported.
    missingId: {
      id = R.id.cl_coupon_left;
      ConstraintLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.tv_discount_off;
      TextView discountOffText = ViewBindings.findChildViewById(rootView, id);
      if (discountOffText == null) {
        break missingId;
      }

      id = R.id.tv_extra_up;
      TextView extraUpText = ViewBindings.findChildViewById(rootView, id);
      if (extraUpText == null) {
        break missingId;
      }

      id = R.id.tv_get_new;
      TextView getNewText = ViewBindings.findChildViewById(rootView, id);
      if (getNewText == null) {
        break missingId;
      }

      id = R.id.tv_new_user_volume_msg_b;
      TextView newUserMsgText = ViewBindings.findChildViewById(rootView, id);
      if (newUserMsgText == null) {
        break missingId;
      }

      id = R.id.v_dash_line;
      DashedDividerView dashLine = ViewBindings.findChildViewById(rootView, id);
      if (dashLine == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The LinearLayout cast of the root happens
      // last, so a wrongly typed root shows up as ClassCastException, not as a missing-view error.
      return new CouponItemBinding((LinearLayout) rootView, leftLayout, discountOffText,
          extraUpText, getNewText, newUserMsgText, dashLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
