/*
 * Spaces the grid cells of item type 109 in a RecyclerView fed by a HomeChannelAdapter; every
 * other item gets zero offsets. Callers set the span count, spacing rect, header rect and item
 * offset before layout, because a type-109 item reads them without null checks. Horizontal spacing
 * is split per column so that each outer edge and each gap between columns gets the full
 * left-plus-right spacing. Cells in the first row also receive the header top.
 */
package com.ralravo.kt_cms;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralravo.bean.product.AdapterBean;
import com.ralravo.kt_cms.adapter.HomeChannelAdapter;
import com.fz.common.view.utils.ViewUtilsFacade;

public class CmsGridItemDecoration extends RecyclerView.ItemDecoration {
    public HomeChannelAdapter adapter;
    public int itemOffset;
    public int spanCount;
    public Rect headerRect;
    public Rect spacingRect;
    public void setAdapter(HomeChannelAdapter channelAdapter) {
        adapter = channelAdapter;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        int index = holder.getBindingAdapterPosition();
        AdapterBean bean = null;
        // No adapter leaves bean null, which sends every item to the zero-offset branch.
        if (adapter != null) bean = (AdapterBean) adapter.getItem(index);
        if (bean != null && bean.getItemType() == 109) {
            // Subtracting itemOffset makes gridIndex 0 at adapter position itemOffset; both the
            // column and the first-row checks depend on that.
            int gridIndex = index - itemOffset;
            int position = columnOf(gridIndex, spanCount);
            int spacingH = spacingRect.left + spacingRect.right;
            if (ViewUtilsFacade.isLayoutRtl(view)) {
               // In RTL the two values swap sides, so column 0 gets the full outer margin on its
               // right edge.
               outRect.right = (int)(spacingH - position * (1f/spanCount * spacingH));
               outRect.left = (int) ((position+1) * (1f/spanCount * spacingH));
            } else {
               // Example: spanCount 2 and spacing 20 give column 0 left 20 and right 10, and
               // column 1 left 10 and right 20. The middle gap is 10 + 10 = 20, and each cell gets
               // 30 in total.
               outRect.left = (int)(spacingH - position * (1f/spanCount * spacingH));
               outRect.right = (int) ((position+1) * (1f/spanCount * spacingH));
            }
            // Only the first grid row adds headerRect.top above the usual top spacing.
            if (gridIndex < spanCount) {
                outRect.top = headerRect.top + spacingRect.top;
            } else {
                outRect.top = spacingRect.top;
            }
            outRect.bottom = spacingRect.bottom;
        } else {
            // Non-grid items and unresolved positions take up no extra space.
            outRect.set(0, 0, 0, 0);
        }
    }

    /**
     * Example: gridIndex 5 with spanCount 2 is column 1. spanCount must be positive, or the modulo
     * throws ArithmeticException.
     */
    public final int columnOf(int index, int spanCount) {
        return index % spanCount;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    public void setSpacingRect(Rect spacingH) {
        this.spacingRect = spacingH;
    }

    public void setHeaderRect(Rect headerRect) {
        this.headerRect = headerRect;
    }

    public void setItemOffset(int itemOffset) {
        this.itemOffset = itemOffset;
    }
}
