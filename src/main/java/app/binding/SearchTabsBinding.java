/*
 * Binds a LinearLayout root holding a search row, a TabLayout and a FixedViewPager, where the
 * search row is an included layout exposed as a SearchSkipBinding. bind looks up ll_search and
 * hands it to SearchSkipBinding.bind, then checks tab_layout and view_pager, throwing with the
 * first missing ID's name.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralravo.view.widget.viewpager.FixedViewPager;
import com.valvato.app.ralravo.R;
import com.google.android.material.tabs.TabLayout;

public final class SearchTabsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * Built from the ll_search view, not from this root; its own root is that view cast to
   * LinearLayout.
   */
  @NonNull
  public final SearchSkipBinding searchLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final FixedViewPager viewPager;

  private SearchTabsBinding(@NonNull LinearLayout root, @NonNull SearchSkipBinding searchLayout,
      @NonNull TabLayout tabLayout, @NonNull FixedViewPager viewPager) {
    this.root = root;
    this.searchLayout = searchLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SearchTabsBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.ll_search;
      View searchLayout = ViewBindings.findChildViewById(view, id);
      if (searchLayout == null) {
        break missingId;
      }
      // If ll_skip_search is absent inside the included row, SearchSkipBinding.bind throws its own
      // NullPointerException here, before tab_layout or view_pager is checked.
      SearchSkipBinding binding_searchLayout = SearchSkipBinding.bind(searchLayout);

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(view, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      FixedViewPager viewPager = ViewBindings.findChildViewById(view, id);
      if (viewPager == null) {
        break missingId;
      }

      return new SearchTabsBinding((LinearLayout) view, binding_searchLayout, tabLayout, viewPager);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
