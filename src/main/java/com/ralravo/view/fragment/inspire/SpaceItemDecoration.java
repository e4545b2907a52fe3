/*
 * Adds spacing around the items of a two-column grid. Each column's outer edge gets the full
 * spacing and the shared middle edge gets half from each side, so the gap between the columns
 * equals the outer margin. Every item after the first two also gets a top offset.
 */
package com.ralravo.view.fragment.inspire;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 双列 grid 之间(垂直方向)的间隔
 */

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public int spacing;
    public int topOffset;
    public int columnOffset;

    public SpaceItemDecoration(int s, int top) {
        spacing = s;
        topOffset = top;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Reset on every call before the offsets are worked out.
        columnOffset = 0;

        applyOffsets(outRect,view,parent, state);
    }



    public void applyOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        RecyclerView.Adapter adapter = parent.getAdapter();
        int childPos = parent.getChildAdapterPosition(view);
        int itemViewType = adapter.getItemViewType(childPos);
        // The cast assumes a StaggeredGridLayoutManager, whose params supply the span index used
        // below.
        StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        int left, top, right;
        top = 0;
        int column = lp.getSpanIndex();

        // Adapter positions 0 and 1 keep a zero top offset as the first row. Every later item gets
        // topOffset.
        if (childPos > 1) {
            top = topOffset;
        }
        // For example, with spacing 8 the left column gets 8 and 4, and the right column gets 4
        // and 8, so the middle gap is 8. With spacing 9, integer halving gives 4 + 4 = 8.
        if (column == 0) {
            left = spacing;
            right = spacing / 2;
            outRect.set(left, top, right, 0);
        } else {
            left = spacing / 2;
            right = spacing;
            outRect.set(left, top, right, 0);
        }
    }
}
