package decoration;

import app.decoration.DividerItemDecoration;

/**
 * A divider line in a colour resource between a list's items; see DividerItemDecoration.
 */
public class ColorDividerDecoration extends DividerItemDecoration {
    public ColorDividerDecoration(int colorRes, int size, int orientation) {
        super(colorRes, size, orientation);
    }
}
