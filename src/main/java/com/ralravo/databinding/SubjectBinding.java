/*
 * Binds the activity_subject_list layout: a FrameLayout root holding a SwipeRefreshLayout, a
 * FloatInnerRecyclerView and an ImageView, with ids refresh_layout, recycler_view and back_to_top.
 * Both inflate overloads inflate the layout unattached, add it to the parent only when asked, and
 * pass it to bind. bind looks each child up by id and stops at the first one missing. The views
 * are public fields, so callers reach them directly, and getRoot gives the frame.
 */
package com.ralravo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.ralravo.module.subject.wiget.FloatInnerRecyclerView;
import com.valvato.app.ralravo.R;

/** View binding over R.layout.activity_subject_list. */
public final class SubjectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final FloatInnerRecyclerView recyclerView;

  @NonNull
  public final ImageView backToTop;

  private SubjectBinding(@NonNull FrameLayout rootView, @NonNull SwipeRefreshLayout refreshLayout, @NonNull FloatInnerRecyclerView recyclerView, @NonNull ImageView backToTop) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.backToTop = backToTop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding by hand below keeps the view from being added twice.
    // attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.activity_subject_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubjectBinding bind(@NonNull View rootView) {
    // Each lookup searches the whole tree under rootView, not just its direct children. A missing
    // id throws NullPointerException naming the resource, so no field is ever left null.
    SwipeRefreshLayout refreshLayout = rootView.findViewById(R.id.refresh_layout);
    if (refreshLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.refresh_layout));
    }
    FloatInnerRecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.recycler_view));
    }
    ImageView backToTop = rootView.findViewById(R.id.back_to_top);
    if (backToTop == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.back_to_top));
    }
    // The cast needs the layout's root to be a FrameLayout; any other root type throws
    // ClassCastException.
    return new SubjectBinding((FrameLayout) rootView, refreshLayout, recyclerView, backToTop);
  }
}
