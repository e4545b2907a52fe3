/*
 * Binds InspireListFragment's recycler view and swipe refresh layout by id from the inflated root,
 * and fails if either view is missing or of the wrong type. unbind clears both fields and its own
 * target, so the fragment stops holding the views and a second unbind call throws.
 */
package com.ralravo.view.fragment.inspire;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvato.app.ralravo.R;

public class InspireListFragment_ViewBinding implements Unbinder {
  public InspireListFragment target;

  public InspireListFragment_ViewBinding(InspireListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeView = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeView'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    InspireListFragment target = this.target;
    // The target is nulled on the first unbind, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeView = null;
  }
}
