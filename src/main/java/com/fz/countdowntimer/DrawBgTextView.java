/*
 * A TextView that paints a rounded fill, an outline or both behind its text, and shows a countdown
 * value formatted by DensityUtils. setValue and updateText store the number and turn it into text
 * with one of two formatters, chosen by millisecond, using the current format and limits;
 * setFormat and setBgSize reuse the stored value to re-render it. Non-empty text set on the view
 * is run through HtmlUtilsKt.fromHtml, and when bgSize is 0 the view widens to fit that text.
 * onDraw draws the background paints into one shared rect sized to the view, before the text is
 * drawn.
 */
package com.fz.countdowntimer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.fz.common.utils.HtmlUtilsKt;

import countdown.DensityUtils;

/**
 * 可以绘制圆角背景（填充、描边）的 TextView
 */
public class DrawBgTextView extends AppCompatTextView {

    /**
     * Created on the first draw that has a paint, then reused and resized to the current view
     * bounds on each later draw.
     */
    public RectF backgroundRect;

    public Paint fillPaint;

    public Paint strokePaint;

    public String format;

    public boolean limitTwoDigits;
    /**
     * -1 by default; passed unchanged to the DensityUtils formatters on each setValue.
     */
    public int limitMaximum = -1;

    /**
     * -1 by default, meaning neither a fixed square nor fit-to-text; 0 makes setText widen the
     * view to its text; a positive value fixes both width and height to that size.
     */
    public int bgSize = -1;

    public boolean millisecond;

    /**
     * Last number shown, kept so setFormat and setBgSize can render it again.
     */
    public int value;

    public int cornerRadius;

    public DrawBgTextView(Context context) {
        super(context);
    }

    public DrawBgTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawBgTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    /**
     * 文本的宽度
     */
    public float getTextWidth() {
        return measureTextWidth(getText());
    }

    /**
     * Measures with the view's own paint, so the result follows the current text size and
     * typeface; null or empty text gives 0 without measuring.
     */
    public float measureTextWidth(CharSequence text) {
        if (text == null) {
            return 0;
        }
        if (text.length() == 0) {
            return 0;
        }
        return getPaint().measureText(text.toString());
    }
    /**
     * Width only ever grows: text 40px wide with 8px padding on each side gives 56, and a view
     * already 60 wide stays 60.
     */
    public final void fitWidthToText() {
        // 自适应宽度
        float width = getTextWidth() + getPaddingStart() + getPaddingEnd();
        setWidth(Math.max(getWidth(), Math.round(width)));
        requestLayout();
        invalidate();
    }

    /**
     * Only builds the paint and nothing is invalidated, so the change shows on the next draw.
     * cornerRadius is shared with the stroke, so whichever setter runs last sets the radius for
     * both.
     */
    public void setFillBackground(int color, int cornerRadius) {
        this.cornerRadius = cornerRadius;
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(color);
    }


    /**
     * The stroke is centred on the rect's edge, so the outer half of strokeWidth lies beyond the
     * view's bounds.
     */
    public void setStrokeBackground(int color, int cornerRadius, int strokeWidth) {
        this.cornerRadius = cornerRadius;
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(color);
        strokePaint.setStrokeWidth(strokeWidth);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The fill comes first so the outline sits over it, and both come before super.onDraw so
        // the text is drawn on top.
        if (fillPaint != null) {
            // The rect is reset from getWidth and getHeight on every draw so it follows size
            // changes.
            if (backgroundRect == null) {
                backgroundRect = new RectF(0, 0, getWidth(), getHeight());
            } else {
                backgroundRect.set(0,0,getWidth(), getHeight());
            }
            canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, fillPaint);
        }

        if (strokePaint != null) {
            if (backgroundRect == null) {
                backgroundRect = new RectF(0, 0, getWidth(), getHeight());
            } else {
                backgroundRect.set(0,0,getWidth(), getHeight());
            }
            canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, strokePaint);
        }

        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setBgSize(int size) {
        this.bgSize = size;

        // A non-positive size renders the stored value again; with 0, that setText call also fits
        // the width to the text.
        if (size <= 0) {
            setValue(value);
        } else {
            setWidth(size);
            setHeight(size);
        }
    }


    public void setFormat(String format) {
        this.format = format;
        // Only a positive stored value is rendered again; with 0 or below, the new format waits
        // for the next setValue.
        if (value > 0) {
            setValue(value);
        }
    }

    /**
     * This setter and the next two only store the flag or limit; each takes effect on the next
     * setValue.
     */
    public void setLimitMaximum(int limitMaximum) {
        this.limitMaximum = limitMaximum;
    }

    public void setLimitTwoDigits(boolean limitTwoDigits) {
        this.limitTwoDigits = limitTwoDigits;
    }

    public void setMillisecond(boolean uiMillisecond) {
        this.millisecond = uiMillisecond;
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // Null or empty text skips both the HTML conversion and the width fitting.
        boolean hasText = text != null && text.length() > 0;
        if (hasText) {
            text = HtmlUtilsKt.fromHtml(text.toString());
        }
        super.setText(text, type);
        if (bgSize == 0 && hasText) {
            fitWidthToText();
        }
    }

    /**
     * Uses the view's stored limits; updateText can be called directly with other limits, which it
     * does not save.
     */
    public void setValue(int value) {
        updateText(value, limitTwoDigits, limitMaximum);
    }

    public void updateText(int value,
                           boolean limitTwoDigits,
                           int limitMaximum) {
        // The value is stored before formatting so later re-renders reuse it. With millisecond
        // set, formatDuration is used and limitTwoDigits is ignored; otherwise
        // formatDurationWithDays receives all the settings.
        this.value = value;
        if (millisecond) {
            setText(DensityUtils.formatDuration(format, limitMaximum, value));
        } else {
            setText(DensityUtils.formatDurationWithDays(limitTwoDigits, format, limitMaximum, value));
        }
    }
}
