/*
 * Fills a rounded rectangle or circle in fillColor and can outline it in borderColor, with both
 * colors combined with the drawable's own alpha. The setters store state and call updatePath,
 * which rebuilds fillPath and strokePath from the current bounds, radii, inset and border. draw
 * only paints these cached paths, and onBoundsChange rebuilds them on every resize.
 */
package app.ui.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.fz.common.utils.ColorUtils;

import java.util.Arrays;

/**
 * A rounded rectangle drawable which also includes a solid fill color and can have an outline
 * stroke.
 */
public class RoundRectDrawable extends Drawable {

    /**
     * Four corner pairs of x and y radii in the order addRoundRect expects: top-left, top-right,
     * bottom-right, bottom-left.
     */
    public final float[] radii = new float[8];

    public final float[] strokeRadii = new float[8];
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * circle, inset and borderInset are read only by updatePath. After assigning one directly,
     * updatePath must run, either called directly or through a bounds change, before a draw will
     * show the change.
     */
    public boolean circle = false;
    public float borderWidth = 0;
    public float inset = 0;
    public int borderColor = Color.TRANSPARENT;
    public boolean borderInset = false;
    public boolean filterBitmap = false;

    public final Path fillPath = new Path();

    public final Path strokePath = new Path();

    public static void checkArgument(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    public int fillColor = Color.TRANSPARENT;
    public final RectF boundsRect = new RectF();

    /**
     * Paths built during construction use the drawable's bounds at that time and are rebuilt once
     * bounds are set.
     */
    public RoundRectDrawable(float radius, int fillColor) {
        this(fillColor);
        setRadius(radius);
    }

    public float[] innerRadii;

    public RoundRectDrawable(float[] radii, int fillColor) {
        this(fillColor);
        setRadii(radii);
    }

    public RoundRectDrawable(int fillColor) {
        setFillColor(fillColor);
    }


    public boolean getFilterBitmap() {
        return filterBitmap;
    }

    /**
     * A color change alone only triggers a redraw; a width change also rebuilds both paths, since
     * it moves both outlines.
     */
    public void setBorder(int borderColor, float borderWidth) {
        if (this.borderColor != borderColor) {
            this.borderColor = borderColor;
            invalidateSelf();
        }
        if (this.borderWidth != borderWidth) {
            this.borderWidth = borderWidth;
            updatePath();
            invalidateSelf();
        }
    }

    public void setFillColor(int fillColor) {
        if (this.fillColor != fillColor) {
            this.fillColor = fillColor;
            invalidateSelf();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        paint.setColor(ColorUtils.applyAlpha(fillColor, alpha));
        paint.setStyle(Paint.Style.FILL);
        paint.setFilterBitmap(getFilterBitmap());
        canvas.drawPath(fillPath, paint);

        if (borderWidth != 0) {
            paint.setColor(ColorUtils.applyAlpha(borderColor, alpha));
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(borderWidth);
            canvas.drawPath(strokePath, paint);
        }
    }

    /**
     * @param radii an array of 8 values, 4 pairs of [X,Y] radii
     */
    public void setRadii(float[] radii) {
        if (radii == null) {
            // Null gives square corners.
            Arrays.fill(this.radii, 0);
        } else {
            // Any other length throws before anything is copied. The values are copied, so later
            // changes to the caller's array have no effect.
            checkArgument(radii.length == 8, "radii should have exactly 8 values");
            System.arraycopy(radii, 0, this.radii, 0, 8);
        }
        updatePath();
        invalidateSelf();
    }

    public void setRadius(float radius) {
        checkArgument(radius >= 0, "radius should be non negative");
        Arrays.fill(radii, radius);

        updatePath();
        invalidateSelf();
    }

    /**
     * The stroke outline is inset by half the border width so that a stroke centered on its path
     * stays inside the bounds. For 100 by 100 bounds, radius 10, border 4 and inset 0, it is a
     * rect from 2 to 98 with corner radii 8. The fill uses the bounds inset by inset, plus the
     * full border width when borderInset is set, and boundsRect is restored to the bounds at the
     * end.
     */
    public final void updatePath() {
        fillPath.reset();
        strokePath.reset();

        boundsRect.set(getBounds());
        boundsRect.inset(borderWidth / 2, borderWidth / 2);

        if (circle) {
            float radius = Math.min(boundsRect.width(), boundsRect.height()) / 2f;
            strokePath.addCircle(boundsRect.centerX(), boundsRect.centerY(), radius, Path.Direction.CW);
        } else {
            for (int i = 0; i < strokeRadii.length; i++) {
                strokeRadii[i] = radii[i] + inset - (borderWidth / 2);
            }
            strokePath.addRoundRect(boundsRect, strokeRadii, Path.Direction.CW);
        }

        boundsRect.inset(-borderWidth / 2, -borderWidth / 2);

        float insetDiff = inset + (borderInset ? borderWidth : 0);
        boundsRect.inset(insetDiff, insetDiff);

        if (circle) {
            float radius = Math.min(boundsRect.width(), boundsRect.height()) / 2;

            fillPath.addCircle(boundsRect.centerX(), boundsRect.centerY(), radius, Path.Direction.CW);
        } else if (borderInset) {
            if (innerRadii == null) {
                innerRadii = new float[8];
            }
            for (int i = 0; i < innerRadii.length; i++) {
                // Inner corners shrink by the whole border width; for example, radius 10 with
                // border 4 gives 6.
                innerRadii[i] = radii[i] - borderWidth;
            }
            fillPath.addRoundRect(boundsRect, innerRadii, Path.Direction.CW);
        } else {
            fillPath.addRoundRect(boundsRect, radii, Path.Direction.CW);
        }

        boundsRect.inset(-insetDiff, -insetDiff);
    }

    public int alpha = 0xFF;

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        updatePath();
    }

    @Override
    public void setAlpha(int alpha) {
        if (alpha != this.alpha) {
            this.alpha = alpha;
            invalidateSelf();
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        // Opacity follows the fill color combined with the current alpha; the border color is not
        // taken into account.
        return ColorUtils.getAlphaMode(ColorUtils.applyAlpha(fillColor, alpha));
    }

    @Override
    public int getIntrinsicWidth() {
        return super.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return super.getIntrinsicHeight();
    }

    @Override
    public int getAlpha() {
        return alpha;
    }
}
