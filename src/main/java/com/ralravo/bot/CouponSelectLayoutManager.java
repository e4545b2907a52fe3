/*
 * A LinearLayoutManager whose smooth scrolling runs at a fixed speed tied to screen density; the
 * constructors only pass their arguments through to the parent.
 */
package com.ralravo.bot;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class CouponSelectLayoutManager extends LinearLayoutManager {

    public CouponSelectLayoutManager(Context context) {
        super(context);
    }

    public CouponSelectLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public CouponSelectLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A new scroller is built on every call; it only changes the speed, since the vector
        // override just defers to the parent.
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            //返回滑过1px时经历的时间(ms)。
            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // 155 divided by densityDpi gives the milliseconds per pixel, so one inch of
                // travel always takes about 155 ms; at 480 dpi that is about 0.32 ms per pixel, so
                // 1000 px takes about 323 ms.
                return 155f / (float) displayMetrics.densityDpi;
            }

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return super.computeScrollVectorForPosition(targetPosition);
            }
        };
        // The target has to be set before startSmoothScroll, which reads it when the scroll
        // begins.
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
