/*
 * A LinearLayoutManager whose measured width and height can be capped by fixed sizes. It also
 * prints and swallows exceptions thrown during child layout, and it turns off predictive item
 * animations. The caps only affect measuring, through setMeasuredDimension.
 */
package com.ralravo.layoutmanager;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CustomLinearLayoutManager extends LinearLayoutManager {
    /**
     * A value of 0 or less means no cap. These fields are public and can also be set after
     * construction.
     */
    public int fixedHeight = 0;
    public int fixedWidth = 0;

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    /**
     * Takes height before width; swapping the arguments would cap the wrong axis.
     */
    public CustomLinearLayoutManager(Context context, int height, int width) {
        super(context);
        fixedHeight = height;
        fixedWidth = width;
    }

    public CustomLinearLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public CustomLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public CustomLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    // Caps the measure spec at the fixed size when one is set.
    public final int resolveMeasureSpec(int fixedSize, int measureSpec) {
        // Example: a fixedSize of 300 with an EXACTLY 800 spec gives AT_MOST 300. A fixedSize of 0
        // returns the spec unchanged.
        if (fixedSize > 0) {
            return View.MeasureSpec.makeMeasureSpec(fixedSize, View.MeasureSpec.AT_MOST);
        }
        return measureSpec;
    }

    @Override
    public void setMeasuredDimension(Rect childrenBounds, int wSpec, int hSpec) {
        // The width spec is capped by fixedWidth and the height spec by fixedHeight.
        super.setMeasuredDimension(childrenBounds, resolveMeasureSpec(fixedWidth, wSpec),
                resolveMeasureSpec(fixedHeight, hSpec));
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        // Returning false lets RecyclerView skip the pre-layout pass used for predictive
        // animations.
        return false;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Any Exception from the parent layout is printed and dropped, so the pass can end with
        // children only partly laid out. Errors still propagate.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
