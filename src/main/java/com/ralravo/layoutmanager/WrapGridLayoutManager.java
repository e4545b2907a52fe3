/*
 * A GridLayoutManager whose constructors pass span count, orientation and reverse flag straight to
 * the parent. Its single override catches Exception, but not Error, during child layout and only
 * prints the stack trace.
 */
package com.ralravo.layoutmanager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Layout manager that swallows exceptions thrown while laying out children.
 */
public class WrapGridLayoutManager extends GridLayoutManager {

    /**
     * Uses the parent's default orientation and layout direction for the given span count.
     */
    public WrapGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public WrapGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public WrapGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // After a caught failure the pass ends early, so rows can be left partly laid out.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
