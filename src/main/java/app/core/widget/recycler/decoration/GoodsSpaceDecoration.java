package app.core.widget.recycler.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of a goods grid: horizontal space at the edges and between the columns, vertical space
 * below each cell; a row that spans the grid (a title) gets the edges only.
 */
public class GoodsSpaceDecoration extends RecyclerView.ItemDecoration {
    private final int horizontal;
    private final int vertical;

    public GoodsSpaceDecoration(int horizontal, int vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (!(manager instanceof GridLayoutManager) || !(view.getLayoutParams() instanceof GridLayoutManager.LayoutParams)) {
            outRect.set(horizontal, 0, horizontal, vertical);
            return;
        }
        int spanCount = ((GridLayoutManager) manager).getSpanCount();
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        if (params.getSpanSize() >= spanCount) {
            outRect.set(horizontal, 0, horizontal, vertical);
            return;
        }
        int column = params.getSpanIndex();
        // Every column gets the same width: the edges and gaps are shared out evenly.
        int left = horizontal - column * horizontal / spanCount;
        int right = (column + 1) * horizontal / spanCount;
        outRect.set(left, 0, right, vertical);
    }
}
