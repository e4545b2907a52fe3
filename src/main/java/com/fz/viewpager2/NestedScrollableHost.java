/*
 * On each intercepted event the host walks up to the nearest ViewPager2 ancestor and judges its
 * first child's scroll room along that pager's orientation. It then asks its direct parent, and
 * through it the rest of the chain, to hold back or resume interception. A down records the start
 * point and holds the pager off if the child can scroll either way. Once a drag passes the slop,
 * it hands off to the pager at the child's ends. It never consumes the event; it always returns
 * the FrameLayout default.
 */
package com.fz.viewpager2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Holds a scrolling child inside a ViewPager2: while the child can still scroll the way the finger
 * moves, the pager does not take the gesture.
 */
public class NestedScrollableHost extends FrameLayout {
    private final int touchSlop;
    private float startX;
    private float startY;

    public NestedScrollableHost(Context context) {
        this(context, null);
    }

    public NestedScrollableHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Scaled touch slop in pixels, the distance a drag must pass before the move branch acts.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private ViewPager2 parentPager() {
        ViewParent parent = getParent();
        while (parent != null && !(parent instanceof ViewPager2)) {
            parent = parent.getParent();
        }
        return (ViewPager2) parent;
    }

    private boolean canChildScroll(int orientation, float delta) {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        if (child == null) return false;
        // A negative delta means the finger moved toward the start, so the content must scroll
        // forward: dx = -20 checks canScrollHorizontally(1).
        int direction = delta < 0 ? 1 : -1;
        return orientation == ViewPager2.ORIENTATION_HORIZONTAL
                ? child.canScrollHorizontally(direction) : child.canScrollVertically(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        ViewPager2 pager = parentPager();
        if (pager != null) {
            int orientation = pager.getOrientation();
            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                startX = e.getX();
                startY = e.getY();
                // Passing -1f and 1f tests both directions, so a child with any room claims the
                // gesture from its start.
                if (canChildScroll(orientation, -1f) || canChildScroll(orientation, 1f)) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
            } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
                float dx = e.getX() - startX;
                float dy = e.getY() - startY;
                boolean horizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL;
                float along = horizontal ? Math.abs(dx) : Math.abs(dy);
                float across = horizontal ? Math.abs(dy) : Math.abs(dx);
                // Below the slop, nothing changes and the down's decision stands.
                if (along > touchSlop || across > touchSlop) {
                    // A drag mostly across the pager's axis releases interception. For a
                    // horizontal pager, dx = 5 and dy = 30 releases it; otherwise the child keeps
                    // the drag only while it can scroll that way.
                    if (across > along) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(canChildScroll(orientation, horizontal ? dx : dy));
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(e);
    }
}
