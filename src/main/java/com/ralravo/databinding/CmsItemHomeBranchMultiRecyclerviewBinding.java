/*
 * Wraps the single RecyclerView at R.id.rv_banner_list under the FrameLayout root inflated from
 * R.layout.cms_item_home_branch_multi_recyclerview. inflate delegates to bind, which either
 * returns a binding with that view set or throws NullPointerException carrying the ID's resource
 * name.
 */
package com.ralravo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.valvato.app.ralravo.R;

/** View binding over R.layout.cms_item_home_branch_multi_recyclerview. */
public final class CmsItemHomeBranchMultiRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvBannerList;

  private CmsItemHomeBranchMultiRecyclerviewBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvBannerList) {
    this.rootView = rootView;
    this.rvBannerList = rvBannerList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmsItemHomeBranchMultiRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmsItemHomeBranchMultiRecyclerviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so the root's layout_ attributes become
    // LayoutParams of the parent's type. Attaching, when requested, is done afterwards by addView
    // and requires parent to be non-null.
    View root = inflater.inflate(R.layout.cms_item_home_branch_multi_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmsItemHomeBranchMultiRecyclerviewBinding bind(@NonNull View rootView) {
    RecyclerView rvBannerList = rootView.findViewById(R.id.rv_banner_list);
    if (rvBannerList == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rv_banner_list));
    }
    // Casting rootView to FrameLayout throws ClassCastException if bind is given a tree with a
    // different root type.
    return new CmsItemHomeBranchMultiRecyclerviewBinding((FrameLayout) rootView, rvBannerList);
  }
}
