/*
 * Adds spacing around grid items by view type and column, and requires the RecyclerView to use a
 * GridLayoutManager; view types and span counts not handled below get no offsets.
 */
package ui.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    public int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View v, RecyclerView parent, RecyclerView.State state) {

        RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(v);
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        int type = viewHolder.getItemViewType();
        // Both casts need a GridLayoutManager; any other layout manager throws ClassCastException.
        int params = ((GridLayoutManager.LayoutParams) v.getLayoutParams()).getSpanIndex();

        int spanCount = ((GridLayoutManager) manager).getSpanCount();

        if (type == 6) {
            // spacing >> 1 halves the spacing and rounds down, so 15 becomes 7.
            outRect.set(spacing, spacing >> 1, spacing >> 1, spacing);
        } else if (type == 1 || type == 7) {
            // Outer edges get full spacing and inner edges half, so with spacing 20 the two
            // columns meet with 10 + 10 = 20 between them.
            if (spanCount == 2) {
                if (params == 0) {
                    // position在第0位
                    outRect.set(spacing, spacing >> 1, spacing >> 1, spacing >> 1);
                } else {
                    // position在第1位
                    outRect.set(spacing >> 1, spacing >> 1, spacing, spacing >> 1);
                }
            } else if (spanCount == 3) {
                // Three columns get full top spacing and no bottom spacing, and the middle column
                // gets half on both sides.
                if (params == 0) {
                    // position在第0位
                    outRect.set(spacing, spacing, spacing >> 1, 0);
                } else if (params == 2) {
                    // position在第2位
                    outRect.set(spacing >> 1, spacing, spacing, 0);
                } else {
                    // position在第1位
                    outRect.set(spacing >> 1, spacing, spacing >> 1, 0);
                }
            }
        }
    }
}
