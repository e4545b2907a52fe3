/*
 * On each touch event this view decides whether the parent may take the gesture. On down it
 * records the start point and blocks the parent. On each move it compares the total sideways and
 * vertical distance from that point. On up, cancel or any other action it gives the gesture back.
 */
package com.ralravo.module.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontally scrolling list inside a vertical one: while the finger moves more sideways than
 * up or down, the parent list is asked not to take the gesture.
 */
public class HorizontalRecyclerView extends RecyclerView {
    private float downX;
    private float downY;

    public HorizontalRecyclerView(@NonNull Context context) {
        super(context);
    }

    public HorizontalRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Blocked at once, so the parent can't take the gesture before the first move is
                // measured.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // Measured from the down point, not from the last move. A tie such as dx 10, dy 10
                // keeps the parent blocked.
                getParent().requestDisallowInterceptTouchEvent(dx >= dy);
                break;
            default:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // Every event still reaches the list's own handling.
        return super.dispatchTouchEvent(ev);
    }
}
