/*
 * Collects the views of a product detail screen rooted at a FrameLayout: action images, a collect
 * animation, a ratio-sized image, a state-switching container, a review scroller, two lists and
 * two text fields. bind checks each child ID in sequence and builds the holder only when all
 * eleven are present. Otherwise it stops at the first absent ID and throws with that ID's resource
 * name. The fields are final, so they stay bound to the views found at bind time.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ralravo.view.widget.SlopeRecyclerView;
import com.fz.imageloader.widget.RatioImageView;
import com.fz.multistateview.MultiStateView;
import com.valvato.app.ralravo.R;

public final class ProductDetailBinding2 implements ViewBinding {
  /**
   * Named rootView rather than root; it is the view passed to bind, cast to FrameLayout, and it is
   * what getRoot returns.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivAddToCart;

  @NonNull
  public final ImageView ivBrowseRecommend;

  /**
   * Declared as LottieAnimationView, so the iv_collect element must be that class or a subclass,
   * or assigning the lookup result fails with ClassCastException.
   */
  @NonNull
  public final LottieAnimationView ivCollect;

  @NonNull
  public final RatioImageView ivImage;

  @NonNull
  public final LinearLayout llRightButtons;

  @NonNull
  public final MultiStateView multiStateView;

  @NonNull
  public final NestedScrollView nsvReview;

  /**
   * A SlopeRecyclerView, while rvBodyData is a plain RecyclerView; each lookup result is cast to
   * the type it is assigned to.
   */
  @NonNull
  public final SlopeRecyclerView recyclerView;

  @NonNull
  public final RecyclerView rvBodyData;

  @NonNull
  public final TextView tvAttrValue;

  @NonNull
  public final TextView tvReviewContent;

  /**
   * Reachable only through bind, which passes a found view for every parameter.
   */
  private ProductDetailBinding2(@NonNull FrameLayout rootView, @NonNull ImageView ivAddToCart,
      @NonNull ImageView ivBrowseRecommend, @NonNull LottieAnimationView ivCollect,
      @NonNull RatioImageView ivImage, @NonNull LinearLayout llRightButtons,
      @NonNull MultiStateView multiStateView, @NonNull NestedScrollView nsvReview,
      @NonNull SlopeRecyclerView recyclerView, @NonNull RecyclerView rvBodyData,
      @NonNull TextView tvAttrValue, @NonNull TextView tvReviewContent) {
    this.rootView = rootView;
    this.ivAddToCart = ivAddToCart;
    this.ivBrowseRecommend = ivBrowseRecommend;
    this.ivCollect = ivCollect;
    this.ivImage = ivImage;
    this.llRightButtons = llRightButtons;
    this.multiStateView = multiStateView;
    this.nsvReview = nsvReview;
    this.recyclerView = recyclerView;
    this.rvBodyData = rvBodyData;
    this.tvAttrValue = tvAttrValue;
    this.tvReviewContent = tvReviewContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailBinding2 bind(@NonNull View view) {
    // Reused for all eleven lookups; whichever ID was set last before a break is the one reported.
    int id;
    missingId: {
      // Lookups run in this order, so if both ivAddToCart and tv_review_content are absent, only
      // ivAddToCart is named in the exception.
      id = R.id.ivAddToCart;
      ImageView ivAddToCart = ViewBindings.findChildViewById(view, id);
      if (ivAddToCart == null) {
        break missingId;
      }

      id = R.id.ivBrowseRecommend;
      ImageView ivBrowseRecommend = ViewBindings.findChildViewById(view, id);
      if (ivBrowseRecommend == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      LottieAnimationView ivCollect = ViewBindings.findChildViewById(view, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.iv_image;
      RatioImageView ivImage = ViewBindings.findChildViewById(view, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ll_right_buttons;
      LinearLayout llRightButtons = ViewBindings.findChildViewById(view, id);
      if (llRightButtons == null) {
        break missingId;
      }

      id = R.id.multi_state_view;
      MultiStateView multiStateView = ViewBindings.findChildViewById(view, id);
      if (multiStateView == null) {
        break missingId;
      }

      id = R.id.nsv_review;
      NestedScrollView nsvReview = ViewBindings.findChildViewById(view, id);
      if (nsvReview == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      SlopeRecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rv_body_data;
      RecyclerView rvBodyData = ViewBindings.findChildViewById(view, id);
      if (rvBodyData == null) {
        break missingId;
      }

      id = R.id.tv_attr_value;
      TextView tvAttrValue = ViewBindings.findChildViewById(view, id);
      if (tvAttrValue == null) {
        break missingId;
      }

      id = R.id.tv_review_content;
      TextView tvReviewContent = ViewBindings.findChildViewById(view, id);
      if (tvReviewContent == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a missing child is reported ahead
      // of a wrong root type.
      return new ProductDetailBinding2((FrameLayout) view, ivAddToCart, ivBrowseRecommend, ivCollect, ivImage, llRightButtons, multiStateView, nsvReview, recyclerView, rvBodyData, tvAttrValue, tvReviewContent);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
