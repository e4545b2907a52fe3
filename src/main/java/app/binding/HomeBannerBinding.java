/*
 * Creates the home banner item, a FrameLayout holding one RatioImageView, either from scratch or
 * from an existing view. inflate always inflates cms_item_home_banner_view without attaching it.
 * It adds the root to the parent only when asked, then delegates to bind. bind finds the image by
 * ID and wraps it with the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralravo.view.widget.RatioImageView;
import com.valvato.app.ralravo.R;

public final class HomeBannerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RatioImageView ivImage;

  private HomeBannerBinding(@NonNull FrameLayout rootView, @NonNull RatioImageView ivImage) {
    this.rootView = rootView;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBannerBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the item's own root rather than the parent, which bind
    // then casts to FrameLayout; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.cms_item_home_banner_view, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only required child; if it is missing, the exception names iv_image.
      id = R.id.iv_image;
      RatioImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      return new HomeBannerBinding((FrameLayout) rootView, ivImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
