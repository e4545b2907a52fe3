/*
 * Holds typed references to the birthday coupon dialog's views: a ConstraintLayout root, six
 * images, a rounded content container, a coupon RecyclerView and two text views. inflate builds
 * the tree from dialog_user_pop_coupons_brithday and hands the root to bind. bind finds every
 * child by id. The private constructor only stores what bind found, so a layout lacking any of the
 * ten children throws instead of giving a partial binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fz.roundview.RoundedLinearLayout;
import com.valvato.app.ralravo.R;

import androidx.viewbinding.ViewBindings;
import ui.view.ViewProvider;

public final class BirthdayCouponDialogBinding implements ViewProvider {
  /**
   * Also returned by getView. bind casts the passed view to ConstraintLayout, so any other root
   * type fails there with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView image4;

  @NonNull
  public final ImageView image5;

  @NonNull
  public final ImageView image6;

  @NonNull
  public final RoundedLinearLayout contentLayout;

  @NonNull
  public final RecyclerView coupons;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView userCouponTitle;

  private BirthdayCouponDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image1, @NonNull ImageView image2, @NonNull ImageView image3,
      @NonNull ImageView image4, @NonNull ImageView image5, @NonNull ImageView image6,
      @NonNull RoundedLinearLayout contentLayout, @NonNull RecyclerView coupons,
      @NonNull TextView submit, @NonNull TextView userCouponTitle) {
    this.rootView = rootView;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.image5 = image5;
    this.image6 = image6;
    this.contentLayout = contentLayout;
    this.coupons = coupons;
    this.submit = submit;
    this.userCouponTitle = userCouponTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  /**
   * The inflater gets attachToRoot false, so the parent only supplies layout parameters, and the
   * root is added by hand afterwards. A true attachToParent therefore needs a non-null parent,
   * since addView is called on it. addView runs before bind, so a missing child throws after the
   * view is already in the parent.
   */
  @NonNull
  public static BirthdayCouponDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_user_pop_coupons_brithday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BirthdayCouponDialogBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // id is set before each lookup and left as is by break, so after the block it holds the
    // identifier whose lookup returned null. Lookups run in field order: if both iv_image3 and
    // tv_submit were absent, iv_image3 would be reported.
    missingId: {
      id = R.id.iv_image;
      ImageView image1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.iv_image2;
      ImageView image2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.iv_image3;
      ImageView image3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.iv_image4;
      ImageView image4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image4 == null) {
        break missingId;
      }

      id = R.id.iv_image5;
      ImageView image5 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image5 == null) {
        break missingId;
      }

      id = R.id.iv_image6;
      ImageView image6 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image6 == null) {
        break missingId;
      }

      id = R.id.ll_content;
      RoundedLinearLayout contentLayout = (RoundedLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.rv_coupons;
      RecyclerView coupons = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (coupons == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView submit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.tv_user_coupon_title;
      TextView userCouponTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userCouponTitle == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned non-null; the root cast is the last check
      // made.
      return new BirthdayCouponDialogBinding((ConstraintLayout) rootView, image1, image2, image3,
          image4, image5, image6, contentLayout, coupons, submit, userCouponTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the message. The
    // failure is thrown rather than returned, so the constructor is never given a null view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
