/*
 * Binds a banner layout whose root is a RelativeLayout holding an auto-scrolling looping pager and
 * a circle page indicator. The caller passes an already inflated view to bind. bind looks up both
 * children by ID and hands them, with the root, to the private constructor, which stores them in
 * final fields. If a child is missing, bind throws a NullPointerException naming that resource.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fz.viewpager2.AutoScrollLoopViewPager2;
import com.fz.viewpager2.indicator.CirclePageIndicator;
import com.valvato.app.ralravo.R;

public final class BannerPagerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final AutoScrollLoopViewPager2 pager;

  @NonNull
  public final CirclePageIndicator indicator;

  /**
   * Holds the same object as root, since bind casts rootView once for each.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  private BannerPagerBinding(@NonNull RelativeLayout root,
      @NonNull AutoScrollLoopViewPager2 pager, @NonNull CirclePageIndicator indicator,
      @NonNull RelativeLayout rootLayout) {
    this.root = root;
    this.pager = pager;
    this.indicator = indicator;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static BannerPagerBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, the message names the child that was not
    // found. For example, if the pager is found but the indicator is not, id is still
    // circle_indicator when the exception is built.
    int id;
    missingId: {
      id = R.id.auto_scroll_loop_view_pager;
      AutoScrollLoopViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.circle_indicator;
      CirclePageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // The cast is not null-checked; a root of another type throws ClassCastException here, after
      // both children were found.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new BannerPagerBinding((RelativeLayout) rootView, pager, indicator, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
