/*
 * A StaggeredGridLayoutManager whose constructors forward unchanged. Its single override catches
 * Exception, but not Error, during child layout and prints the stack trace.
 */
package com.ralravo.layoutmanager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Layout manager that swallows exceptions thrown while laying out children.
 */
public class WrapStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    /**
     * The programmatic form needs no Context, only the span count and orientation.
     */
    public WrapStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    public WrapStaggeredGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // A caught failure leaves the spans in whatever state the parent reached before it threw.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
