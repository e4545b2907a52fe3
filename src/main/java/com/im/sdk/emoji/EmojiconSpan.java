/*
 * Draws a drawable resource in place of a run of text, scaled to a fixed height. Both getSize and
 * draw call getDrawable, which goes through a weak-reference cache to loadDrawable. loadDrawable
 * also keeps the drawable in a strong field and sets its bounds once. Those bounds give the span's
 * width and font metrics, and draw then translates the canvas to place the drawable vertically
 * within the line.
 */
package com.im.sdk.emoji;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

import java.lang.ref.WeakReference;

/**
 * 表情 Span
 * */
public class EmojiconSpan extends ReplacementSpan {

    public Drawable drawable;

    public WeakReference<Drawable> cachedDrawable;

    public final Context context;

    public final int resourceId;

    public final int size;

    public final int lineHeight;

    public int verticalShift;

    public static final int ALIGN_BASELINE = 1;

    public final int alignment;

    public int drawWidth, drawHeight;


    public EmojiconSpan(Context context, int resourceId, int size, int alignment, int lineHeight) {
        super();
        this.alignment = alignment;
        this.context = context;
        this.resourceId = resourceId;
        this.size = size;
        // Both draw sizes start as the square size and are replaced by the scaled size once
        // loadDrawable succeeds.
        drawHeight = drawWidth = size;
        this.lineHeight = lineHeight;
    }

    /**
     * loadDrawable also keeps a strong reference in the drawable field, so once loading succeeds
     * this returns the same instance even if the weak reference is cleared.
     */
    public final Drawable getDrawable() {
        Drawable d = null;
        if(cachedDrawable != null) {
            d = cachedDrawable.get();
        }
        if(d == null) {
            d = loadDrawable();
            cachedDrawable = new WeakReference<Drawable>(d);
        }
        return d;
    }

    /**
     * Loads the drawable once and scales it to size, keeping its aspect ratio. For example, size
     * 40 with an intrinsic size of 72x64 gives width 40*72/64=45; a lineHeight of 60 gives shift
     * (60-40)/2=10 and bounds (0,10,45,50). If getDrawable throws, the exception is swallowed and
     * the field stays null, so the next call tries again.
     */
    public Drawable loadDrawable() {
        if (drawable == null) {
            try {
                drawable = context.getResources().getDrawable(resourceId);

                drawHeight = size;
                drawWidth = drawHeight * drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight();
                verticalShift = (lineHeight - drawHeight) / 2;
                drawable.setBounds(0, verticalShift, drawWidth, drawHeight + verticalShift);
            } catch (Exception e) {}
        }
        return drawable;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
            float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        canvas.save();
        Rect bounds = b.getBounds();
        // By default the drawable's bottom bound is lined up with the line bottom, e.g. bottom 60
        // with bounds.bottom 50 translates by 10.
        int transY = bottom - bounds.bottom;
        if (alignment == ALIGN_BASELINE) {
            // Centres the drawable between top and bottom; verticalShift is subtracted because the
            // bounds already include it. With top 0, bottom 60 and bounds 10..50: 30-20-10=0.
            transY = top + (bottom - top) / 2 - (bounds.bottom - bounds.top) / 2 - verticalShift;
        }
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
            Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        if (fm != null) {
            // The ascent reaches up to the bounds' bottom, which includes the vertical shift, so
            // the line reserves room for the full shifted drawable; nothing goes below the
            // baseline.
            fm.ascent = -rect.bottom;
            fm.descent = 0;

            fm.top = fm.ascent;
            fm.bottom = 0;
        }
        // The span advances by the drawable's right bound, which is drawWidth once it has loaded.
        return rect.right;
    }

}
