/*
 * Binds the home_cms_fragment layout, a LinearLayout root, to a toolbar frame, a TabLayout, a
 * MultiStateView and a ViewPager2. inflate builds the layout and calls bind, which checks the four
 * children in that order. bind returns a binding only when all four exist, and otherwise throws
 * with the resource name of the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.fz.multistateview.MultiStateView;
import com.google.android.material.tabs.TabLayout;
import com.valvato.app.ralravo.R;

/** The views of home_cms_fragment that its code binds. */
public final class HomeCmsFragmentBinding implements ViewBinding {
  /**
   * Private, unlike the child fields, so the root is reached only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flToolbar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MultiStateView multiStateView;

  @NonNull
  public final ViewPager2 viewPager;

  private HomeCmsFragmentBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flToolbar, @NonNull TabLayout tabLayout, @NonNull MultiStateView multiStateView, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.flToolbar = flToolbar;
    this.tabLayout = tabLayout;
    this.multiStateView = multiStateView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCmsFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching means the view returned is the layout's root, which bind needs;
    // when attachToParent is true the root is then added to the parent.
    View root = inflater.inflate(R.layout.home_cms_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCmsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out to the single throw below, and id keeps the last id tried; if
    // multi_state_view is missing, id is R.id.multi_state_view and view_pager is never looked up.
    missingId: {
      id = R.id.fl_toolbar;
      FrameLayout flToolbar = ViewBindings.findChildViewById(rootView, id);
      if (flToolbar == null) {
        break missingId;
      }
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      id = R.id.multi_state_view;
      MultiStateView multiStateView = ViewBindings.findChildViewById(rootView, id);
      if (multiStateView == null) {
        break missingId;
      }
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      // Reached only after all four lookups succeed; the cast requires the layout's root to be a
      // LinearLayout.
      return new HomeCmsFragmentBinding((LinearLayout) rootView, flToolbar, tabLayout, multiStateView, viewPager);
    }
    // The numeric id is turned into its resource name so the message identifies the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
