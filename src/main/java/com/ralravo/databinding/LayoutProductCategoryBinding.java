/*
 * Binds seven required views under the LinearLayout root of R.layout.layout_product_category:
 * three FrameLayouts, each paired with a TextView, and a plain View. It is built either from its
 * own inflate overloads or, as FragmentProductListBinding.bind does, by calling bind on a subtree
 * of a larger layout. In that case getRoot returns the subtree root, not the root of the whole
 * layout.
 */
package com.ralravo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.valvato.app.ralravo.R;

/** View binding over R.layout.layout_product_category. */
public final class LayoutProductCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flSort;

  @NonNull
  public final TextView tvSort;

  @NonNull
  public final FrameLayout flSeeAll;

  @NonNull
  public final TextView tvSeeAll;

  @NonNull
  public final FrameLayout flFilter;

  @NonNull
  public final TextView tvFilter;

  /**
   * Typed as plain View, so any view class satisfies bind's lookup for R.id.line; only its
   * presence is checked.
   */
  @NonNull
  public final View line;

  private LayoutProductCategoryBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flSort, @NonNull TextView tvSort, @NonNull FrameLayout flSeeAll, @NonNull TextView tvSeeAll, @NonNull FrameLayout flFilter, @NonNull TextView tvFilter, @NonNull View line) {
    this.rootView = rootView;
    this.flSort = flSort;
    this.tvSort = tvSort;
    this.flSeeAll = flSeeAll;
    this.tvSeeAll = tvSeeAll;
    this.flFilter = flFilter;
    this.tvFilter = tvFilter;
    this.line = line;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProductCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since the root is added with
   * parent.addView after inflation.
   */
  @NonNull
  public static LayoutProductCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_product_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById also matches rootView itself, so a root carrying one of these IDs would be bound
   * to that field. Lookups go sort, see-all, filter, then line, and the first missing one ends
   * bind with a NullPointerException naming it.
   */
  @NonNull
  public static LayoutProductCategoryBinding bind(@NonNull View rootView) {
    FrameLayout flSort = rootView.findViewById(R.id.fl_sort);
    if (flSort == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.fl_sort));
    }
    TextView tvSort = rootView.findViewById(R.id.tv_sort);
    if (tvSort == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_sort));
    }
    FrameLayout flSeeAll = rootView.findViewById(R.id.fl_see_all);
    if (flSeeAll == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.fl_see_all));
    }
    TextView tvSeeAll = rootView.findViewById(R.id.tv_see_all);
    if (tvSeeAll == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_see_all));
    }
    FrameLayout flFilter = rootView.findViewById(R.id.fl_filter);
    if (flFilter == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.fl_filter));
    }
    TextView tvFilter = rootView.findViewById(R.id.tv_filter);
    if (tvFilter == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_filter));
    }
    View line = rootView.findViewById(R.id.line);
    if (line == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.line));
    }
    // When called from FragmentProductListBinding.bind, this cast applies to the view at
    // R.id.ll_product_category, so that included element has to be a LinearLayout.
    return new LayoutProductCategoryBinding((LinearLayout) rootView, flSort, tvSort, flSeeAll, tvSeeAll, flFilter, tvFilter, line);
  }
}
