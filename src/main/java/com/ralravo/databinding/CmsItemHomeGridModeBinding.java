/*
 * Binds the RecyclerView at R.id.recycler_view under the FrameLayout root of
 * R.layout.cms_item_home_grid_mode. Both inflate overloads go through bind, so a missing ID fails
 * at creation with NullPointerException.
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

/** View binding over R.layout.cms_item_home_grid_mode. */
public final class CmsItemHomeGridModeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private CmsItemHomeGridModeBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmsItemHomeGridModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmsItemHomeGridModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cms_item_home_grid_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmsItemHomeGridModeBinding bind(@NonNull View rootView) {
    // findViewById checks rootView itself and then its descendants depth first, and returns the
    // first match. The field therefore reaches only one view with R.id.recycler_view in this
    // subtree.
    RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.recycler_view));
    }
    // Throws ClassCastException here if the root is not a FrameLayout.
    return new CmsItemHomeGridModeBinding((FrameLayout) rootView, recyclerView);
  }
}
