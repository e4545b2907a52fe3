/*
 * Binds a splash ad view: a RelativeLayout root holding a ratio-sized image and a skip-ad text.
 * bind looks up the image, then the skip text, and throws naming the first one missing; the root
 * is cast last.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fz.imageloader.widget.RatioImageView;
import com.valvato.app.ralravo.R;

import androidx.viewbinding.ViewBindings;
import ui.view.ViewProvider;

public final class SplashAdBinding implements ViewProvider {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RatioImageView image;

  @NonNull
  public final TextView skipAd;

  private SplashAdBinding(@NonNull RelativeLayout rootView, @NonNull RatioImageView image,
      @NonNull TextView skipAd) {
    this.rootView = rootView;
    this.image = image;
    this.skipAd = skipAd;
  }

  @Override
  @NonNull
  public RelativeLayout getView() {
    return rootView;
  }

  @NonNull
  public static SplashAdBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // If both children are absent, image_view is the one reported, since it is checked first.
      id = R.id.image_view;
      RatioImageView image = (RatioImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tv_skip_ad;
      TextView skipAd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (skipAd == null) {
        break missingId;
      }

      // The cast runs only after both children are found, so a root of the wrong type fails with
      // ClassCastException rather than a missing-view error.
      return new SplashAdBinding((RelativeLayout) rootView, image, skipAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
