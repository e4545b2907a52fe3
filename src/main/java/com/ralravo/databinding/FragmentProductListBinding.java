/*
 * Binds the LinearLayout root of R.layout.fragment_product_list and, within it, a nested
 * LayoutProductCategoryBinding plus five typed views. bind finds the included category layout by
 * R.id.ll_product_category and passes that view to LayoutProductCategoryBinding.bind, so the
 * nested binding's checks run partway through this one's. The remaining lookups search the whole
 * tree under rootView. An instance exists only when every lookup and cast has succeeded.
 */
package com.ralravo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.fz.multistateview.MultiStateView;
import com.ralravo.view.SeeAllDropView;
import com.valvato.app.ralravo.R;

/** View binding over R.layout.fragment_product_list. */
public final class FragmentProductListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a second binding, not a view. Its getRoot is the view found at R.id.ll_product_category,
   * and its own fields come from that subtree.
   */
  @NonNull
  public final LayoutProductCategoryBinding llProductCategory;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final MultiStateView multiStateView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SeeAllDropView seeAllView;

  private FragmentProductListBinding(@NonNull LinearLayout rootView, @NonNull LayoutProductCategoryBinding llProductCategory, @NonNull FrameLayout flContent, @NonNull MultiStateView multiStateView, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull RecyclerView recyclerView, @NonNull SeeAllDropView seeAllView) {
    this.rootView = rootView;
    this.llProductCategory = llProductCategory;
    this.flContent = flContent;
    this.multiStateView = multiStateView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.recyclerView = recyclerView;
    this.seeAllView = seeAllView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_product_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductListBinding bind(@NonNull View rootView) {
    // Looked up as a plain View first so the null check can name R.id.ll_product_category. The
    // nested bind then requires this view to be a LinearLayout holding fl_sort, tv_sort,
    // fl_see_all, tv_see_all, fl_filter, tv_filter and line. Otherwise it throws its own
    // NullPointerException or ClassCastException.
    View llProductCategoryView = rootView.findViewById(R.id.ll_product_category);
    if (llProductCategoryView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ll_product_category));
    }
    LayoutProductCategoryBinding llProductCategory = LayoutProductCategoryBinding.bind(llProductCategoryView);
    // This and the later lookups run only if the nested bind succeeded, so a broken category
    // layout is reported before a missing fl_content.
    FrameLayout flContent = rootView.findViewById(R.id.fl_content);
    if (flContent == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.fl_content));
    }
    MultiStateView multiStateView = rootView.findViewById(R.id.multi_state_view);
    if (multiStateView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.multi_state_view));
    }
    SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
    if (swipeRefreshLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.swipe_refresh_layout));
    }
    // findViewById returns the first R.id.recycler_view it meets under rootView, depth first. If
    // another view earlier in the tree reused that ID, it would be picked instead.
    RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.recycler_view));
    }
    SeeAllDropView seeAllView = rootView.findViewById(R.id.see_all_view);
    if (seeAllView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.see_all_view));
    }
    return new FragmentProductListBinding((LinearLayout) rootView, llProductCategory, flContent, multiStateView, swipeRefreshLayout, recyclerView, seeAllView);
  }
}
