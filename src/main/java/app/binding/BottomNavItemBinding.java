/*
 * Holds typed references to the views of a bottom navigation item so callers can use fields
 * instead of repeated id lookups. The static bind method is the only way to build an instance. It
 * searches the given view's children for each required id in turn, stops at the first one that is
 * absent, and throws a NullPointerException naming that id. The given view itself becomes both
 * root and container, and getView returns it to ViewProvider users.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;

import com.ralravo.view.widget.badge.BadgeView;
import com.fz.imageloader.widget.RatioImageView;
import com.valvato.app.ralravo.R;

import androidx.viewbinding.ViewBindings;
import ui.view.ViewProvider;

public final class BottomNavItemBinding implements ViewProvider {
  @NonNull
  public final MotionLayout root;

  @NonNull
  public final RatioImageView gifIcon;

  @NonNull
  public final RatioImageView iconImage;

  @NonNull
  public final RatioImageView scaleIcon;

  @NonNull
  public final TextView itemText;

  /**
   * Same MotionLayout object as root, because bind passes the cast view for both parameters.
   */
  @NonNull
  public final MotionLayout container;

  @NonNull
  public final BadgeView badgeView;

  @NonNull
  public final View maskCircle;

  /**
   * Private, so instances come only from bind, which passes only values it has checked for null.
   */
  private BottomNavItemBinding(@NonNull final MotionLayout root,
      @NonNull final RatioImageView gifIcon, @NonNull final RatioImageView iconImage,
      @NonNull final RatioImageView scaleIcon, @NonNull final TextView itemText,
      @NonNull final MotionLayout container, @NonNull final BadgeView badgeView,
      @NonNull final View maskCircle) {
    this.root = root;
    this.gifIcon = gifIcon;
    this.iconImage = iconImage;
    this.scaleIcon = scaleIcon;
    this.itemText = itemText;
    this.container = container;
    this.badgeView = badgeView;
    this.maskCircle = maskCircle;
  }

  @Override
  @NonNull
  public MotionLayout getView() {
    return root;
  }

  /**
   * Bind a view hierarchy to a new binding.
   */
  @NonNull
  public static BottomNavItemBinding bind(@NonNull final View view) {
    int id;
    // Each lookup first stores its id in id, so breaking out of this labeled block leaves id
    // naming the view that was not found. For example, a missing text view leaves id at
    // R.id.bottom_navigation_item_text for the message below.
    missingId: {
      id = R.id.bottom_navigation_item_gif_icon;
      final RatioImageView gifIcon = (RatioImageView) ViewBindings.findChildViewById(view, R.id.bottom_navigation_item_gif_icon);
      if (gifIcon == null) {
        break missingId;
      }
      id = R.id.bottom_navigation_item_icon;
      final RatioImageView iconImage = (RatioImageView) ViewBindings.findChildViewById(view, R.id.bottom_navigation_item_icon);
      if (iconImage == null) {
        break missingId;
      }
      id = R.id.bottom_navigation_item_scale_icon;
      final RatioImageView scaleIcon = (RatioImageView) ViewBindings.findChildViewById(view, R.id.bottom_navigation_item_scale_icon);
      if (scaleIcon == null) {
        break missingId;
      }
      id = R.id.bottom_navigation_item_text;
      final TextView itemText = (TextView) ViewBindings.findChildViewById(view, R.id.bottom_navigation_item_text);
      if (itemText == null) {
        break missingId;
      }
      // The cast runs only after four lookups succeed, so a view that is not a MotionLayout throws
      // ClassCastException here rather than the missing-id error.
      final MotionLayout root = (MotionLayout) view;
      id = R.id.tv_badge;
      final BadgeView badgeView = (BadgeView) ViewBindings.findChildViewById(view, R.id.tv_badge);
      if (badgeView == null) {
        break missingId;
      }
      id = R.id.v_mask_circle;
      final View maskCircle = ViewBindings.findChildViewById(view, R.id.v_mask_circle);
      if (maskCircle == null) {
        break missingId;
      }
      return new BottomNavItemBinding(root, gifIcon, iconImage, scaleIcon, itemText, root, badgeView, maskCircle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }
}
