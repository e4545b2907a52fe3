/*
 * Stand-in for BaseRecyclerViewAdapterHelper 3.x's OnLoadMoreListener (no registry serves that
 * library).
 */
package com.chad.library.adapter.base.listener;

public interface OnLoadMoreListener {
    void onLoadMore();
}
