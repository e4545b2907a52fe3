package decoration;

import android.content.Context;

import app.decoration.DividerItemDecoration;

/**
 * A line between list items, under the name these callers use.
 */
public class ListDividerDecoration extends DividerItemDecoration {

    public ListDividerDecoration(Context context, int orientation) {
        super(context, orientation);
    }

    public ListDividerDecoration(int colorRes, int size, int orientation) {
        super(colorRes, size, orientation);
    }
}
