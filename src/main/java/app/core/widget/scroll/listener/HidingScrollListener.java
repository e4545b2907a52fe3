/*
 * Turns vertical scroll deltas into onHide and onShow calls. It adds up dy only in the direction
 * that would flip the current state, and flips once that sum passes the threshold in pixels.
 * Reaching the top of the list always shows.
 */
package app.core.widget.scroll.listener;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Tells when a list scrolled far enough one way: onHide while it scrolls on down, onShow when it
 * scrolls back up or reaches its top.
 */
public abstract class HidingScrollListener extends RecyclerView.OnScrollListener {
    private static final int HIDE_THRESHOLD = 20;
    private int scrolledDistance;
    private boolean controlsVisible = true;

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // At the top of the list the controls show at once, whatever the running sum, and the sum
        // starts again from zero.
        if (!recyclerView.canScrollVertically(-1)) {
            if (!controlsVisible) {
                onShow();
                controlsVisible = true;
            }
            scrolledDistance = 0;
            return;
        }
        // The sum is checked before this call's dy is added. With dy of 15 and then 10, the sum
        // reaches 25 only after the second call, so onHide fires on the third call.
        if (scrolledDistance > HIDE_THRESHOLD && controlsVisible) {
            onHide();
            controlsVisible = false;
            scrolledDistance = 0;
        } else if (scrolledDistance < -HIDE_THRESHOLD && !controlsVisible) {
            onShow();
            controlsVisible = true;
            scrolledDistance = 0;
        }
        if ((controlsVisible && dy > 0) || (!controlsVisible && dy < 0)) {
            scrolledDistance += dy;
        }
    }

    public abstract void onHide();

    public abstract void onShow();
}
