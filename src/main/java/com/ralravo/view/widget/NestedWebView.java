/*
 * A WebView that takes part in nested scrolling as a child, with every NestedScrollingChild call
 * forwarded to a NestedScrollingChildHelper. onTouchEvent works on a copy of each event, shifted
 * by nestedOffsetY, the distance the view itself has moved in the window during the current
 * gesture. On each move it first offers the vertical delta to the scrolling parent, then lets the
 * WebView scroll, then reports what the page scrolled and the leftover travel back to the parent.
 * A down starts a vertical nested scroll and an up or cancel stops it.
 */
package com.ralravo.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.MotionEventCompat;

import app.logging.AppLogger;

/**
 * @des 嵌套滚动的webview
 */
public class NestedWebView extends WebView implements NestedScrollingChild {

    /**
     * Y of the previous touch in this view's coordinates, adjusted whenever the parent moves the
     * view, so deltas reflect finger travel only.
     */
    public int lastMotionY;
    /**
     * Out array reused across dispatches; index 1 is how far the view moved in its window during
     * the last nested call.
     */
    public final int[] nestedScrollOffset = new int[2];
    /**
     * Out array for pre-scroll; index 1 is how much vertical delta the parent took.
     */
    public final int[] nestedScrollConsumed = new int[2];
    /**
     * Total movement of the view since ACTION_DOWN, added to each event copy so the WebView sees
     * steady coordinates while the view shifts under the finger.
     */
    public int nestedOffsetY;
    public NestedScrollingChildHelper childHelper;

    public NestedWebView(Context context) {
        this(context, null);
    }

    public NestedWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public NestedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The helper must exist before setNestedScrollingEnabled, which forwards to it.
        this.childHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return this.childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return this.childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return this.childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return this.childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return this.childHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return this.childHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean returnValue = false;
        // The copy gets shifted below, so the caller's event is left with its own coordinates.
        MotionEvent vtev = MotionEvent.obtain(event);
        int action = MotionEventCompat.getActionMasked(vtev);
        // Action 0 is ACTION_DOWN; the offset restarts with each gesture.
        if (action == 0) {
            this.nestedOffsetY = 0;
        }
        // y is read before the shift, so lastMotionY and deltaY stay in the view's own
        // coordinates.
        int y = (int) vtev.getY();
        vtev.offsetLocation(0.0f, (float) this.nestedOffsetY);
        switch (action) {
            case MotionEvent.ACTION_MOVE: {
                // Example: previous y 500, current y 470 gives deltaY 30, a finger moving up that
                // should scroll content down by 30.
                int deltaY = this.lastMotionY - y;
                // lastMotionY advances with every move, so each deltaY is the travel since the
                // last event.
                this.lastMotionY = y;
                if (dispatchNestedPreScroll(0, deltaY, this.nestedScrollConsumed, this.nestedScrollOffset)) {
                    // If the parent took 10 of 30, the WebView and the later report get the
                    // remaining 20; lastMotionY and the event copy are shifted by the view's own
                    // movement so the next delta is not inflated.
                    deltaY -= this.nestedScrollConsumed[1];
                    this.lastMotionY = y - this.nestedScrollOffset[1];
                    vtev.offsetLocation(0.0f, (float) (-this.nestedScrollOffset[1]));
                    this.nestedOffsetY += this.nestedScrollOffset[1];
                }
                int oldScrollY = getScrollY();
                returnValue = super.onTouchEvent(vtev);
                // What the page scrolled is reported as consumed; only the rest of deltaY is
                // offered to the parent, after the WebView has handled the event.
                int scrolledDeltaY = getScrollY() - oldScrollY;
                if (dispatchNestedScroll(0, scrolledDeltaY, 0, deltaY - scrolledDeltaY, this.nestedScrollOffset)) {
                    // The parent moved the view again while taking the leftover, so the copy, the
                    // running offset and lastMotionY are corrected by the same amount.
                    vtev.offsetLocation(0.0f, (float) this.nestedScrollOffset[1]);
                    this.nestedOffsetY += this.nestedScrollOffset[1];
                    this.lastMotionY -= this.nestedScrollOffset[1];
                }
                break;
            }
            case MotionEvent.ACTION_DOWN:
                returnValue = super.onTouchEvent(vtev);
                // Recording y on down makes the first move's delta measured from the touch point.
                this.lastMotionY = y;
                // Axis flag 2 is ViewCompat.SCROLL_AXIS_VERTICAL, which matches the move handling
                // above, where only y is dispatched.
                startNestedScroll(2);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                returnValue = super.onTouchEvent(vtev);
                stopNestedScroll();
                break;
            // Other actions, such as a second finger's down and up, go to the WebView as well.
            default:
                returnValue = super.onTouchEvent(vtev);
                break;
        }

        return returnValue;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        try {
            // A failure is logged rather than thrown, so construction continues and the enabled
            // state stays as it was.
            this.childHelper.setNestedScrollingEnabled(enabled);
        }catch (Exception e) {
            AppLogger.debug("setNestedScrollingEnabled>>>"+e.getMessage());
        }
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return this.childHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        this.childHelper.stopNestedScroll();
    }

}
