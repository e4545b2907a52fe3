/*
 * Binds the product preview layout: a FrameLayout root holding an auto-scrolling looping
 * ViewPager2, its circle page indicator and the imgClear image.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.fz.viewpager2.AutoScrollLoopViewPager2;
import com.fz.viewpager2.indicator.CirclePageIndicator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvato.app.ralravo.R;

/** The views of layout ActivityProductPreviewBinding that the code uses. */
public final class ActivityProductPreviewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AutoScrollLoopViewPager2 vpPreviewProduct;

  @NonNull
  public final CirclePageIndicator tabCircleProduct;

  @NonNull
  public final ImageView imgClear;

  private ActivityProductPreviewBinding(@NonNull FrameLayout rootView, @NonNull AutoScrollLoopViewPager2 vpPreviewProduct, @NonNull CirclePageIndicator tabCircleProduct, @NonNull ImageView imgClear) {
    this.rootView = rootView;
    this.vpPreviewProduct = vpPreviewProduct;
    this.tabCircleProduct = tabCircleProduct;
    this.imgClear = imgClear;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root gets layout params from parent, then adds it by hand
    // when asked. attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.activity_product_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductPreviewBinding bind(@NonNull View rootView) {
    // Each required view is looked up under the root. A missing one throws with its resource name,
    // so a layout edit that drops or renames the id fails at bind time.
    AutoScrollLoopViewPager2 vpPreviewProduct = ViewBindings.findChildViewById(rootView, R.id.vp_preview_product);
    if (vpPreviewProduct == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.vp_preview_product));
    }
    CirclePageIndicator tabCircleProduct = ViewBindings.findChildViewById(rootView, R.id.tab_circle_product);
    if (tabCircleProduct == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tab_circle_product));
    }
    ImageView imgClear = ViewBindings.findChildViewById(rootView, R.id.img_clear);
    if (imgClear == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.img_clear));
    }
    // The root must be a FrameLayout, or this cast throws. The views are checked in field order,
    // so when several are missing only the first, the pager's id, is reported.
    return new ActivityProductPreviewBinding((FrameLayout) rootView, vpPreviewProduct, tabCircleProduct, imgClear);
  }
}
