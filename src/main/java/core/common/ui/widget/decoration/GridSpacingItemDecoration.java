/*
 * Works out per-item offsets for a GridLayoutManager only; other layout managers, or views without
 * grid layout params, get no offsets.
 */
package core.common.ui.widget.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps in a grid: horizontal between columns and at both edges, vertical below each row. Rows
 * that span the whole width (headers) get no side gaps.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontalSpacing;
    private final int verticalSpacing;

    public GridSpacingItemDecoration(int horizontalSpacing, int verticalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!(parent.getLayoutManager() instanceof GridLayoutManager) || !(view.getLayoutParams() instanceof GridLayoutManager.LayoutParams)) {
            return;
        }
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        if (params.getSpanSize() == spanCount) {
            outRect.set(0, 0, 0, verticalSpacing);
            return;
        }
        int column = params.getSpanIndex();
        // Each inner gap is exactly horizontalSpacing, since right(c) + left(c+1) cancels out.
        // With 30 and 3 columns, left/right are 30/10, 20/20 and 10/30. Integer division can leave
        // item totals a pixel apart, such as 13, 13 and 14 for spacing 10.
        outRect.left = horizontalSpacing - column * horizontalSpacing / spanCount;
        outRect.right = (column + 1) * horizontalSpacing / spanCount;
        outRect.bottom = verticalSpacing;
    }
}
