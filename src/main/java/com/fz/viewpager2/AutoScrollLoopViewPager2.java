/*
 * Wraps an inner ViewPager2 and forwards its page callbacks, with positions turned into real ones
 * through getRealPosition. With more than one real page, real page r sits at adapter position r +
 * 1, so setAdapter starts at position 1 and setCurrentItem adds 1. The autoScroll runnable, posted
 * on this view, moves one page forward and reposts itself. Attach, detach, lifecycle pause and
 * resume, startTurning and stopTurning start or stop that chain, and the turning flag records
 * whether it should run.
 */
package com.fz.viewpager2;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.infinite.InfiniteLoopAdapter;

/**
 * A ViewPager2 that loops: its adapter is wrapped in an InfiniteLoopAdapter, whose copies of the
 * last and first pages stand before and after the real ones, and a move onto a copy jumps to the
 * real page. While attached it turns to the next page every {@link #AUTO_SCROLL_INTERVAL_MS}, unless
 * the user is dragging. Positions given and returned are the real ones.
 */
public class AutoScrollLoopViewPager2 extends FrameLayout implements DefaultLifecycleObserver {
    public static final long AUTO_SCROLL_INTERVAL_MS = 3000L;

    private final ViewPager2 viewPager2;
    private InfiniteLoopAdapter<?> loopAdapter;
    private ViewPager2.OnPageChangeCallback pageChangeCallback;
    private boolean dragging;
    private long interval = AUTO_SCROLL_INTERVAL_MS;
    private boolean turning = true;

    /**
     * The runnable reposts itself even when it skips a move (while dragging, with no adapter or
     * with one page), so the chain keeps ticking until removeCallbacks. Each run reads interval
     * anew.
     */
    private final Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            if (loopAdapter != null && loopAdapter.getRealItemCount() > 1 && !dragging) {
                viewPager2.setCurrentItem(viewPager2.getCurrentItem() + 1, true);
            }
            postDelayed(this, interval);
        }
    };

    public AutoScrollLoopViewPager2(Context context) {
        this(context, null);
    }

    public AutoScrollLoopViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager2 = new ViewPager2(context);
        addView(viewPager2, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageChangeCallback != null) {
                    pageChangeCallback.onPageScrolled(getRealPosition(position), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (pageChangeCallback != null) pageChangeCallback.onPageSelected(getRealPosition(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Set on every state change, so it is true only while the user drags and is
                // cleared once the pager settles.
                dragging = state == ViewPager2.SCROLL_STATE_DRAGGING;
                if (state == ViewPager2.SCROLL_STATE_IDLE && loopAdapter != null) {
                    int count = loopAdapter.getRealItemCount();
                    int current = viewPager2.getCurrentItem();
                    // On a copy, jump to the real page it shows.
                    if (count > 1 && (current == 0 || current == count + 1)) {
                        viewPager2.setCurrentItem(getRealPosition(current) + 1, false);
                    }
                }
                if (pageChangeCallback != null) pageChangeCallback.onPageScrollStateChanged(state);
            }
        });
    }

    public ViewPager2 getViewPager2() {
        return viewPager2;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public void setAdapter(RecyclerView.Adapter adapter) {
        // A null adapter clears the pager. With one page or none the position is left as it is,
        // because no offset applies.
        loopAdapter = adapter == null ? null : new InfiniteLoopAdapter(adapter);
        viewPager2.setAdapter(loopAdapter);
        if (loopAdapter != null && loopAdapter.getRealItemCount() > 1) {
            viewPager2.setCurrentItem(1, false);
        }
    }

    /** The adapter given to setAdapter. */
    public RecyclerView.Adapter<?> getAdapter() {
        return loopAdapter == null ? null : loopAdapter.getWrappedAdapter();
    }

    public int getCurrentItem() {
        return getRealPosition(viewPager2.getCurrentItem());
    }

    public void setCurrentItem(int item) {
        boolean looping = loopAdapter != null && loopAdapter.getRealItemCount() > 1;
        // Example: with 3 real pages, setCurrentItem(2) selects adapter position 3; with one page
        // the position is passed through unchanged.
        viewPager2.setCurrentItem(looping ? item + 1 : item, false);
    }

    /** The real page shown at an adapter position of the pager. */
    public int getRealPosition(int position) {
        if (loopAdapter == null || loopAdapter.getRealItemCount() <= 1) return position;
        return loopAdapter.toRealPosition(position);
    }

    public void setOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        pageChangeCallback = callback;
    }

    /** Turns the pages by themselves every ms milliseconds. */
    public void setAutoTurning(long ms) {
        // Only stores the interval and the flag and posts nothing. Turning begins at the next
        // attach, resume or startTurning, or with the new interval on the next tick of a chain
        // already running.
        interval = ms;
        turning = true;
    }

    public void startTurning() {
        turning = true;
        removeCallbacks(autoScroll);
        postDelayed(autoScroll, interval);
    }

    public void stopTurning() {
        turning = false;
        removeCallbacks(autoScroll);
    }

    /**
     * These callbacks run only if the caller adds this view as an observer to a lifecycle; this
     * class does not. onPause leaves turning set, so a later resume restarts the chain.
     */
    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        // Nothing is posted while detached; onAttachedToWindow starts the chain at that point.
        if (turning && isAttachedToWindow()) {
            removeCallbacks(autoScroll);
            postDelayed(autoScroll, interval);
        }
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        removeCallbacks(autoScroll);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Callbacks are removed before each post so two chains never run at once and double the
        // turning speed.
        removeCallbacks(autoScroll);
        if (turning) postDelayed(autoScroll, interval);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed before detaching so no tick fires on a detached view.
        removeCallbacks(autoScroll);
        super.onDetachedFromWindow();
    }
}
