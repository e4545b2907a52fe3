package view.scroll;

import android.graphics.PointF;
import android.view.View;

import app.refresh.ScrollChecker;

import view.util.ScrollEdges;

/**
 * Checks the scroll edges of a view, or asks the delegate when one is set.
 */
public class ScrollEdgeChecker implements ScrollChecker {
    /**
     * Passed unchanged to both ScrollEdges checks; allowOverflow is used only by the bottom check.
     */
    public PointF point;
    public ScrollChecker delegate;
    public boolean allowOverflow = true;

    /**
     * @param target target view
     * @return true if target view can refresh
     */
    @Override
    public boolean canRefresh(View target) {
        // A delegate, when set, decides alone, and point and allowOverflow are then not consulted.
        if (delegate != null) {
            return delegate.canRefresh(target);
        }
        return ScrollEdges.isAtTop(target, point);
    }

    /**
     * @param target target view
     * @return true if target view can load more
     */
    @Override
    public boolean canLoadMore(View target) {
        if (delegate != null) {
            return delegate.canLoadMore(target);
        }
        return ScrollEdges.isAtBottom(target, point, allowOverflow);
    }
}
