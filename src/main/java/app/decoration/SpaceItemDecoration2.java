package app.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves {@code spacing} pixels between neighbouring items along the list's direction: after each
 * item but the last (at its end side in a horizontal list, below it in a vertical one).
 */
public class SpaceItemDecoration2 extends RecyclerView.ItemDecoration {
    private final int spacing;

    public SpaceItemDecoration2(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (adapter == null || position == RecyclerView.NO_POSITION || position >= adapter.getItemCount() - 1) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        boolean horizontal = manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).getOrientation() == RecyclerView.HORIZONTAL;
        if (!horizontal) {
            outRect.set(0, 0, 0, spacing);
        } else if (parent.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            outRect.set(spacing, 0, 0, 0);
        } else {
            outRect.set(0, 0, spacing, 0);
        }
    }
}
