/*
 * Stand-in for BaseRecyclerViewAdapterHelper 3.x's BaseLoadMoreView (no registry serves that
 * library): the footer row that shows one of its four state views.
 */
package com.chad.library.adapter.base.loadmore;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Shows the one state view that matches the status, hides the other three as GONE, and skips any
 * getter that returns null.
 */
public abstract class BaseLoadMoreView {

    public void convert(BaseViewHolder holder, int position, LoadMoreStatus loadMoreStatus) {
        show(getLoadingView(holder), loadMoreStatus == LoadMoreStatus.Loading);
        show(getLoadComplete(holder), loadMoreStatus == LoadMoreStatus.Complete);
        show(getLoadFailView(holder), loadMoreStatus == LoadMoreStatus.Fail);
        show(getLoadEndView(holder), loadMoreStatus == LoadMoreStatus.End);
    }

    private static void show(View view, boolean shown) {
        if (view != null) {
            view.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }

    public abstract View getRootView(ViewGroup parent);

    public abstract View getLoadingView(BaseViewHolder holder);

    public abstract View getLoadComplete(BaseViewHolder holder);

    public abstract View getLoadEndView(BaseViewHolder holder);

    public abstract View getLoadFailView(BaseViewHolder holder);
}
