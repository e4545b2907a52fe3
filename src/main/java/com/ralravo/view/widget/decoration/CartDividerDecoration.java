/*
 * hasDivider makes the decision for each row, and getItemOffsets and onDraw both use it, so the
 * space reserved and the line drawn agree. The colour resource is resolved on every draw.
 */
package com.ralravo.view.widget.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A line of the given colour and height under each row of a list (orientation 1, vertical) or
 * right of each column (0); none after the last row, or after the row set as the last one.
 */
public class CartDividerDecoration extends RecyclerView.ItemDecoration {
    private final int colorRes;
    private final int size;
    private final int orientation;
    private final Paint paint = new Paint();
    /**
     * -1 means no extra row is marked; a non-negative value names one more row that gets no
     * divider.
     */
    private int lastItemPosition = -1;

    public CartDividerDecoration(int colorRes, int size, int orientation) {
        this.colorRes = colorRes;
        this.size = size;
        this.orientation = orientation;
    }

    public void setLastItemPosition(int position) {
        this.lastItemPosition = position;
    }

    private boolean hasDivider(RecyclerView parent, View child) {
        int position = parent.getChildAdapterPosition(child);
        // A missing adapter counts as zero items, so no row gets a divider.
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // Rows with no adapter position, as while being removed, and the final row are skipped.
        // With 5 items, only positions 0 to 3 qualify.
        if (position == RecyclerView.NO_POSITION || position >= count - 1) {
            return false;
        }
        return lastItemPosition < 0 || position != lastItemPosition;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!hasDivider(parent, view)) {
            // Clears any offsets so the row reserves no space.
            outRect.setEmpty();
        } else if (orientation == 1) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        paint.setColor(ContextCompat.getColor(parent.getContext(), colorRes));
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(parent, child)) {
                continue;
            }
            if (orientation == 1) {
                // Fills the gap that getItemOffsets reserved below or beside the child's bounds.
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
            } else {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), paint);
            }
        }
    }
}
