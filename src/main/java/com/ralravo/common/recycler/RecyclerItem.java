package com.ralravo.common.recycler;

import android.view.View;

/**
 * An item of a multi-type list (see common/view/MultiTypeAdapter): its view type picks the row's
 * layout and holder, and the click listener registered for that type.
 */
public interface RecyclerItem {
    int getViewType();

    /** Told of a click on a row, or on a view of the row that reports clicks, with the row's item. */
    interface ItemClickListener {
        void onItemClick(View view, RecyclerItem item);
    }
}
