/*
 * ViewPager that drives page turns from a main-thread Handler posting one Runnable.
 * startAutoScroll arms it, and each tick notifies both listeners, advances or wraps the page, and
 * posts itself again. The running flag, checked before and after the listeners, lets
 * stopAutoScroll, detaching or a listener halt the loop. Reaching the end without cycle ends the
 * loop too.
 */
package com.ralravo.view.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Banner pager that turns to the next page every interval while auto scroll runs, back to the first
 * after the last when cycling, and tells its listeners the interval that passed at each turn.
 */
public class AutoScrollLoopViewPager extends ViewPager {

    /**
     * The two listener types are independent; each tick calls both when set, this one first.
     */
    public interface OnLoopBannerChangeTimeListener {
        void onLoopBannerChangeTime(long time);
    }

    public interface BannerChangeTimeListener {
        void onBannerTimeChanged(long time);
    }

    /**
     * Bound to the main looper, so ticks run on the UI thread, as setCurrentItem needs.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long interval = 3000L;
    private boolean cycle = true;
    private boolean running;
    private OnLoopBannerChangeTimeListener loopListener;
    private BannerChangeTimeListener timeListener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            if (loopListener != null) {
                loopListener.onLoopBannerChangeTime(interval);
            }
            if (timeListener != null) {
                timeListener.onBannerTimeChanged(interval);
            }
            // a listener may have stopped the scroll or changed the pages
            if (!running) {
                return;
            }
            PagerAdapter adapter = getAdapter();
            // With no adapter or a single page nothing turns, but the tick is still reposted, so
            // pages added later start moving.
            int count = adapter == null ? 0 : adapter.getCount();
            if (count > 1) {
                int next = getCurrentItem() + 1;
                if (next >= count) {
                    if (!cycle) {
                        // The loop ends on the last page without reposting; startAutoScroll is
                        // needed to resume.
                        running = false;
                        return;
                    }
                    next = 0;
                }
                // The jump back to page 0 is not animated, so the pager does not scroll backwards
                // through every page.
                setCurrentItem(next, next != 0);
            }
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollLoopViewPager(Context context) {
        super(context);
    }

    public AutoScrollLoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes effect at the next post; a tick already queued keeps its old delay.
     */
    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    public void setOnLoopBannerChangeTimeListener(OnLoopBannerChangeTimeListener listener) {
        this.loopListener = listener;
    }

    public void setOnLoopBannerChangeTimeListener(BannerChangeTimeListener listener) {
        this.timeListener = listener;
    }

    public void startAutoScroll() {
        // Clearing any queued tick first prevents two loops running after repeated starts.
        handler.removeCallbacks(tick);
        running = true;
        handler.postDelayed(tick, interval);
    }

    public void stopAutoScroll() {
        running = false;
        handler.removeCallbacks(tick);
    }

    /**
     * Stops the loop so the handler no longer posts ticks to a detached view.
     */
    @Override
    protected void onDetachedFromWindow() {
        stopAutoScroll();
        super.onDetachedFromWindow();
    }
}
