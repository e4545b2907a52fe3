/*
 * Holds typed references to a CoordinatorLayout-rooted layout with an app bar, a tab header frame,
 * a tab strip, a divider and a pager. bind finds the five children by id in that order and stops
 * at the first missing one with a NullPointerException naming it. Otherwise it hands them and the
 * cast root to the private constructor, so no field is ever null.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralravo.view.widget.viewpager.FixedViewPager;
import com.valvato.app.ralravo.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout tabHeader;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Found under R.id.v_line as a plain View, so a view of any type under that id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final FixedViewPager viewPager;

  private TabPagerBinding(@NonNull CoordinatorLayout root, @NonNull AppBarLayout appBar,
      @NonNull FrameLayout tabHeader, @NonNull TabLayout tabLayout, @NonNull View divider,
      @NonNull FixedViewPager viewPager) {
    this.root = root;
    this.appBar = appBar;
    this.tabHeader = tabHeader;
    this.tabLayout = tabLayout;
    this.divider = divider;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static TabPagerBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    // With app_bar present but fl_tab_header missing, the second lookup breaks out with id equal
    // to R.id.fl_tab_header, and tab_layout is never searched.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.fl_tab_header;
      FrameLayout tabHeader = ViewBindings.findChildViewById(rootView, id);
      if (tabHeader == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.v_line;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.view_pager;
      FixedViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast happens last, so a root of another type throws ClassCastException only when
      // all five children exist.
      return new TabPagerBinding((CoordinatorLayout) rootView, appBar, tabHeader, tabLayout,
          divider, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
