/*
 * Grid layout manager that offers three of GridLayoutManager's constructors and changes only how a
 * failed layout pass is handled.
 */
package com.ralravo.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Des：GridLayoutManager that swallows the {@link IndexOutOfBoundsException} thrown while laying out children.
 */

public class SlopeGridLayoutManager extends GridLayoutManager {
    public SlopeGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public SlopeGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public SlopeGridLayoutManager(Context context, int spanCount, @RecyclerView.Orientation int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // Only IndexOutOfBoundsException is caught, and its trace is printed; any other
            // exception still propagates out of the layout pass.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
