package special;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


public class SpecialGridItemDecoration extends RecyclerView.ItemDecoration {

    private int padding;

    public SpecialGridItemDecoration(int padding) {
        this.padding = padding;
    }

    public void computeOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Assumes a GridLayoutManager; anything else throws ClassCastException. Both lists that
        // use it hold multi-type quick adapters, so the view type comes from the adapter as such.
        int itemViewType = parent.getAdapter().getItemViewType(parent.getChildAdapterPosition(view));
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();

        int spanCount = ((GridLayoutManager) manager).getSpanCount();
        int spanIndex = lp.getSpanIndex();
        // only the grid goods item types get offsets
        if (itemViewType != 6 && itemViewType != 7) {
            return;
        }

        // Edge columns get the full outer padding and half on the inner side, so two neighbours
        // sum to one padding. With padding 16, the left column gets 16/8 and the right column gets
        // 8/16. --spanCount turns the count into the last index.
        if (spanIndex == 0) {
            outRect.set(padding, padding, padding >> 1, 0);
        } else if (--spanCount == spanIndex) {
            outRect.set(padding >> 1, padding, padding, 0);
        } else {
            outRect.set(padding >> 1, padding, padding >> 1, 0);
        }

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        computeOffsets(outRect, view, parent, state);
    }
}
