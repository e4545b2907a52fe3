/*
 * Binds a RatioImageView and a CountdownView under the FrameLayout root of
 * R.layout.cms_item_home_one_branch. The inflate overloads inflate the layout and defer to bind,
 * which validates both IDs before calling the private constructor, so both fields are always set
 * on any instance.
 */
package com.ralravo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.fz.countdowntimer.CountdownView;
import com.ralravo.view.widget.RatioImageView;
import com.valvato.app.ralravo.R;

/** View binding over R.layout.cms_item_home_one_branch. */
public final class CmsItemHomeOneBranchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Named imageView but looked up in bind by R.id.iv_image, so a search of the layout for this
   * view needs that ID.
   */
  @NonNull
  public final RatioImageView imageView;

  @NonNull
  public final CountdownView cvCountdownTimer;

  private CmsItemHomeOneBranchBinding(@NonNull FrameLayout rootView, @NonNull RatioImageView imageView, @NonNull CountdownView cvCountdownTimer) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.cvCountdownTimer = cvCountdownTimer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmsItemHomeOneBranchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmsItemHomeOneBranchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView after inflation, not by the inflater. parent must be
    // non-null when it is true.
    View root = inflater.inflate(R.layout.cms_item_home_one_branch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmsItemHomeOneBranchBinding bind(@NonNull View rootView) {
    RatioImageView imageView = rootView.findViewById(R.id.iv_image);
    if (imageView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_image));
    }
    // If iv_image is missing, this lookup never runs, since the first NullPointerException ends
    // bind.
    CountdownView cvCountdownTimer = rootView.findViewById(R.id.cv_countdown_timer);
    if (cvCountdownTimer == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cv_countdown_timer));
    }
    return new CmsItemHomeOneBranchBinding((FrameLayout) rootView, imageView, cvCountdownTimer);
  }
}
