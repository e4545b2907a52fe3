/*
 * Shows and hides a bar as a RecyclerView scrolls, through the two abstract callbacks. Each scroll
 * event reads the first visible position; at the top the bar is shown, elsewhere scroll distance
 * is summed in the direction that would flip the bar, and crossing 20 pixels flips it and clears
 * the sum. Only linear, grid and staggered grid layout managers are accepted.
 */
package com.ralravo.view.fragment.base;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public abstract class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    public int firstVisiblePosition = 0;
    public int accumulatedDy = 0;
    public boolean isBarVisible = true;

    public abstract void onBarShow();

    public abstract void onBarHide();

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            firstVisiblePosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else if (layoutManager instanceof GridLayoutManager) {
            firstVisiblePosition = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // Uses the position of the first span only.
            int[] firstPositions = ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(null);
            int min = firstPositions[0];
            firstVisiblePosition = min;
        } else {
            throw new RuntimeException("Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
        }

        // At position 0 the bar is forced visible; when it is already visible and the list cannot
        // scroll further up, onBarShow is still called again on each event.
        if (firstVisiblePosition == 0) {
            if (!isBarVisible) {
                this.onBarShow();
                isBarVisible = true;
            } else if (isBarVisible && !recyclerView.canScrollVertically(-1)) {
                this.onBarShow();
            }
        } else {
            // The threshold is checked before this event's dy is added, so with dy 15 then 10 the
            // sum reaches 25 and the bar hides only on the next event.
            if (accumulatedDy > 20 && isBarVisible) {
                this.onBarHide();
                isBarVisible = false;
                accumulatedDy = 0;
            } else if (accumulatedDy < -20 && !isBarVisible) {
                this.onBarShow();
                isBarVisible = true;
                accumulatedDy = 0;
            }
        }
        // Only movement towards a flip is summed, so when visible a dy of -5 after +15 leaves the
        // sum at 15 rather than 10.
        if ((isBarVisible && dy > 0) || (!isBarVisible && dy < 0)) {
            accumulatedDy += dy;
        }

    }

}
