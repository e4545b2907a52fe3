/*
 * Swatch image view that draws state overlays in onDraw after the image: a translucent white veil
 * with a grey diagonal when disabled, and a dark frame when selected. Because the setters
 * invalidate, any state change redraws at once.
 */
package com.ralravo.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * A colour swatch: its image or colour, a dark frame while selected, and a white veil with a
 * diagonal stroke while the colour can't be chosen.
 */
public class ColorImageView extends RatioImageView {
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint veilPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorImageView(Context context) {
        this(context, null);
    }

    public ColorImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Line widths are in dp: a 2 dp frame and a 1 dp diagonal.
        float density = getResources().getDisplayMetrics().density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        framePaint.setColor(0xFF222222);
        // Alpha 0x99 is 153 of 255, so about 60% white lets the colour show through.
        veilPaint.setColor(0x99FFFFFF);
        strokePaint.setStrokeWidth(density);
        strokePaint.setColor(0xFF999999);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isEnabled()) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), veilPaint);
            // The diagonal runs from the bottom-left corner to the top-right corner.
            canvas.drawLine(0, getHeight(), getWidth(), 0, strokePaint);
        }
        if (isSelected()) {
            // A stroke is centred on its path, so insetting by half its width keeps the frame
            // inside the bounds: density 3 gives a 6 px stroke inset by 3 px.
            float half = framePaint.getStrokeWidth() / 2f;
            canvas.drawRect(half, half, getWidth() - half, getHeight() - half, framePaint);
        }
    }

    /**
     * The overlays depend on the selected and enabled states, so both setters request a redraw.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        invalidate();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        invalidate();
    }
}
