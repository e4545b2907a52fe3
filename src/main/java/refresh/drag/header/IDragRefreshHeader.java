package refresh.drag.header;

import android.view.View;

/**
 * A pull-to-refresh header that a list opens as the finger drags down.
 */
public interface IDragRefreshHeader {
    /** Follows the drag: delta since the last move, offset since the touch began. */
    void onMove(float delta, float offset);

    /** True when the header was pulled far enough to start a refresh. */
    boolean onRelease();

    /** Closes the header after a refresh. */
    void refreshComplete();

    int getVisibleHeight();

    View getHeaderView();
}
