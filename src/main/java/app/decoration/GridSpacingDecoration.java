/*
 * Sets column offsets for items whose view type is 21 or 2, and makes every other item span the
 * full width of a staggered grid. A grid item's column is counted from firstPosition, the adapter
 * position of the first grid-type item this decoration measures, so all later grid items are
 * placed relative to it. Outer columns get the full spacing on their outer side and half on the
 * inner side, so two neighbours add up to one full spacing. Only span counts of 2 and 3 produce
 * offsets.
 */
package app.decoration;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ralravo.utils.ResourceUtils;
import com.valvato.app.ralravo.R;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    /**
     * Holds -1 until the first grid-type item is measured, then stays fixed for the life of this
     * decoration.
     */
    public int firstPosition = -1;
    public int spanCount = 3;
    public int spacing = ResourceUtils.getDimenPixelSize(R.dimen.dp_12);

    public GridSpacingDecoration(int spanCount) {
        this.spanCount = spanCount;
    }

    /**
     * apply full span
     *
     * @param view current item
     */
    public final void applyFullSpan(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Only staggered grid params carry a full-span flag, so other params leave the view as is.
        // Side margins are zeroed so the full-width item lines up with the list edges.
        if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams params =
                    (StaggeredGridLayoutManager.LayoutParams) layoutParams;
            params.setFullSpan(true);
            params.leftMargin = 0;
            params.rightMargin = 0;
            view.setLayoutParams(params);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        int itemType = holder.getItemViewType();
        int adapterPosition = holder.getAdapterPosition();
        // 只有类型 21 和 2 的项按列计算间距，其余项占满一行
        boolean isNormalType = itemType == 21 || itemType == 2;
        if (!isNormalType) {
            applyFullSpan(view);
        } else {
            if (firstPosition < 0) {
                firstPosition = adapterPosition;
            }
            // Example with spanCount 3 and firstPosition 4: position 4 gives column 0, 5 gives 1,
            // 6 gives 2, and 7 wraps back to 0.
            int columnIndex = (adapterPosition - firstPosition) % spanCount;
            if (spanCount == 2) {
                boolean isOffset = columnIndex == 0;
                if (isOffset) {
                    // With spacing 12, the left item gets 12 outside and 6 inside and the right
                    // item 6 inside and 12 outside, so the gap between them is 6 + 6 = 12, like
                    // the edges. The top is 0 and the bottom is a full spacing, which separates
                    // rows.
                    outRect.set(spacing, 0, spacing >> 1, spacing);
                } else {
                    outRect.set(spacing >> 1, 0, spacing, spacing);
                }
            } else if (spanCount == 3) {
                boolean isLeftColumn = columnIndex == 0;
                boolean isRightColumn = columnIndex == (spanCount - 1);
                if (isLeftColumn) {
                    //第一列
                    outRect.set(spacing, 0, spacing >> 1, spacing);
                } else if (isRightColumn) {
                    //最后一列
                    outRect.set(spacing >> 1, 0, spacing, spacing);
                } else {
                    //中间列
                    outRect.set(spacing >> 1, 0, spacing >> 1, spacing);
                }
            }

        }
    }
}
