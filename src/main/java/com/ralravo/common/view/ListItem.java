package com.ralravo.common.view;

import com.ralravo.common.recycler.RecyclerItem;

/**
 * An item of a MultiTypeAdapter: its view type, and its place in the group of rows it belongs to,
 * which list decorations read to frame the group.
 */
public class ListItem implements RecyclerItem {
    /** The item's place in its group of rows. */
    public enum ListItemMarker {
        FIRST, MIDDLE, LAST, ONLY;

        /** The marker of the row at index in a group of count rows. */
        public static ListItemMarker of(int index, int count) {
            if (count == 1) {
                return ONLY;
            }
            return index == 0 ? FIRST : index == count - 1 ? LAST : MIDDLE;
        }
    }

    public final int viewType;
    public final ListItemMarker marker;

    public ListItem(int viewType, ListItemMarker marker) {
        this.viewType = viewType;
        this.marker = marker;
    }

    @Override
    public int getViewType() {
        return viewType;
    }
}
