/*
 * A replacement span that draws its text in textColor and strokes a rounded rectangle in
 * borderColor around it. It reports a width equal to the measured text plus horizontalPadding.
 * draw saves and restores only the paint colour, not its style or stroke width.
 */
package com.ralravo.view.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import app.util2.DensityUtils;

public class RoundedBorderSpan extends ReplacementSpan {
    public int borderColor;
    public int textColor;
    public int horizontalPadding;
    public int verticalPadding;

    public RoundedBorderSpan(int borderColor, int textColor) {
        // The default padding of 24 makes the span 24 px wider than its text.
        this(borderColor, textColor, 24);
    }

    public RoundedBorderSpan(int borderColor, int textColor, int horizontalPadding) {
        this.borderColor = borderColor;
        this.textColor = textColor;
        this.horizontalPadding = horizontalPadding;
        this.verticalPadding = DensityUtils.dp(2);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int currentColor = paint.getColor();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        // The text starts 12 px right of x, which centres it within the default 24 px padding, and
        // it is raised verticalPadding above the baseline.
        canvas.drawText(text, start, end, x + 12.0f, y - verticalPadding, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DensityUtils.dp(1));
        paint.setColor(borderColor);

        int textWidth = (int) paint.measureText(text, start, end);
        // The rectangle is inset by verticalPadding on the left, top, right and bottom. With
        // padding 24, text width 100 and an inset of 4, it spans from x+4 to x+120.
        RectF rect = new RectF(x + verticalPadding, top + verticalPadding, horizontalPadding + textWidth - verticalPadding + x, bottom - verticalPadding);
        canvas.drawRoundRect(rect, DensityUtils.dp(2), DensityUtils.dp(2), paint);

        paint.setColor(currentColor);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // fm is left unchanged, so the line height comes from the font and not from the padding.
        return (int) paint.measureText(text, start, end) + horizontalPadding;
    }
}
