/*
 * Binds an inflated layout whose root is a ConstraintLayout to typed references for four
 * descendant views: a FrameLayout, an ImageView, a NestedScrollView and a TextView. bind finds
 * each one by id in a fixed order, then passes all four with the cast root to the private
 * constructor. If any lookup fails, no binding is built, and a NullPointerException naming the
 * missing id is thrown instead.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvato.app.ralravo.R;

public final class BigNotificationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout yepLayout;

  @NonNull
  public final ImageView bigImage;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView noteText;

  private BigNotificationBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull FrameLayout yepLayout, @NonNull ImageView bigImage,
                                 @NonNull NestedScrollView scrollView, @NonNull TextView noteText) {
    this.rootView = rootView;
    this.yepLayout = yepLayout;
    this.bigImage = bigImage;
    this.scrollView = scrollView;
    this.noteText = noteText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BigNotificationBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Every break out of this labeled block skips the return and lands on the exception below,
    // with id still holding the failed lookup. If several views are absent, only the first in
    // lookup order is reported.
    missingId: {
      id = R.id.fl_yep;
      FrameLayout yepLayout = ViewBindings.findChildViewById(rootView, id);
      if (yepLayout == null) {
        break missingId;
      }

      id = R.id.iv_big_notification;
      ImageView bigImage = ViewBindings.findChildViewById(rootView, id);
      if (bigImage == null) {
        break missingId;
      }

      id = R.id.nsv_image_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_nope;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      // The root cast runs only after every child is found, so a root that is not a
      // ConstraintLayout throws ClassCastException, not the missing-view error.
      return new BigNotificationBinding((ConstraintLayout) rootView, yepLayout, bigImage,
              scrollView, noteText);
    }
    // getResourceName turns the int id back into its full resource name, for example one ending in
    // id/iv_big_notification when the image is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
