/*
 * A LinearLayoutManager whose constructors pass orientation and reverse flag to the parent. Its
 * single override catches Exception, but not Error, thrown while laying out children, and prints
 * the stack trace instead of crashing.
 */
package com.ralravo.layoutmanager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Layout manager that swallows exceptions thrown while laying out children.
 */
public class WrapLinearLayoutManager extends LinearLayoutManager {

    public WrapLinearLayoutManager(Context context) {
        super(context);
    }

    /**
     * This orientation-only form always lays out in normal order, because reverseLayout is fixed
     * at false.
     */
    public WrapLinearLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public WrapLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public WrapLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // After a caught failure the pass ends early, so rows can be left partly laid out or
        // stale.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
