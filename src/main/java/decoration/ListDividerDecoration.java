package decoration;

import android.content.Context;

import common.app.widget.recycler.decoration.DividerDecoration;

/**
 * A one-pixel line between list items, under the name these callers use.
 */
public class ListDividerDecoration extends DividerDecoration {

    public ListDividerDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
