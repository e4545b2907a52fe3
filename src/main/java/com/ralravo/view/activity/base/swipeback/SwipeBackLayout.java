/*
 * A FrameLayout that takes the activity's content view out of the window's decor and lets a
 * ViewDragHelper slide it sideways. Touches reach the helper only while enableGesture is set. On
 * release, the view settles either at the full width or back at 0, and computeScroll drives that
 * animation frame by frame. Reaching the full width finishes the activity.
 */
package com.ralravo.view.activity.base.swipeback;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.customview.widget.ViewDragHelper;

/**
 * 滑动返回布局: wraps the activity's content; dragging it from the left edge past a third of its
 * width finishes the activity, a shorter drag lets it settle back.
 */
public class SwipeBackLayout extends FrameLayout {
    private final ViewDragHelper dragHelper;
    private boolean enableGesture = true;
    private Activity activity;
    private View content;

    public SwipeBackLayout(Context context) {
        super(context);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                // A drag can start only on the wrapped content, and only when the pointer first
                // touched the left edge.
                return child == content && dragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
            }

            @Override
            public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
                // The left edge is kept between 0 and the layout width, so the content can't move
                // left of its resting place.
                return Math.max(0, Math.min(left, getWidth()));
            }

            @Override
            public int getViewHorizontalDragRange(@NonNull View child) {
                return getWidth();
            }

            @Override
            public void onViewReleased(@NonNull View child, float xvel, float yvel) {
                // For example, on a 1080-pixel layout a third is 360, so releasing at 400 closes
                // the screen and releasing at 300 returns the content to 0.
                boolean close = child.getLeft() > getWidth() / 3;
                dragHelper.settleCapturedViewAt(close ? getWidth() : 0, 0);
                invalidate();
            }

            @Override
            public void onViewPositionChanged(@NonNull View child, int left, int top, int dx, int dy) {
                // The isFinishing check stops later frames at the full width from calling finish
                // again.
                if (left >= getWidth() && activity != null && !activity.isFinishing()) {
                    activity.finish();
                    // Passing 0, 0 drops the exit animation, since the slide has already moved the
                    // screen away.
                    activity.overridePendingTransition(0, 0);
                }
            }
        });
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }

    /** Moves the decor view's content into this layout. */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        android.view.ViewGroup decor = (android.view.ViewGroup) activity.getWindow().getDecorView();
        content = decor.getChildAt(0);
        // The content must leave the decor before addView, because a view that still has a parent
        // can't be added to another.
        decor.removeView(content);
        addView(content);
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return enableGesture && dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableGesture) return super.onTouchEvent(event);
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to this layout.
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }
}
