/*
 * Binds a one-image item layout. inflate builds item_ratio_image_view, optionally adds it to the
 * container, and passes its root to bind. bind finds the image view and wraps it together with the
 * FrameLayout root, or throws naming image_view when that view is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.ralravo.view.widget.RatioImageView;
import com.valvato.app.ralravo.R;

public final class RatioImageItemBinding implements androidx.viewbinding.ViewBinding{
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RatioImageView imageView;

  private RatioImageItemBinding(@NonNull FrameLayout rootView,
      @NonNull RatioImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatioImageItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup container, boolean attachToParent) {
    // attach is false so inflate returns the item root itself, which bind needs; a given container
    // only supplies layout parameters here.
    View root = inflater.inflate(R.layout.item_ratio_image_view, container, false);
    if (attachToParent) {
      // Requires a non-null container whenever attachToParent is true.
      container.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatioImageItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    missingId: {
      id = R.id.image_view;
      RatioImageView imageView = (RatioImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      return new RatioImageItemBinding((FrameLayout) rootView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
