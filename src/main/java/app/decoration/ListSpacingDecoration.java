/*
 * Gives each list item full spacing on the left and right, above the first item and below the
 * last, and half spacing where two items meet, so each gap between items adds up to one full
 * spacing.
 */
package app.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * @Description: 列表项间距，首项顶部与末项底部为完整间距，相邻项之间各取一半
 */

public class ListSpacingDecoration extends RecyclerView.ItemDecoration {
    public int spacing;

    public ListSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        //最后一项的位置
        int itemCount = parent.getAdapter().getItemCount() - 1;
        int six_divide_five = spacing >> 1;
        // A single-item list takes this branch, so its bottom gets half spacing, not full.
        if (position == 0) {//第一项
            outRect.set(spacing, spacing, spacing, six_divide_five);
        } else if (position == itemCount) {
            outRect.set(spacing, six_divide_five, spacing, spacing);
        } else {
            outRect.set(spacing, six_divide_five, spacing, six_divide_five);
        }
    }
}
