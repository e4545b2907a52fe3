/*
 * Binds MessageListFragment's recyclerView and mSwipeView from the given root view during
 * construction, and ButterKnife throws if either id is missing or has the wrong type. unbind nulls
 * both fields and drops the target, so a second unbind throws IllegalStateException.
 */
package com.ralravo.message.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvato.app.ralravo.R;

public class MessageListFragment_ViewBinding implements Unbinder {
  public MessageListFragment target;

  public MessageListFragment_ViewBinding(MessageListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
    target.mSwipeView = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeView'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MessageListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mSwipeView = null;
  }
}
