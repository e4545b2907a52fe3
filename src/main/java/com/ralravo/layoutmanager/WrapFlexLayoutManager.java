/*
 * A FlexboxLayoutManager whose constructors only forward to the parent. The child-layout override
 * catches Exception but not Error, and prints the stack trace to standard error instead of
 * rethrowing.
 */
package com.ralravo.layoutmanager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;

/**
 * Layout manager that swallows exceptions thrown while laying out children.
 */
public class WrapFlexLayoutManager extends FlexboxLayoutManager {

    public WrapFlexLayoutManager(Context context) {
        super(context);
    }

    /**
     * The flex direction is passed through unchanged, and flex wrap keeps the parent's default.
     */
    public WrapFlexLayoutManager(Context context, int flexDirection) {
        super(context, flexDirection);
    }

    public WrapFlexLayoutManager(Context context, int flexDirection, int flexWrap) {
        super(context, flexDirection, flexWrap);
    }

    public WrapFlexLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // A failed layout pass is only printed, so the list may show stale or partial children.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
