/*
 * Grid layout manager whose smooth scroll brings the target item to the top of the list, pushed
 * down by two pixel offsets, at a fixed time per pixel. smoothScrollToPosition builds a
 * LinearSmoothScroller that asks this manager for the scroll direction. That scroller works out
 * the vertical distance itself and reads its speed through getScrollSpeed. Exceptions thrown
 * during the base layout pass are logged, not rethrown.
 */
package com.ralravo.view.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollSpeedGridManger extends GridLayoutManager {
    /**
     * The constructor overwrites this through updateScrollSpeed. A later change to baseSpeed has
     * no effect until updateScrollSpeed runs again.
     */
    public float scrollSpeed = 0.03f;
    public float baseSpeed = 0.15f;
    public Context context;
    public int offsetTop, offsetBottom;

    /**
     * The offsets are pixels taken off the target's top; both stay 0 with the two-argument
     * constructor.
     */
    public ScrollSpeedGridManger(Context context, int spanCount, int offsetTop, int offsetBottom) {
        this(context, spanCount);
        this.offsetTop = offsetTop;
        this.offsetBottom = offsetBottom;
    }

    public ScrollSpeedGridManger(Context context, int spanCount) {
        super(context, spanCount);
        this.context = context;
        updateScrollSpeed();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Any exception from the base layout pass is logged and swallowed here instead of reaching
        // RecyclerView.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("TAG", "meet a IOOBE in RecyclerView");
        } catch (Exception e) {
            Log.e("TAG", String.valueOf(e.getMessage()));
        }
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       int position) {
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return ScrollSpeedGridManger.this.computeScrollVectorForPosition(targetPosition);
            }

            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                // Ignores snapPreference and always aligns the view start with the box start.
                return boxStart - viewStart;
            }

            @Override
            public int calculateDyToMakeVisible(View view, int snapPreference) {
                RecyclerView.LayoutManager layoutManager = getLayoutManager();
                if (layoutManager == null || !layoutManager.canScrollVertically()) {
                    return 0;
                }
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                final int top = layoutManager.getDecoratedTop(view) - params.topMargin;
                final int bottom = layoutManager.getDecoratedBottom(view) + params.bottomMargin;
                final int start = layoutManager.getPaddingTop();
                final int end = layoutManager.getHeight() - layoutManager.getPaddingBottom();

                // Taking both offsets off the top makes the item settle offsetTop + offsetBottom
                // below the top padding. A decorated top of 500, margins 0, offsets 40 and 20 and
                // padding 0 give 0 − 440 = −440, so the item ends at 60.
                return calculateDtToFit(top - offsetTop - offsetBottom, bottom, start, end, snapPreference);
            }

            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Dividing by density cancels the factor applied in updateScrollSpeed, so the
                // result is baseSpeed milliseconds per pixel on any screen. Density 3 gives 0.45 /
                // 3 = 0.15, so 1000 px take about 150 ms.
                return getScrollSpeed(ScrollSpeedGridManger.this) / displayMetrics.density;
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    public void updateScrollSpeed() {
        this.scrollSpeed = baseSpeed * context.getResources().getDisplayMetrics().density;
    }

    public static float getScrollSpeed(ScrollSpeedGridManger scrollSpeedGridManger) {
        return scrollSpeedGridManger.scrollSpeed;
    }
}
