/*
 * Binds the main home screen, whose root is a CoordinatorLayout holding a bottom navigation view,
 * an inner ConstraintLayout, a fragment container and a banner image. bind resolves those four by
 * id beneath the root and stores the root twice, once as rootView and once as coordinatorLayout. A
 * missing child ends bind with an exception naming its id.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralravo.view.widget.RatioImageView;
import com.ralravo.view.widget.bottomnavigation.AtmosphereBottomNavigationView;
import com.valvato.app.ralravo.R;

public final class MainHomeBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Same object as rootView; it is set from the cast root in bind rather than found by id.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final AtmosphereBottomNavigationView bottomNavigation;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final RatioImageView rivRightBanner;

  private MainHomeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull AtmosphereBottomNavigationView bottomNavigation,
      @NonNull ConstraintLayout constraintLayout, @NonNull FrameLayout fragmentContainer,
      @NonNull RatioImageView rivRightBanner) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.bottomNavigation = bottomNavigation;
    this.constraintLayout = constraintLayout;
    this.fragmentContainer = fragmentContainer;
    this.rivRightBanner = rivRightBanner;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainHomeBinding bind(@NonNull View rootView) {
    // Remembers the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // This cast comes before any id is assigned. If the root is not a CoordinatorLayout, the
      // ClassCastException propagates straight out of bind without the missing-view message.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.bottom_navigation;
      AtmosphereBottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      // The constraintLayout field is filled from the view with id constraintLayout2.
      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.riv_right_banner;
      RatioImageView rivRightBanner = ViewBindings.findChildViewById(rootView, id);
      if (rivRightBanner == null) {
        break missingId;
      }

      // The root is cast a second time here; both casts yield the same object, so rootView and
      // coordinatorLayout are identical.
      return new MainHomeBinding((CoordinatorLayout) rootView, coordinatorLayout, bottomNavigation,
          constraintLayout, fragmentContainer, rivRightBanner);
    }
    // For example, a layout without fragment_container breaks after bottom_navigation and
    // constraintLayout2 succeed, leaving id at R.id.fragment_container for this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
