/*
 * Binds a FrameLayout-rooted screen to typed fields for eleven of its children: two next-guide
 * containers with their images and labels, a cart badge container and icon, a back button, a title
 * and a ViewPager2. The static bind method looks each child up by id in the order the fields are
 * declared and passes the full set to the private constructor, so a successfully built binding
 * never holds a null reference. getView returns the FrameLayout root for the ViewProvider
 * contract.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.ralravo.view.widget.badge.BadgeFrameLayout;
import com.fz.imageloader.widget.RatioImageView;
import com.fz.roundview.RoundedTextView;
import com.valvato.app.ralravo.R;

import androidx.viewbinding.ViewBindings;
import ui.view.ViewProvider;

public final class ProductGuideBinding implements ViewProvider {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clNextProductGuide;

  @NonNull
  public final ConstraintLayout clNextReviewGuide;

  @NonNull
  public final BadgeFrameLayout flCartNum;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ImageView ivCart;

  @NonNull
  public final RatioImageView ivNextProductGuide;

  @NonNull
  public final RatioImageView ivNextReviewGuide;

  @NonNull
  public final TextView tvNextProductGuide;

  @NonNull
  public final TextView tvNextReviewGuide;

  @NonNull
  public final RoundedTextView tvTitle;

  @NonNull
  public final ViewPager2 vpReviewDetail;

  private ProductGuideBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clNextProductGuide, @NonNull ConstraintLayout clNextReviewGuide,
      @NonNull BadgeFrameLayout flCartNum, @NonNull AppCompatImageView ivBack,
      @NonNull ImageView ivCart, @NonNull RatioImageView ivNextProductGuide,
      @NonNull RatioImageView ivNextReviewGuide, @NonNull TextView tvNextProductGuide,
      @NonNull TextView tvNextReviewGuide, @NonNull RoundedTextView tvTitle,
      @NonNull ViewPager2 vpReviewDetail) {
    this.rootView = rootView;
    this.clNextProductGuide = clNextProductGuide;
    this.clNextReviewGuide = clNextReviewGuide;
    this.flCartNum = flCartNum;
    this.ivBack = ivBack;
    this.ivCart = ivCart;
    this.ivNextProductGuide = ivNextProductGuide;
    this.ivNextReviewGuide = ivNextReviewGuide;
    this.tvNextProductGuide = tvNextProductGuide;
    this.tvNextReviewGuide = tvNextReviewGuide;
    this.tvTitle = tvTitle;
    this.vpReviewDetail = vpReviewDetail;
  }

  @Override
  @NonNull
  public FrameLayout getView() {
    return rootView;
  }

  @NonNull
  public static ProductGuideBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup; because lookups stop at the first null, the thrown
    // message names only the earliest missing id in this order, even if later ones are missing
    // too.
    int id;
    missingId: {
      id = R.id.cl_next_product_guide;
      ConstraintLayout clNextProductGuide = ViewBindings.findChildViewById(rootView, id);
      if (clNextProductGuide == null) {
        break missingId;
      }

      id = R.id.cl_next_review_guide;
      ConstraintLayout clNextReviewGuide = ViewBindings.findChildViewById(rootView, id);
      if (clNextReviewGuide == null) {
        break missingId;
      }

      id = R.id.fl_cart_num;
      // Each lookup is checked against the declared type at assignment, so a view with this id of
      // a different class, such as a plain FrameLayout, throws ClassCastException instead of
      // breaking to the missing-view path.
      BadgeFrameLayout flCartNum = ViewBindings.findChildViewById(rootView, id);
      if (flCartNum == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_cart;
      ImageView ivCart = ViewBindings.findChildViewById(rootView, id);
      if (ivCart == null) {
        break missingId;
      }

      id = R.id.iv_next_product_guide;
      RatioImageView ivNextProductGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivNextProductGuide == null) {
        break missingId;
      }

      id = R.id.iv_next_review_guide;
      RatioImageView ivNextReviewGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivNextReviewGuide == null) {
        break missingId;
      }

      id = R.id.tv_next_product_guide;
      TextView tvNextProductGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvNextProductGuide == null) {
        break missingId;
      }

      id = R.id.tv_next_review_guide;
      TextView tvNextReviewGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvNextReviewGuide == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      // The id here is tvTitle, not the underscore form used by the other ids, so the layout must
      // declare exactly that name.
      RoundedTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vp_review_detail;
      // Last lookup; with all eleven found, control falls through to the return and the
      // missing-view code after the block is skipped.
      ViewPager2 vpReviewDetail = ViewBindings.findChildViewById(rootView, id);
      if (vpReviewDetail == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after every child exists, so a wrong root type
      // surfaces as ClassCastException only when no child is missing.
      return new ProductGuideBinding((FrameLayout) rootView, clNextProductGuide, clNextReviewGuide,
          flCartNum, ivBack, ivCart, ivNextProductGuide, ivNextReviewGuide, tvNextProductGuide,
          tvNextReviewGuide, tvTitle, vpReviewDetail);
    }
    // Converts the numeric id to its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
