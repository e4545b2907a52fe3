/*
 * Binds a preview pager layout whose RelativeLayout root holds a clear button, a circle page
 * indicator and an auto-scrolling looping pager. bind finds the three children by id and returns
 * them in a binding, or throws naming the first id missing.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.fz.viewpager2.AutoScrollLoopViewPager2;
import com.fz.viewpager2.indicator.CirclePageIndicator;
import com.valvato.app.ralravo.R;

public final class PreviewPagerBinding implements androidx.viewbinding.ViewBinding{
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imgClear;

  @NonNull
  public final CirclePageIndicator tabCircleProduct;

  @NonNull
  public final AutoScrollLoopViewPager2 vpPreviewProduct;

  private PreviewPagerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgClear,
      @NonNull CirclePageIndicator tabCircleProduct,
      @NonNull AutoScrollLoopViewPager2 vpPreviewProduct) {
    this.rootView = rootView;
    this.imgClear = imgClear;
    this.tabCircleProduct = tabCircleProduct;
    this.vpPreviewProduct = vpPreviewProduct;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewPagerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // Checks go img_clear, tab_circle_product, vp_preview_product; the first miss breaks to the
    // throw, so only one id is ever reported.
    missingId: {
      id = R.id.img_clear;
      ImageView imgClear = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imgClear == null) {
        break missingId;
      }

      id = R.id.tab_circle_product;
      // A view of another type at this id causes ClassCastException here rather than the
      // missing-view message.
      CirclePageIndicator tabCircleProduct = (CirclePageIndicator) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tabCircleProduct == null) {
        break missingId;
      }

      id = R.id.vp_preview_product;
      AutoScrollLoopViewPager2 vpPreviewProduct = (AutoScrollLoopViewPager2) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (vpPreviewProduct == null) {
        break missingId;
      }

      // The passed root must be a RelativeLayout, otherwise this cast throws after all lookups
      // succeed.
      return new PreviewPagerBinding((RelativeLayout) rootView, imgClear, tabCircleProduct,
          vpPreviewProduct);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
