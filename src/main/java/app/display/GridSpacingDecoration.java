/*
 * Adds spacing around RecyclerView grid items. On each call, getItemOffsets reads a _10sdp
 * dimension into both spacing fields. It then hands off to applyGridOffsets, which sets per-item
 * insets from the item's span index. Only items of view type 4097 get offsets from this code.
 */
package app.display;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvato.app.ralravo.R;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public int horizontalSpacing;
    public int verticalSpacing;

    public GridSpacingDecoration(int horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
    }

    public void applyGridOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        int viewType = parent.getAdapter().getItemViewType(parent.getChildAdapterPosition(view));
        // The layout params are cast to the grid's type, so this needs a GridLayoutManager; their
        // span index gives the item's column.
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        ((GridLayoutManager) lm).getSpanCount();
        int column = lp.getSpanIndex();
        if (viewType == 4097) {
            // Column 0 gets full spacing on the left and half on the right, and other columns get
            // the reverse. With 20px in a two-column grid, the left item has 20 left and 10 right,
            // the right item 10 left and 20 right, giving 20 between them.
            if (column == 0) {
                outRect.set(horizontalSpacing, verticalSpacing, horizontalSpacing / 2, verticalSpacing);
            } else {
                outRect.set(horizontalSpacing / 2, verticalSpacing, horizontalSpacing, verticalSpacing);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Both spacings are re-read from resources on every call, replacing whatever value the
        // constructor stored.
        verticalSpacing = view.getResources().getDimensionPixelOffset(R.dimen._10sdp);
        horizontalSpacing = view.getResources().getDimensionPixelOffset(R.dimen._10sdp);
        applyGridOffsets(outRect, view, parent, state);
    }
}
