/*
 * Turns RecyclerView scroll events into page-style callbacks. On each scroll-state change it asks
 * the SnapHelper which view it would snap to, maps that view to an adapter position and passes the
 * state and position to the listener. When scrolling goes idle on a position other than the last
 * one reported, it also reports a page selection. Raw scroll deltas are passed straight through,
 * and selectedPosition is the only state kept between callbacks.
 */
package com.ralravo.kt_review.recommend;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

public class PageScrollListener extends RecyclerView.OnScrollListener {
    public SnapHelper snapHelper;
    public PageChangeListener pageListener;
    /**
     * Starts at -1 so the first idle state always reports a selection, even when it lands on
     * position 0.
     */
    public int selectedPosition = -1;

    public PageScrollListener(SnapHelper snapHelper, PageChangeListener pageListener) {
        this.snapHelper = snapHelper;
        this.pageListener = pageListener;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        View snapView = snapHelper.findSnapView(layoutManager);
        // Stays 0 when no snap view is found, for example when the list is empty, so that case is
        // reported as page 0.
        int position = 0;
        if (null != snapView) {
            position = layoutManager.getPosition(snapView);
        }
        // With no listener, nothing is reported and selectedPosition is not updated either.
        if (null != pageListener) {
            pageListener.onPageScrollStateChanged(recyclerView, newState, position);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Example: the user swipes from page 2 to page 3 and it settles, so
                // selectedPosition goes from 2 to 3 and onPageSelected(3) fires. A drag that
                // settles back on page 2 fires nothing.
                if (selectedPosition != position) {
                    selectedPosition = position;
                    pageListener.onPageSelected(selectedPosition);
                }
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (null != pageListener) {
            pageListener.onPageScrolled(recyclerView, dx, dy);
        }
    }

    public interface PageChangeListener {
        void onPageScrollStateChanged(RecyclerView recyclerView, int newState, int currentPosition);

        /**
         * 当页面滚动后执行的回调事件，在onScrolled()方法中回调
         *
         * @param recyclerView recyclerView
         * @param dx           激活的目前位置波滚动的 x 轴偏移量
         * @param dy           激活的目前位置波滚动的 y 轴偏移量
         */
        void onPageScrolled(RecyclerView recyclerView, int dx, int dy);

        /**
         * 页面选中时执行的回调事件，在onScrollStateChanged方法中回调 当newState == RecyclerView.SCROLL_STATE_IDLE
         *
         * @param currentPosition 滚动当前位置的 index
         */
        void onPageSelected(int currentPosition);
    }
}
