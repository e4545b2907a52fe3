package app.core.feature.layout.size;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches an activity's window and reports, on each layout pass that changes it, the height that
 * something over the window's bottom (the soft keyboard) covers. start() may be called again; it
 * attaches once. close() detaches.
 */
public class LayoutSizeProvider implements ViewTreeObserver.OnGlobalLayoutListener {
    private final Activity activity;
    private LayoutSizeListener listener;
    private View root;
    private int lastCovered = -1;

    public LayoutSizeProvider(Activity activity) {
        this.activity = activity;
    }

    public void setListener(LayoutSizeListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (root == null) {
            root = activity.getWindow().getDecorView();
            root.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
    }

    public void close() {
        if (root != null) {
            root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            root = null;
        }
        listener = null;
    }

    @Override
    public void onGlobalLayout() {
        if (root == null) {
            return;
        }
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        int covered = Math.max(0, root.getHeight() - visible.bottom);
        if (covered != lastCovered) {
            lastCovered = covered;
            if (listener != null) {
                listener.onPlayerSizeChanged(covered, root.getWidth());
            }
        }
    }
}
