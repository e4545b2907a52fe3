/*
 * Binds a coupon dialog layout into one object whose fields reference its views, including a
 * nested binding for a header subtree. bind searches the given view for twelve required ids in a
 * fixed order and casts each match to the expected widget type. It aborts at the first absent id
 * with a NullPointerException that names it. The header view is handed to CouponListBinding3.bind,
 * so that subtree is bound by that class. The given view, cast to ConstraintLayout, fills both
 * root and container, and getView returns it.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.valvato.app.ralravo.R;

import androidx.viewbinding.ViewBindings;
import ui.view.ViewProvider;

public final class CouponDialogBinding2 implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  /**
   * A nested binding built from the child with id csl_total, rather than a single view.
   */
  @NonNull
  public final CouponListBinding3 couponHeader;

  @NonNull
  public final Group bottomGroup;

  @NonNull
  public final Group couponListGroup;

  @NonNull
  public final LottieAnimationView bottomAnimation;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final AppCompatImageView giveUpBackground;

  /**
   * Same ConstraintLayout object as root.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView couponsRecycler;

  @NonNull
  public final TextView bottomText;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView couponIndicatorText;

  /**
   * Private; bind is the only caller and passes only values it has checked for null.
   */
  private CouponDialogBinding2(@NonNull final ConstraintLayout root,
      @NonNull final CouponListBinding3 couponHeader, @NonNull final Group bottomGroup,
      @NonNull final Group couponListGroup, @NonNull final LottieAnimationView bottomAnimation,
      @NonNull final AppCompatImageView closeIcon,
      @NonNull final AppCompatImageView giveUpBackground,
      @NonNull final ConstraintLayout container, @NonNull final RecyclerView couponsRecycler,
      @NonNull final TextView bottomText, @NonNull final TextView cancelText,
      @NonNull final TextView confirmText, @NonNull final TextView contentText,
      @NonNull final TextView couponIndicatorText) {
    this.root = root;
    this.couponHeader = couponHeader;
    this.bottomGroup = bottomGroup;
    this.couponListGroup = couponListGroup;
    this.bottomAnimation = bottomAnimation;
    this.closeIcon = closeIcon;
    this.giveUpBackground = giveUpBackground;
    this.container = container;
    this.couponsRecycler = couponsRecycler;
    this.bottomText = bottomText;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
    this.contentText = contentText;
    this.couponIndicatorText = couponIndicatorText;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  /**
   * Bind a view hierarchy to a new binding.
   */
  @NonNull
  public static CouponDialogBinding2 bind(@NonNull final View view) {
    int id;
    // id is updated before every lookup, so the throw after this block reports the id whose lookup
    // returned null. For instance, if tv_confirm is absent, id holds R.id.tv_confirm when the
    // block is exited.
    missingId: {
      final View couponHeaderView;
      id = R.id.csl_total;
      couponHeaderView = ViewBindings.findChildViewById(view, R.id.csl_total);
      if (couponHeaderView == null) {
        break missingId;
      }
      // The header subtree is bound by CouponListBinding3. id still holds R.id.csl_total during
      // that call and is overwritten by the next lookup.
      final CouponListBinding3 couponHeader = CouponListBinding3.bind(couponHeaderView);

      id = R.id.group_bot;
      final Group bottomGroup = (Group) ViewBindings.findChildViewById(view, R.id.group_bot);
      if (bottomGroup == null) {
        break missingId;
      }
      id = R.id.group_coupon_list;
      final Group couponListGroup = (Group) ViewBindings.findChildViewById(view, R.id.group_coupon_list);
      if (couponListGroup == null) {
        break missingId;
      }
      id = R.id.iv_bot;
      final LottieAnimationView bottomAnimation = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.iv_bot);
      if (bottomAnimation == null) {
        break missingId;
      }
      id = R.id.iv_close;
      final AppCompatImageView closeIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_close);
      if (closeIcon == null) {
        break missingId;
      }
      id = R.id.iv_give_up_bg;
      final AppCompatImageView giveUpBackground = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_give_up_bg);
      if (giveUpBackground == null) {
        break missingId;
      }
      // Cast only after six lookups have succeeded, so a missing earlier view is reported before
      // any ClassCastException from a root of another type.
      final ConstraintLayout root = (ConstraintLayout) view;
      id = R.id.rv_coupons;
      final RecyclerView couponsRecycler = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_coupons);
      if (couponsRecycler == null) {
        break missingId;
      }
      id = R.id.tv_bot;
      final TextView bottomText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_bot);
      if (bottomText == null) {
        break missingId;
      }
      id = R.id.tv_cancel;
      final TextView cancelText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_cancel);
      if (cancelText == null) {
        break missingId;
      }
      id = R.id.tv_confirm;
      final TextView confirmText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_confirm);
      if (confirmText == null) {
        break missingId;
      }
      id = R.id.tv_content;
      final TextView contentText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_content);
      if (contentText == null) {
        break missingId;
      }
      id = R.id.tv_coupon_indicator;
      final TextView couponIndicatorText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_coupon_indicator);
      if (couponIndicatorText == null) {
        break missingId;
      }
      // root is passed twice, filling both the root and container fields.
      return new CouponDialogBinding2(root, couponHeader, bottomGroup, couponListGroup, bottomAnimation, closeIcon, giveUpBackground, root, couponsRecycler, bottomText, cancelText, confirmText, contentText, couponIndicatorText);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }
}
