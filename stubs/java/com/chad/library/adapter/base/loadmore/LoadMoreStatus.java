/*
 * Stand-in for BaseRecyclerViewAdapterHelper 3.x's LoadMoreStatus (no registry serves that library).
 */
package com.chad.library.adapter.base.loadmore;

public enum LoadMoreStatus {
    Complete, Loading, Fail, End
}
