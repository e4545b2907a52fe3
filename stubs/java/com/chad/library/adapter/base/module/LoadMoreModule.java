/*
 * Stand-in for BaseRecyclerViewAdapterHelper 3.x's LoadMoreModule marker (no registry serves that
 * library): an adapter that implements it offers a load-more row through getLoadMoreModule().
 */
package com.chad.library.adapter.base.module;

public interface LoadMoreModule {
}
