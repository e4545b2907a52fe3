/*
 * Wraps an inflated activity_review_recommend_products_main tree with a FrameLayout root. It
 * exposes a ViewPager2, a top LinearLayout, a back image, a title text view, a cart badge and
 * icon, and two guide FrameLayouts, each paired with an image. inflate produces the tree and
 * passes it to bind, which looks up all ten views by id under the root in field order. bind throws
 * NullPointerException naming the first id not found, and the constructor runs only after every
 * lookup succeeds.
 */
package com.ralravo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.ralravo.view.widget.badge.BadgeFrameLayout;
import com.valvato.app.ralravo.R;

/** View binding over R.layout.activity_review_recommend_products_main. */
public final class ActivityReviewRecommendProductsMainBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the layout's outermost view, not one found by id.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager2 reviewPager;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView titleView;

  /**
   * findViewById casts at assignment, so a view of another class under cart_badge throws
   * ClassCastException rather than NullPointerException.
   */
  @NonNull
  public final BadgeFrameLayout cartBadge;

  @NonNull
  public final ImageView cartIcon;

  @NonNull
  public final FrameLayout reviewGuideLayout;

  @NonNull
  public final ImageView nextReviewGuideImage;

  @NonNull
  public final FrameLayout productGuideLayout;

  @NonNull
  public final ImageView nextProductGuideImage;

  /**
   * Private, so instances come only from bind, which has checked every argument.
   */
  private ActivityReviewRecommendProductsMainBinding(@NonNull FrameLayout rootView, @NonNull ViewPager2 reviewPager, @NonNull LinearLayout llTop, @NonNull ImageView backButton, @NonNull TextView titleView, @NonNull BadgeFrameLayout cartBadge, @NonNull ImageView cartIcon, @NonNull FrameLayout reviewGuideLayout, @NonNull ImageView nextReviewGuideImage, @NonNull FrameLayout productGuideLayout, @NonNull ImageView nextProductGuideImage) {
    this.rootView = rootView;
    this.reviewPager = reviewPager;
    this.llTop = llTop;
    this.backButton = backButton;
    this.titleView = titleView;
    this.cartBadge = cartBadge;
    this.cartIcon = cartIcon;
    this.reviewGuideLayout = reviewGuideLayout;
    this.nextReviewGuideImage = nextReviewGuideImage;
    this.productGuideLayout = productGuideLayout;
    this.nextProductGuideImage = nextProductGuideImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReviewRecommendProductsMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes are not applied, and the caller attaches
    // the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReviewRecommendProductsMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then adding by hand lets parent supply layout params. It
    // also means bind receives the layout's own root; with attach true, inflate would have
    // returned the parent instead.
    View root = inflater.inflate(R.layout.activity_review_recommend_products_main, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReviewRecommendProductsMainBinding bind(@NonNull View rootView) {
    // Lookups run in field order: for a layout missing both review_pager and ll_top, the error
    // names review_pager.
    ViewPager2 reviewPager = rootView.findViewById(R.id.review_pager);
    if (reviewPager == null) {
      // getResourceName turns the id into text of the form package:id/review_pager for the
      // message.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.review_pager));
    }
    LinearLayout llTop = rootView.findViewById(R.id.ll_top);
    if (llTop == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ll_top));
    }
    ImageView backButton = rootView.findViewById(R.id.back_button);
    if (backButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.back_button));
    }
    TextView titleView = rootView.findViewById(R.id.title_view);
    if (titleView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.title_view));
    }
    BadgeFrameLayout cartBadge = rootView.findViewById(R.id.cart_badge);
    if (cartBadge == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cart_badge));
    }
    ImageView cartIcon = rootView.findViewById(R.id.cart_icon);
    if (cartIcon == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cart_icon));
    }
    // The review guide frame and its image are checked one after the other, the same way as the
    // product guide pair below.
    FrameLayout reviewGuideLayout = rootView.findViewById(R.id.review_guide_layout);
    if (reviewGuideLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.review_guide_layout));
    }
    ImageView nextReviewGuideImage = rootView.findViewById(R.id.next_review_guide_image);
    if (nextReviewGuideImage == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.next_review_guide_image));
    }
    FrameLayout productGuideLayout = rootView.findViewById(R.id.product_guide_layout);
    if (productGuideLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.product_guide_layout));
    }
    ImageView nextProductGuideImage = rootView.findViewById(R.id.next_product_guide_image);
    if (nextProductGuideImage == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.next_product_guide_image));
    }
    // The cast throws ClassCastException if the layout's root is not a FrameLayout.
    return new ActivityReviewRecommendProductsMainBinding((FrameLayout) rootView, reviewPager, llTop, backButton, titleView, cartBadge, cartIcon, reviewGuideLayout, nextReviewGuideImage, productGuideLayout, nextProductGuideImage);
  }
}
