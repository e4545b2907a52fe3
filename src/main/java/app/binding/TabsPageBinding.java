/*
 * Holds typed references to a layout with an AppBarLayout, a toolbar container, a MultiStateView,
 * a TabLayout and a ViewPager2 under a LinearLayout root. bind looks up the five child ids in
 * order and throws a NullPointerException naming the first one that is missing. Only after all
 * five are found is the given view cast to LinearLayout and passed as root, which getView returns.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.fz.multistateview.MultiStateView;
import com.valvato.app.ralravo.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;
import ui.view.ViewProvider;

public final class TabsPageBinding implements ViewProvider {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Found by R.id.fl_toolbar.
   */
  @NonNull
  public final FrameLayout toolbarContainer;

  @NonNull
  public final MultiStateView multiStateView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private; only bind constructs it, after every lookup has succeeded.
   */
  private TabsPageBinding(@NonNull final LinearLayout root,
      @NonNull final AppBarLayout appBarLayout, @NonNull final FrameLayout toolbarContainer,
      @NonNull final MultiStateView multiStateView, @NonNull final TabLayout tabLayout,
      @NonNull final ViewPager2 viewPager) {
    this.root = root;
    this.appBarLayout = appBarLayout;
    this.toolbarContainer = toolbarContainer;
    this.multiStateView = multiStateView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getView() {
    return root;
  }

  /**
   * Bind a view hierarchy to a new binding.
   */
  @NonNull
  public static TabsPageBinding bind(@NonNull final View view) {
    int id;
    // id tracks the lookup in progress, so a break leaves it at the missing view. With tab_layout
    // absent, three lookups succeed and the message names R.id.tab_layout.
    missingId: {
      id = R.id.app_bar_layout;
      final AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, R.id.app_bar_layout);
      if (appBarLayout == null) {
        break missingId;
      }
      id = R.id.fl_toolbar;
      final FrameLayout toolbarContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.fl_toolbar);
      if (toolbarContainer == null) {
        break missingId;
      }
      id = R.id.multi_state_view;
      final MultiStateView multiStateView = (MultiStateView) ViewBindings.findChildViewById(view, R.id.multi_state_view);
      if (multiStateView == null) {
        break missingId;
      }
      id = R.id.tab_layout;
      final TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, R.id.tab_layout);
      if (tabLayout == null) {
        break missingId;
      }
      id = R.id.view_pager;
      final ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(view, R.id.view_pager);
      if (viewPager == null) {
        break missingId;
      }
      // The root cast is done last here, so a root of the wrong type only surfaces after all five
      // children are found.
      return new TabsPageBinding((LinearLayout) view, appBarLayout, toolbarContainer, multiStateView, tabLayout, viewPager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }
}
