/*
 * Wraps an inflated activity_community_user_review_report tree with a LinearLayout root, exposing
 * its toolbar, recycler view and submit text view. bind checks the three ids in order and throws
 * NullPointerException naming the first missing one before any binding exists. inflate is the
 * usual entry and passes the fresh tree to bind.
 */
package com.ralravo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.valvato.app.ralravo.R;

/** View binding over R.layout.activity_community_user_review_report. */
public final class ActivityCommunityUserReviewReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvSubmit;

  private ActivityCommunityUserReviewReportBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull RecyclerView recyclerView, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommunityUserReviewReportBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent and no attaching, so the caller has to add the result's root to a view
    // tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommunityUserReviewReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_community_user_review_report, parent, false);
    if (attachToParent) {
      // Only reached when a parent was given; attachToParent true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommunityUserReviewReportBinding bind(@NonNull View rootView) {
    // Ids are searched from the root down in depth-first order, so the first view carrying this id
    // is the one bound.
    Toolbar toolbar = rootView.findViewById(R.id.toolbar);
    if (toolbar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.toolbar));
    }
    RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.recycler_view));
    }
    TextView tvSubmit = rootView.findViewById(R.id.tv_submit);
    if (tvSubmit == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_submit));
    }
    // Fails with ClassCastException when the root is not a LinearLayout.
    return new ActivityCommunityUserReviewReportBinding((LinearLayout) rootView, toolbar, recyclerView, tvSubmit);
  }
}
