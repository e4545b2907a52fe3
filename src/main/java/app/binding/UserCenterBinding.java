/*
 * Holds typed references to a ConstraintLayout-rooted layout with three bubbles, a page indicator
 * and a pager, three groups, and rows of images, text labels and sub-layouts. bind searches 31
 * children by id in a fixed order. It breaks out at the first one missing and throws a
 * NullPointerException naming it; otherwise it passes them to the private constructor. The root
 * view fills two fields, root and containerLayout, so both refer to the same object.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralravo.view.widget.BubbleLayout;
import com.ralravo.view.widget.RatioImageView;
import com.ralravo.view.widget.viewpager.FixedViewPager;
import com.valvato.app.ralravo.R;
import com.viewpagerindicator.CirclePageIndicator;

public final class UserCenterBinding implements ViewBinding {
  /**
   * Same object as containerLayout, and the one getRoot returns.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * The three BubbleLayout fields come from bubble_coupon, bubble_review and bubble_shipping, the
   * first three lookups in bind.
   */
  @NonNull
  public final BubbleLayout couponBubble;

  @NonNull
  public final BubbleLayout reviewBubble;

  @NonNull
  public final BubbleLayout shippingBubble;

  /**
   * Found under R.id.circle_indicator, the fourth lookup.
   */
  @NonNull
  public final CirclePageIndicator pageIndicator;

  /**
   * Group is a ConstraintLayout helper whose visibility is applied to every view it references, so
   * each of these three fields changes a set of views rather than one.
   */
  @NonNull
  public final Group loginGroup;

  @NonNull
  public final Group unLoginGroup;

  @NonNull
  public final Group notificationGroup;

  @NonNull
  public final ImageView closeNoticeImage;

  /**
   * Found under R.id.iv_coupon_close; it is a separate view from closeNoticeImage, which comes
   * from iv_close_notice.
   */
  @NonNull
  public final ImageView couponCloseImage;

  @NonNull
  public final RatioImageView avatarImage;

  @NonNull
  public final LinearLayout couponLayout;

  /**
   * Found under R.id.ll_order and typed as ConstraintLayout, unlike the LinearLayout fields from
   * ll_coupon, ll_points and ll_share; any other type under that id fails the cast in bind.
   */
  @NonNull
  public final ConstraintLayout orderLayout;

  @NonNull
  public final LinearLayout pointsLayout;

  @NonNull
  public final LinearLayout shareLayout;

  /**
   * Found under R.id.rl_track_group as a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout trackGroup;

  /**
   * Not looked up: bind casts rootView itself into this field, so it equals root.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final RecyclerView menuList;

  /**
   * Fourteen TextView fields follow, from couponText through orderBadge, each found under a tv_ id
   * except orderBadge, which comes from v_order_badge and must still be a TextView.
   */
  @NonNull
  public final TextView couponText;

  @NonNull
  public final TextView couponExpireText;

  @NonNull
  public final TextView couponNumText;

  @NonNull
  public final TextView loginRegisterText;

  @NonNull
  public final TextView mainEnjoyText;

  @NonNull
  public final TextView notificationText;

  @NonNull
  public final TextView openNoticeText;

  @NonNull
  public final TextView orderText;

  @NonNull
  public final TextView orderNumText;

  @NonNull
  public final TextView pointsText;

  @NonNull
  public final TextView reviewPointsText;

  @NonNull
  public final TextView shareEarnText;

  @NonNull
  public final TextView userNameText;

  @NonNull
  public final TextView orderBadge;

  /**
   * Found under R.id.vp_deliver, the last lookup, so a layout missing only this view reports
   * vp_deliver after all 30 earlier searches succeed.
   */
  @NonNull
  public final FixedViewPager deliverPager;

  /**
   * Private, with 33 parameters in field order; bind passes the root twice, first as root and
   * again as containerLayout.
   */
  private UserCenterBinding(@NonNull ConstraintLayout root, @NonNull BubbleLayout couponBubble,
      @NonNull BubbleLayout reviewBubble, @NonNull BubbleLayout shippingBubble,
      @NonNull CirclePageIndicator pageIndicator, @NonNull Group loginGroup,
      @NonNull Group unLoginGroup, @NonNull Group notificationGroup,
      @NonNull ImageView closeNoticeImage, @NonNull ImageView couponCloseImage,
      @NonNull RatioImageView avatarImage, @NonNull LinearLayout couponLayout,
      @NonNull ConstraintLayout orderLayout, @NonNull LinearLayout pointsLayout,
      @NonNull LinearLayout shareLayout, @NonNull RelativeLayout trackGroup,
      @NonNull ConstraintLayout containerLayout, @NonNull RecyclerView menuList,
      @NonNull TextView couponText, @NonNull TextView couponExpireText,
      @NonNull TextView couponNumText, @NonNull TextView loginRegisterText,
      @NonNull TextView mainEnjoyText, @NonNull TextView notificationText,
      @NonNull TextView openNoticeText, @NonNull TextView orderText, @NonNull TextView orderNumText,
      @NonNull TextView pointsText, @NonNull TextView reviewPointsText,
      @NonNull TextView shareEarnText, @NonNull TextView userNameText,
      @NonNull TextView orderBadge, @NonNull FixedViewPager deliverPager) {
    this.root = root;
    this.couponBubble = couponBubble;
    this.reviewBubble = reviewBubble;
    this.shippingBubble = shippingBubble;
    this.pageIndicator = pageIndicator;
    this.loginGroup = loginGroup;
    this.unLoginGroup = unLoginGroup;
    this.notificationGroup = notificationGroup;
    this.closeNoticeImage = closeNoticeImage;
    this.couponCloseImage = couponCloseImage;
    this.avatarImage = avatarImage;
    this.couponLayout = couponLayout;
    this.orderLayout = orderLayout;
    this.pointsLayout = pointsLayout;
    this.shareLayout = shareLayout;
    this.trackGroup = trackGroup;
    this.containerLayout = containerLayout;
    this.menuList = menuList;
    this.couponText = couponText;
    this.couponExpireText = couponExpireText;
    this.couponNumText = couponNumText;
    this.loginRegisterText = loginRegisterText;
    this.mainEnjoyText = mainEnjoyText;
    this.notificationText = notificationText;
    this.openNoticeText = openNoticeText;
    this.orderText = orderText;
    this.orderNumText = orderNumText;
    this.pointsText = pointsText;
    this.reviewPointsText = reviewPointsText;
    this.shareEarnText = shareEarnText;
    this.userNameText = userNameText;
    this.orderBadge = orderBadge;
    this.deliverPager = deliverPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static UserCenterBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    // id is reassigned before each search, so any break leaves it naming the lookup that just
    // failed, and reaching the return skips the throw.
    missingId: {
      id = R.id.bubble_coupon;
      // findChildViewById searches below rootView and returns null when no descendant carries the
      // id; a found view of another type fails the generic cast rather than returning null.
      BubbleLayout couponBubble = ViewBindings.findChildViewById(rootView, id);
      if (couponBubble == null) {
        break missingId;
      }

      id = R.id.bubble_review;
      BubbleLayout reviewBubble = ViewBindings.findChildViewById(rootView, id);
      if (reviewBubble == null) {
        break missingId;
      }

      id = R.id.bubble_shipping;
      BubbleLayout shippingBubble = ViewBindings.findChildViewById(rootView, id);
      if (shippingBubble == null) {
        break missingId;
      }

      id = R.id.circle_indicator;
      CirclePageIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.gp_login_group;
      Group loginGroup = ViewBindings.findChildViewById(rootView, id);
      if (loginGroup == null) {
        break missingId;
      }

      id = R.id.gp_un_login;
      Group unLoginGroup = ViewBindings.findChildViewById(rootView, id);
      if (unLoginGroup == null) {
        break missingId;
      }

      id = R.id.group_notification;
      Group notificationGroup = ViewBindings.findChildViewById(rootView, id);
      if (notificationGroup == null) {
        break missingId;
      }

      id = R.id.iv_close_notice;
      ImageView closeNoticeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeNoticeImage == null) {
        break missingId;
      }

      id = R.id.iv_coupon_close;
      ImageView couponCloseImage = ViewBindings.findChildViewById(rootView, id);
      if (couponCloseImage == null) {
        break missingId;
      }

      id = R.id.iv_profile_avatar;
      RatioImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.ll_coupon;
      LinearLayout couponLayout = ViewBindings.findChildViewById(rootView, id);
      if (couponLayout == null) {
        break missingId;
      }

      id = R.id.ll_order;
      ConstraintLayout orderLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderLayout == null) {
        break missingId;
      }

      id = R.id.ll_points;
      LinearLayout pointsLayout = ViewBindings.findChildViewById(rootView, id);
      if (pointsLayout == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.rl_track_group;
      RelativeLayout trackGroup = ViewBindings.findChildViewById(rootView, id);
      if (trackGroup == null) {
        break missingId;
      }

      // This cast sits between the rl_track_group and rv_menu lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException here only after the first fifteen children were
      // found; a missing view earlier in the list is reported first.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.rv_menu;
      RecyclerView menuList = ViewBindings.findChildViewById(rootView, id);
      if (menuList == null) {
        break missingId;
      }

      id = R.id.tv_coupon;
      TextView couponText = ViewBindings.findChildViewById(rootView, id);
      if (couponText == null) {
        break missingId;
      }

      id = R.id.tv_coupon_expire;
      TextView couponExpireText = ViewBindings.findChildViewById(rootView, id);
      if (couponExpireText == null) {
        break missingId;
      }

      id = R.id.tv_coupon_num;
      TextView couponNumText = ViewBindings.findChildViewById(rootView, id);
      if (couponNumText == null) {
        break missingId;
      }

      id = R.id.tv_login_register;
      TextView loginRegisterText = ViewBindings.findChildViewById(rootView, id);
      if (loginRegisterText == null) {
        break missingId;
      }

      id = R.id.tv_main_enjoy;
      TextView mainEnjoyText = ViewBindings.findChildViewById(rootView, id);
      if (mainEnjoyText == null) {
        break missingId;
      }

      id = R.id.tv_notification;
      TextView notificationText = ViewBindings.findChildViewById(rootView, id);
      if (notificationText == null) {
        break missingId;
      }

      id = R.id.tv_open_notice;
      TextView openNoticeText = ViewBindings.findChildViewById(rootView, id);
      if (openNoticeText == null) {
        break missingId;
      }

      id = R.id.tv_order;
      TextView orderText = ViewBindings.findChildViewById(rootView, id);
      if (orderText == null) {
        break missingId;
      }

      id = R.id.tv_order_num;
      TextView orderNumText = ViewBindings.findChildViewById(rootView, id);
      if (orderNumText == null) {
        break missingId;
      }

      id = R.id.tv_points;
      TextView pointsText = ViewBindings.findChildViewById(rootView, id);
      if (pointsText == null) {
        break missingId;
      }

      id = R.id.tv_review_points;
      TextView reviewPointsText = ViewBindings.findChildViewById(rootView, id);
      if (reviewPointsText == null) {
        break missingId;
      }

      id = R.id.tv_share_earn;
      TextView shareEarnText = ViewBindings.findChildViewById(rootView, id);
      if (shareEarnText == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      id = R.id.v_order_badge;
      TextView orderBadge = ViewBindings.findChildViewById(rootView, id);
      if (orderBadge == null) {
        break missingId;
      }

      id = R.id.vp_deliver;
      FixedViewPager deliverPager = ViewBindings.findChildViewById(rootView, id);
      if (deliverPager == null) {
        break missingId;
      }

      // The root is cast a second time for the root field, and both casts yield the same object.
      return new UserCenterBinding((ConstraintLayout) rootView, couponBubble, reviewBubble,
          shippingBubble, pageIndicator, loginGroup, unLoginGroup, notificationGroup,
          closeNoticeImage, couponCloseImage, avatarImage, couponLayout, orderLayout, pointsLayout,
          shareLayout, trackGroup, containerLayout, menuList, couponText, couponExpireText,
          couponNumText, loginRegisterText, mainEnjoyText, notificationText, openNoticeText,
          orderText, orderNumText, pointsText, reviewPointsText, shareEarnText, userNameText,
          orderBadge, deliverPager);
    }
    // For example, with every view present except tv_points, the 26th lookup breaks out, id holds
    // R.id.tv_points, and the message ends with a name of the form package:id/tv_points.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
