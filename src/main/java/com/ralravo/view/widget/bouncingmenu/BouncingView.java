/*
 * Draws a filled white shape that covers the view from a baseline down to its bottom edge, topped
 * by a quadratic curve whose control point sits arcHeight above the baseline at mid-width. Callers
 * set status and arcHeight directly. onDraw reads them on every pass, so the view must be
 * invalidated after they change.
 */
package com.ralravo.view.widget.bouncingmenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.valvato.app.ralravo.R;

import app.logging.AppLogger;

public class BouncingView extends View {

    /**
     * Picks the baseline in onDraw: NONE keeps it at 0, STATUS_DOWN fixes it at maxArcHeight, and
     * STATUS_SMOOTH_UP derives it from arcHeight.
     */
    public States status = States.NONE;
    /**
     * Pixel size of the arc_max_height dimension, used both as the divisor for arcHeight and as
     * the baseline offset.
     */
    public int maxArcHeight;
    public Paint paint;
    public final Path path = new Path();
    public int arcHeight;

    public BouncingView(Context context) {
        super(context);
        initPaint();
    }

    public BouncingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public BouncingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(android.R.color.white));
        maxArcHeight = getResources().getDimensionPixelSize(R.dimen.arc_max_height);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int currentPointY = 0;
        switch (status) {
            case NONE:
                break;
            case STATUS_SMOOTH_UP:
                // Example: height 1000, maxArcHeight 100 and arcHeight 50 give 1000 * 0.5 + 100 =
                // 600. When arcHeight reaches maxArcHeight the baseline rises to 100, and at 0 it
                // sits at 1100, below the view.
                currentPointY = (int) (getHeight() * (1 - (float) arcHeight / maxArcHeight) + maxArcHeight);
                break;
            case STATUS_DOWN:
                currentPointY = maxArcHeight;
                break;
        }

        AppLogger.debug("LockBouncingView>>>mStatus:" + status + ",mArcHeight:" + arcHeight + ",currentPointY:" + currentPointY + ",getHeight():" + getHeight());
        AppLogger.debug("LockBouncingView>>>mStatus:" + status + ",mMaxArcHeight:" + maxArcHeight + ",currentPointY:" + currentPointY + ",getWidth():" + getWidth());

        // The Path field is reused across frames, so the previous shape is cleared first.
        path.reset();
        path.moveTo(0, currentPointY);
        // The curve runs between the left and right edges at the baseline and bends up towards the
        // control point. The two lines and close then fill everything below it down to the bottom
        // edge.
        path.quadTo(getWidth() / 2, currentPointY - arcHeight, getWidth(), currentPointY);
        path.lineTo(getWidth(), getHeight());
        path.lineTo(0, getHeight());
        path.close();
        canvas.drawPath(path, paint);
    }

    public enum States {
        NONE,
        STATUS_SMOOTH_UP,
        STATUS_DOWN
    }

    public interface Callback {
    }

    public void setCallback(Callback callback) {
    }
}
