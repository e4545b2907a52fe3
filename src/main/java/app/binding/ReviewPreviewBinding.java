/*
 * Gives typed access to a review preview layout: a close image, an indicator text, attribute and
 * content texts, and a ViewPager2. bind requires all five children under a ConstraintLayout root
 * and checks them in order. It throws naming the first absent ID, and it casts the root only once
 * every child is found.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.valvato.app.ralravo.R;

public final class ReviewPreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView tvIndicator;

  @NonNull
  public final TextView tvReviewAttr;

  @NonNull
  public final TextView tvReviewContent;

  @NonNull
  public final ViewPager2 vpPreviewProduct;

  /**
   * Called only from bind, with every child already found.
   */
  private ReviewPreviewBinding(@NonNull ConstraintLayout root, @NonNull ImageView imgClose,
      @NonNull TextView tvIndicator, @NonNull TextView tvReviewAttr,
      @NonNull TextView tvReviewContent, @NonNull ViewPager2 vpPreviewProduct) {
    this.root = root;
    this.imgClose = imgClose;
    this.tvIndicator = tvIndicator;
    this.tvReviewAttr = tvReviewAttr;
    this.tvReviewContent = tvReviewContent;
    this.vpPreviewProduct = vpPreviewProduct;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ReviewPreviewBinding bind(@NonNull View view) {
    // Carries the current ID out of the labeled block when a lookup fails.
    int id;
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(view, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.tv_indicator;
      TextView tvIndicator = ViewBindings.findChildViewById(view, id);
      if (tvIndicator == null) {
        break missingId;
      }

      id = R.id.tv_review_attr;
      TextView tvReviewAttr = ViewBindings.findChildViewById(view, id);
      if (tvReviewAttr == null) {
        break missingId;
      }

      id = R.id.tv_review_content;
      TextView tvReviewContent = ViewBindings.findChildViewById(view, id);
      if (tvReviewContent == null) {
        break missingId;
      }

      id = R.id.vp_preview_product;
      // The lookup result is cast to ViewPager2 on assignment, so an element of another class
      // fails here with ClassCastException rather than with the missing-view error.
      ViewPager2 vpPreviewProduct = ViewBindings.findChildViewById(view, id);
      if (vpPreviewProduct == null) {
        break missingId;
      }

      return new ReviewPreviewBinding((ConstraintLayout) view, imgClose, tvIndicator, tvReviewAttr, tvReviewContent, vpPreviewProduct);
    }
    // If several children are absent, only the earliest in the sequence img_close, tv_indicator,
    // tv_review_attr, tv_review_content, vp_preview_product is named.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
