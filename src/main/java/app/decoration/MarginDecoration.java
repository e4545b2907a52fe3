/*
 * Sets column offsets for items in a vertical GridLayoutManager or StaggeredGridLayoutManager from
 * a rectangle of margins. The column comes from the span index in the item's layout params. The
 * first column keeps the full left margin, the last keeps the full right margin, and inner sides
 * get half, so two neighbours together leave one full margin. Every item gets the top margin and
 * no bottom offset, so only the top margin separates rows. The orientation field is overwritten
 * from the layout manager on each call.
 */
package app.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * @Description: 网格列间距：首列与末列外侧为完整边距，列之间各取一半，底部不留间距
 */

public class MarginDecoration extends RecyclerView.ItemDecoration {
    public Rect margins;
    public int orientation = RecyclerView.VERTICAL;

    public MarginDecoration(Rect margins) {
        this.margins = margins;
    }

    public MarginDecoration(int left, int top, int right, int bottom) {
        margins = new Rect(left, top, right, bottom);
    }

    public MarginDecoration(int margin) {
        margins = new Rect(margin, margin, margin, margin);
    }

    /**
     * The top value is separate, while left, right and bottom share margin.
     */
    public MarginDecoration(int margin, int top) {
        margins = new Rect(margin, top, margin, margin);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        if (null == margins) {
            super.getItemOffsets(outRect, view, parent, state);
            return;
        }
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int spanCount;
        int spanIndex;
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            orientation = gridLayoutManager.getOrientation();
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            spanCount = gridLayoutManager.getSpanCount();
            spanIndex = lp.getSpanIndex();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            orientation = staggeredGridLayoutManager.getOrientation();
            StaggeredGridLayoutManager.LayoutParams lp =
                    (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            spanCount = staggeredGridLayoutManager.getSpanCount();
            spanIndex = lp.getSpanIndex();
        } else {
            // Any other layout manager, a plain LinearLayoutManager included, ends here with an
            // exception.
            throw new RuntimeException(
                    "Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
        }
        // Horizontal grids skip this block and leave outRect unchanged.
        if (orientation == RecyclerView.VERTICAL) {
            // Example with all margins 16 and spanCount 3: span 0 gets 16 left and 8 right, span 1
            // gets 8 and 8, and span 2 gets 8 left and 16 right, so each inner gap is 16. With
            // spanCount 1 the only span takes this first branch.
            if (spanIndex == 0) {
                outRect.set(margins.left, margins.top, margins.right >> 1, 0);
            } else if (spanCount - 1 == spanIndex) {
                outRect.set(margins.left >> 1, margins.top, margins.right, 0);
            } else {
                outRect.set(margins.left >> 1, margins.top, margins.right >> 1, 0);
            }
        }
    }
}
