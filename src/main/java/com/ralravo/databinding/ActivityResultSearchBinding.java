/*
 * Wraps an inflated activity_result_search tree whose root is a DrawerLayout. It exposes a content
 * LinearLayout, toolbar, search view, an included search-correction layout, a FrameLayout, a
 * filter LinearLayout with its RecyclerView, and two text views. bind fetches each view under the
 * root by id and throws NullPointerException naming the first missing id. The included layout is
 * bound through its own binding class. The root appears twice, as rootView and as drawer, which
 * are the same object.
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
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.valvato.app.ralravo.R;

/** View binding over R.layout.activity_result_search. */
public final class ActivityResultSearchBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * The same object as rootView. It is taken from the root itself rather than looked up, so it
   * needs no null check.
   */
  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SearchView searchView;

  /**
   * A nested binding over the included layout, built from the view found under search_correct.
   */
  @NonNull
  public final LayoutSearchCorrectBinding searchCorrect;

  @NonNull
  public final FrameLayout flFrameContent;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final RecyclerView rvFilters;

  @NonNull
  public final TextView tvFilterReset;

  @NonNull
  public final TextView tvFilterSubmit;

  private ActivityResultSearchBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawer, @NonNull LinearLayout llContent, @NonNull Toolbar toolbar, @NonNull SearchView searchView, @NonNull LayoutSearchCorrectBinding searchCorrect, @NonNull FrameLayout flFrameContent, @NonNull LinearLayout llFilter, @NonNull RecyclerView rvFilters, @NonNull TextView tvFilterReset, @NonNull TextView tvFilterSubmit) {
    this.rootView = rootView;
    this.drawer = drawer;
    this.llContent = llContent;
    this.toolbar = toolbar;
    this.searchView = searchView;
    this.searchCorrect = searchCorrect;
    this.flFrameContent = flFrameContent;
    this.llFilter = llFilter;
    this.rvFilters = rvFilters;
    this.tvFilterReset = tvFilterReset;
    this.tvFilterSubmit = tvFilterSubmit;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResultSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResultSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false keeps inflate from attaching, so parent only supplies layout params and
    // the addView below is the single attach.
    View root = inflater.inflate(R.layout.activity_result_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResultSearchBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException unless the layout root is a DrawerLayout, and it runs
    // before any id lookup.
    DrawerLayout drawer = (DrawerLayout) rootView;
    // Each remaining view is searched from the root down, the root itself included.
    LinearLayout llContent = rootView.findViewById(R.id.ll_content);
    if (llContent == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ll_content));
    }
    Toolbar toolbar = rootView.findViewById(R.id.toolbar);
    if (toolbar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.toolbar));
    }
    SearchView searchView = rootView.findViewById(R.id.search_view);
    if (searchView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.search_view));
    }
    // Fetched as a plain View because the included layout's own binding class does the typing.
    View searchCorrectView = rootView.findViewById(R.id.search_correct);
    if (searchCorrectView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.search_correct));
    }
    // The included layout is bound here, before the lookups that follow, so anything this call
    // throws ends bind early.
    LayoutSearchCorrectBinding searchCorrect = LayoutSearchCorrectBinding.bind(searchCorrectView);
    FrameLayout flFrameContent = rootView.findViewById(R.id.fl_frame_content);
    if (flFrameContent == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.fl_frame_content));
    }
    LinearLayout llFilter = rootView.findViewById(R.id.ll_filter);
    if (llFilter == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ll_filter));
    }
    RecyclerView rvFilters = rootView.findViewById(R.id.rv_filters);
    if (rvFilters == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rv_filters));
    }
    TextView tvFilterReset = rootView.findViewById(R.id.tv_filter_reset);
    if (tvFilterReset == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_filter_reset));
    }
    TextView tvFilterSubmit = rootView.findViewById(R.id.tv_filter_submit);
    if (tvFilterSubmit == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_filter_submit));
    }
    // rootView is cast again, and drawer came from the same cast above, so both fields hold one
    // view.
    return new ActivityResultSearchBinding((DrawerLayout) rootView, drawer, llContent, toolbar, searchView, searchCorrect, flFrameContent, llFilter, rvFilters, tvFilterReset, tvFilterSubmit);
  }
}
