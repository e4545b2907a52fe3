/*
 * Reserves a gap after each list item and paints a line into it. getItemOffsets sets size pixels
 * below (vertical) or to the right (horizontal) of each item but the last, and onDraw fills
 * exactly those gaps, so both must skip the same items.
 */
package common.app.widget.recycler.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A line of the given colour and thickness between the items of a list, under each item in a
 * vertical list and after each item in a horizontal one; none after the last.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private static final int DEFAULT_COLOR = 0xFFF1F1F1;

    private final int colorRes;
    private final int size;
    private final int orientation;
    private final Paint paint = new Paint();

    /** @param orientation 1 (vertical) or 0 (horizontal), as RecyclerView gives them */
    public DividerDecoration(int colorRes, int size, int orientation) {
        this.colorRes = colorRes;
        // A size below one pixel, such as 0 or -3, becomes 1.
        this.size = Math.max(size, 1);
        this.orientation = orientation;
    }

    /** A one-pixel light grey line. */
    public DividerDecoration(Context context, int orientation) {
        this(0, 1, orientation);
    }

    private boolean vertical() {
        return orientation == RecyclerView.VERTICAL;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // NO_POSITION marks a view with no known adapter position, such as one being removed; it
        // and the last item keep outRect at zero.
        if (position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) {
            return;
        }
        if (vertical()) {
            outRect.bottom = size;
        } else {
            outRect.right = size;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Resolved on each draw against the list's context; colorRes 0 means no resource and uses
        // DEFAULT_COLOR, which the Context constructor relies on.
        paint.setColor(colorRes != 0 ? ContextCompat.getColor(parent.getContext(), colorRes) : DEFAULT_COLOR);
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Same skip as getItemOffsets, so no line lands where no gap exists.
            if (position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) {
                continue;
            }
            if (vertical()) {
                int top = child.getBottom();
                // Fills the gap from the child's bottom to size pixels lower, across the list's
                // width inside its padding.
                canvas.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size, paint);
            } else {
                int left = child.getRight();
                canvas.drawRect(left, parent.getPaddingTop(), left + size, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
