/*
 * Binds the home advertising item: a RelativeLayout root, also exposed as rootLayout, holding an
 * auto-scrolling looping ViewPager2 and its circle page indicator.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fz.viewpager2.AutoScrollLoopViewPager2;
import com.fz.viewpager2.indicator.CirclePageIndicator;
import com.valvato.app.ralravo.R;

/** The views of cms_item_home_advertising that its code binds. */
public final class CmsItemHomeAdvertisingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final AutoScrollLoopViewPager2 autoScrollLoopViewPager;

  @NonNull
  public final CirclePageIndicator indicator;

  private CmsItemHomeAdvertisingBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rootLayout, @NonNull AutoScrollLoopViewPager2 autoScrollLoopViewPager, @NonNull CirclePageIndicator indicator) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.autoScrollLoopViewPager = autoScrollLoopViewPager;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmsItemHomeAdvertisingBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root gets layout params from parent, then adds it by hand
    // when asked. attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.cms_item_home_advertising, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmsItemHomeAdvertisingBinding bind(@NonNull View rootView) {
    // id holds the id being looked up. When a lookup fails and breaks out of the block, the single
    // throw below names that view.
    int id;
    missingId: {
      // rootLayout is the root itself, cast rather than searched for. A root that is not a
      // RelativeLayout throws ClassCastException.
      RelativeLayout rootLayout = (RelativeLayout) rootView;
      id = R.id.auto_scroll_loop_view_pager;
      AutoScrollLoopViewPager2 autoScrollLoopViewPager = ViewBindings.findChildViewById(rootView, id);
      if (autoScrollLoopViewPager == null) {
        break missingId;
      }
      // This is reached only after the pager is found, so with both views missing the pager's id
      // is the one reported.
      id = R.id.circle_indicator;
      CirclePageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }
      return new CmsItemHomeAdvertisingBinding((RelativeLayout) rootView, rootLayout, autoScrollLoopViewPager, indicator);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
