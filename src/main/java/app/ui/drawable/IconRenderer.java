/*
 * Draws one fixed vector icon, laid out on a 200-unit square, onto any Canvas, either directly
 * through drawIcon or through the nested Drawable. All drawing state is held in static fields.
 * drawIcon sets scale, then for each shape calls applyStyles to rebuild the two shared paints,
 * rebuilds the shared path, scales it through the shared matrix, and fills and strokes it. A tint
 * from setTintColor, or one set by IconDrawable for the length of a single draw, reaches every
 * applyStyles call through colorFilter. Every caller and every drawable share the same paints,
 * path, scale and filter.
 */
package app.ui.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class IconRenderer {
    /**
     * Ratio of pixels to design units, set at the start of each drawIcon call. Style 6 in
     * applyStyles uses whatever value the last drawIcon left here.
     */
    public static float scale;
    public static final Paint fillPaint = new Paint();
    public static final Paint strokePaint = new Paint();
    public static final Path path = new Path();
    public static final Matrix matrix = new Matrix();
    /**
     * Tint that applyStyles puts on both paints each time it runs; null means the paints keep
     * their own colors.
     */
    public static ColorFilter colorFilter = null;

    /**
     * Resets both paints to an anti-aliased fill and stroke with the current colorFilter, then
     * applies each numbered style in argument order, so later entries overwrite earlier ones. For
     * example, applyStyles(3, 1) sets the fill color and then lowers its alpha to 137, while
     * applyStyles(1, 3) ends opaque because setColor also replaces alpha. Unknown numbers are
     * ignored, and calling it with no arguments leaves only the base state.
     */
    public static void applyStyles(Integer... styles) {

        fillPaint.reset();
        strokePaint.reset();
        if (colorFilter != null) {
            fillPaint.setColorFilter(colorFilter);
            strokePaint.setColorFilter(colorFilter);
        }
        fillPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);

        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
        for (int style : styles) {
            switch (style) {
                case 0:
                    // Sets the stroke color to all-zero ARGB; styles 1, 5 and 7 later change only
                    // its alpha, which turns it into partly transparent black.
                    strokePaint.setColor(Color.argb(0, 0, 0, 0));
                    break;
                case 1:
                    fillPaint.setAlpha(137);
                    strokePaint.setAlpha(137);
                    break;
                case 2:
                    strokePaint.setStrokeCap(Paint.Cap.BUTT);
                    break;
                case 3:
                    fillPaint.setColor(Color.parseColor("#2A2A2A"));
                    break;
                case 4:
                    strokePaint.setStrokeJoin(Paint.Join.MITER);
                    break;
                case 5:
                    fillPaint.setAlpha(191);
                    strokePaint.setAlpha(191);
                    break;
                case 6:
                    // The miter limit grows with the drawing: 4 × 0.5 = 2 on a 100-pixel canvas.
                    strokePaint.setStrokeMiter(scale * 4.0F);
                    break;
                case 7:
                    fillPaint.setAlpha(127);
                    strokePaint.setAlpha(127);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * SRC_IN keeps each drawn pixel's alpha and takes its color from tintColor; the filter takes
     * effect from the next applyStyles, that is, the next drawIcon.
     */
    public static void setTintColor(int tintColor) {
        final PorterDuffColorFilter filter = new PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
        colorFilter = filter;
    }

    /**
     * Later draws use the paints' own colors. IconDrawable.draw also nulls this field after each
     * draw, which clears any tint set through setTintColor.
     */
    public static void clearColorFilter() {
        colorFilter = null;
    }

    public static void draw2(Canvas canvas, int canvasWidth, int canvasHeight) {

        drawIcon(canvas, canvasWidth, canvasHeight, 0, 0);

    }

    /**
     * Fits the 200-unit design into a canvasWidth by canvasHeight box whose top-left corner is (x,
     * y), keeping the aspect ratio and centering along the longer side, then draws four shapes in
     * order, each with its own alpha. The paints are not saved with the canvas, so after each
     * restore an applyStyles call, plus explicit color and alpha calls, rebuilds the paint state
     * of the enclosing block.
     */
    public static void drawIcon(Canvas canvas, int canvasWidth, int canvasHeight, int x, int y) {
        {
            // The smaller ratio wins so the square fits inside the box: 300 by 200 pixels gives sx
            // 1.5, sy 1.0 and scale 1.0.
            float sx = canvasWidth / 200f;
            float sy = canvasHeight / 200f;
            scale = Math.min(sx, sy);
        }

        applyStyles();


        canvas.save();
        {
            // Centers the scaled square: for 300 by 200 with scale 1.0, the offset is x + 50
            // horizontally and y + 0 vertically.
            canvas.translate(x + ((float) canvasWidth - 200 * scale) / 2, y + ((float) canvasHeight - 200 * scale) / 2);
            Matrix matrix = IconRenderer.matrix;
            matrix.reset();
            // The scale reaches the paths through this matrix, not the canvas; path.transform
            // turns design coordinates into pixels.
            matrix.setScale(scale, scale);

            canvas.save();
            {
                strokePaint.setColor(Color.argb(0, 0, 0, 0));
                strokePaint.setStrokeCap(Paint.Cap.BUTT);
                strokePaint.setStrokeJoin(Paint.Join.MITER);
                strokePaint.setStrokeMiter(scale * 4.0F);
                // Shape coordinates lie between about 52 and 122 on a 160-unit layout, and this
                // scale stretches them to the 200-unit box. On a 100 by 100 canvas (scale 0.5),
                // the point (107.8, 121.9) becomes (53.9, 60.95) through the matrix and about
                // (67.4, 76.2) on screen.
                canvas.scale(1.25f, 1.25f);

                canvas.save();
                canvas.restore();
                // Base style for every shape below: stroke color at zero alpha, butt caps, miter
                // joins and a miter limit of 4 times scale.
                applyStyles(0, 2, 4, 6);

                canvas.save();
                {
                    canvas.save();
                    {
                        canvas.save();
                        {
                            canvas.save();
                            {
                                // First shape, a 13.1 by 84 unit bar from (94.7, 37.9) to (107.8,
                                // 121.9), filled at full alpha in the fixed color.
                                fillPaint.setColor(Color.parseColor("#2A2A2A"));
                                path.reset();
                                path.moveTo(94.7f, 37.9f);
                                path.lineTo(107.8f, 37.9f);
                                path.quadTo(107.8f, 37.9f, 107.8f, 37.9f);
                                path.lineTo(107.8f, 121.9f);
                                path.quadTo(107.8f, 121.9f, 107.8f, 121.9f);
                                path.lineTo(94.7f, 121.9f);
                                path.quadTo(94.7f, 121.9f, 94.7f, 121.9f);
                                path.lineTo(94.7f, 37.9f);
                                path.quadTo(94.7f, 37.9f, 94.7f, 37.9f);
                                // transform rewrites the path's points in place. The reset before
                                // each shape is needed, or the previous shape's already scaled
                                // points would be scaled again and drawn again.
                                path.transform(matrix);
                                Paint fillPaint = IconRenderer.fillPaint;
                                canvas.drawPath(path, fillPaint);
                                Paint strokePaint = IconRenderer.strokePaint;
                                canvas.drawPath(path, strokePaint);
                            }
                            canvas.restore();
                            applyStyles(0, 2, 4, 6);
                            fillPaint.setColor(Color.parseColor("#2A2A2A"));
                        }
                        canvas.restore();
                        applyStyles(0, 2, 4, 6);
                        fillPaint.setColor(Color.parseColor("#2A2A2A"));

                        canvas.save();
                        {
                            // The same bar is drawn a second time with both paints at alpha 137;
                            // because style 0 left the stroke color at zero alpha, this alpha also
                            // makes the stroke partly opaque.
                            fillPaint.setAlpha(137);
                            strokePaint.setAlpha(137);
                            canvas.save();
                            {
                                canvas.save();
                                {
                                    path.reset();
                                    path.moveTo(94.7f, 37.9f);
                                    path.lineTo(107.8f, 37.9f);
                                    path.quadTo(107.8f, 37.9f, 107.8f, 37.9f);
                                    path.lineTo(107.8f, 121.9f);
                                    path.quadTo(107.8f, 121.9f, 107.8f, 121.9f);
                                    path.lineTo(94.7f, 121.9f);
                                    path.quadTo(94.7f, 121.9f, 94.7f, 121.9f);
                                    path.lineTo(94.7f, 37.9f);
                                    path.quadTo(94.7f, 37.9f, 94.7f, 37.9f);
                                    path.transform(matrix);
                                    Paint fillPaint = IconRenderer.fillPaint;
                                    canvas.drawPath(path, fillPaint);
                                    Paint strokePaint = IconRenderer.strokePaint;
                                    canvas.drawPath(path, strokePaint);
                                }
                                canvas.restore();
                                // Rebuilds the enclosing block's state after the restore: the base
                                // style, then the fixed fill color, then alpha 137. In this order
                                // the color does not override the alpha.
                                applyStyles(0, 2, 4, 6, 3, 1);
                            }
                            canvas.restore();
                            applyStyles(0, 2, 4, 6, 3, 1);

                            canvas.save();
                            {
                                canvas.save();
                                {
                                    fillPaint.setAlpha(191);
                                    strokePaint.setAlpha(191);
                                    canvas.save();
                                    {
                                        canvas.translate(scale * 6.26f, 0);
                                        canvas.scale(0.96f, 0.96f);
                                    }
                                    canvas.restore();
                                    applyStyles(0, 2, 4, 6, 3, 1, 5);
                                }
                                canvas.restore();
                                applyStyles(0, 2, 4, 6, 3, 1);
                                fillPaint.setAlpha(191);
                                strokePaint.setAlpha(191);

                                canvas.save();
                                {
                                    // Second shape, a half ring above y 92.7 centered on x 80. Its
                                    // inner edge runs from x 65.4 to 94.6 and peaks at y 79.1; its
                                    // outer edge runs from 52.3 to 107.7 and peaks at y 65.9. It
                                    // is drawn at alpha 137.
                                    fillPaint.setAlpha(137);
                                    strokePaint.setAlpha(137);
                                    canvas.save();
                                    {
                                        path.reset();
                                        path.moveTo(65.4f, 92.7f);
                                        path.cubicTo(66f, 85.1f, 72.4f, 79.1f, 80f, 79.1f);
                                        path.cubicTo(87.6f, 79.1f, 94f, 85.1f, 94.6f, 92.7f);
                                        path.lineTo(107.7f, 92.7f);
                                        path.cubicTo(107.1f, 77.8f, 94.9f, 65.9f, 80f, 65.9f);
                                        path.cubicTo(65.1f, 65.9f, 52.9f, 77.8f, 52.3f, 92.7f);
                                        path.lineTo(65.4f, 92.7f);
                                        path.transform(matrix);
                                        Paint fillPaint = IconRenderer.fillPaint;
                                        canvas.drawPath(path, fillPaint);
                                        Paint strokePaint = IconRenderer.strokePaint;
                                        canvas.drawPath(path, strokePaint);
                                    }
                                    canvas.restore();
                                    applyStyles(0, 2, 4, 6, 3, 1, 5, 1);
                                }
                                canvas.restore();
                                applyStyles(0, 2, 4, 6, 3, 1, 5);
                                fillPaint.setAlpha(137);
                                strokePaint.setAlpha(137);
                            }
                            canvas.restore();
                            applyStyles(0, 2, 4, 6, 3, 1);
                        }
                        canvas.restore();
                        applyStyles(0, 2, 4, 6, 3);
                        // Alpha is set after applyStyles because style 3 inside that call resets
                        // the fill alpha to full.
                        fillPaint.setAlpha(137);
                        strokePaint.setAlpha(137);

                        canvas.save();
                        {
                            // Third shape, a ring centered at (80, 94) with outer radii 27.8 by
                            // 28.1 and inner radii 14.7 by 14.9. The second moveTo starts the
                            // inner contour, which runs opposite to the outer one, so the default
                            // non-zero fill leaves it as a hole.
                            path.reset();
                            path.moveTo(80f, 122.1f);
                            path.cubicTo(64.7f, 122.1f, 52.2f, 109.5f, 52.2f, 94f);
                            path.cubicTo(52.2f, 78.5f, 64.7f, 65.9f, 80f, 65.9f);
                            path.cubicTo(95.3f, 65.9f, 107.8f, 78.5f, 107.8f, 94f);
                            path.cubicTo(107.8f, 109.5f, 95.3f, 122.1f, 80f, 122.1f);
                            path.moveTo(80f, 79.1f);
                            path.cubicTo(71.9f, 79.1f, 65.3f, 85.8f, 65.3f, 94f);
                            path.cubicTo(65.3f, 102.2f, 71.9f, 108.9f, 80f, 108.9f);
                            path.cubicTo(88.1f, 108.9f, 94.7f, 102.2f, 94.7f, 94f);
                            path.cubicTo(94.7f, 85.8f, 88.1f, 79.1f, 80f, 79.1f);
                            path.transform(matrix);
                            Paint fillPaint = IconRenderer.fillPaint;
                            canvas.drawPath(path, fillPaint);
                            Paint strokePaint = IconRenderer.strokePaint;
                            canvas.drawPath(path, strokePaint);
                        }
                        canvas.restore();
                        applyStyles(0, 2, 4, 6, 3, 1);

                        canvas.save();
                        {
                            fillPaint.setAlpha(127);
                            strokePaint.setAlpha(127);
                            canvas.save();
                            {
                                canvas.save();
                                {
                                    fillPaint.setAlpha(191);
                                    strokePaint.setAlpha(191);
                                    canvas.save();
                                    {
                                        canvas.translate(0, scale * 3.89f);
                                        canvas.scale(0.94f, 0.94f);
                                    }
                                    canvas.restore();
                                    applyStyles(0, 2, 4, 6, 3, 1, 7, 5);
                                }
                                canvas.restore();
                                applyStyles(0, 2, 4, 6, 3, 1, 7);
                                fillPaint.setAlpha(191);
                                strokePaint.setAlpha(191);

                                canvas.save();
                                {
                                    fillPaint.setAlpha(127);
                                    strokePaint.setAlpha(127);
                                    canvas.save();
                                    {
                                        // Fourth shape, a 13.1 by 27.1 unit bar from (94.7, 94.8)
                                        // to (107.8, 121.9), inside the lower part of the first
                                        // bar, drawn at alpha 127.
                                        path.reset();
                                        path.moveTo(94.7f, 94.8f);
                                        path.lineTo(107.8f, 94.8f);
                                        path.quadTo(107.8f, 94.8f, 107.8f, 94.8f);
                                        path.lineTo(107.8f, 121.9f);
                                        path.quadTo(107.8f, 121.9f, 107.8f, 121.9f);
                                        path.lineTo(94.7f, 121.9f);
                                        path.quadTo(94.7f, 121.9f, 94.7f, 121.9f);
                                        path.lineTo(94.7f, 94.8f);
                                        path.quadTo(94.7f, 94.8f, 94.7f, 94.8f);
                                        path.transform(matrix);
                                        Paint fillPaint = IconRenderer.fillPaint;
                                        canvas.drawPath(path, fillPaint);
                                        Paint strokePaint = IconRenderer.strokePaint;
                                        canvas.drawPath(path, strokePaint);
                                    }
                                    canvas.restore();
                                    // The trailing 7 overrides the 5 before it, so alpha ends at
                                    // 127, matching the block that drew the short bar.
                                    applyStyles(0, 2, 4, 6, 3, 1, 7, 5, 7);
                                }
                                canvas.restore();
                                applyStyles(0, 2, 4, 6, 3, 1, 7, 5);
                                fillPaint.setAlpha(127);
                                strokePaint.setAlpha(127);
                            }
                            canvas.restore();
                            applyStyles(0, 2, 4, 6, 3, 1, 7);
                        }
                        canvas.restore();
                        applyStyles(0, 2, 4, 6, 3, 1);
                        fillPaint.setAlpha(127);
                        strokePaint.setAlpha(127);
                    }
                    canvas.restore();
                    applyStyles(0, 2, 4, 6);
                    fillPaint.setColor(Color.parseColor("#2A2A2A"));
                    fillPaint.setAlpha(127);
                    strokePaint.setAlpha(127);
                }
                canvas.restore();
                applyStyles(0, 2, 4, 6);
                fillPaint.setColor(Color.parseColor("#2A2A2A"));
                fillPaint.setAlpha(127);
                strokePaint.setAlpha(127);
            }
            canvas.restore();
            applyStyles();
        }
        canvas.restore();
    }

    /**
     * Drawable that draws the icon to fill its bounds. It keeps an optional tint per instance and
     * puts it into the shared colorFilter only while its own draw runs.
     */
    public static class IconDrawable extends Drawable {

        public int size;

        public ColorFilter tintFilter = null;

        /**
         * size becomes both the initial square bounds and the intrinsic width and height reported
         * to layouts.
         */
        public IconDrawable(int size) {
            super();
            this.size = size;
            this.setBounds(0, 0, size, size);
            invalidateSelf();
        }

        /**
         * Same SRC_IN tint as setTintColor, but held by this drawable instead of applying to all
         * drawing.
         */
        public IconDrawable(int size, int tintColor) {
            this(size);
            tintFilter = new PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
        }

        @Override
        public void draw(Canvas canvas) {
            final Rect bounds = getBounds();
            // The static filter is set for this draw only and cleared afterwards, so a tint set
            // earlier through setTintColor does not survive a drawable's draw.
            colorFilter = tintFilter;
            drawIcon(canvas, bounds.width(), bounds.height(), bounds.left, bounds.top);
            colorFilter = null;
        }

        @Override
        public void setAlpha(int alpha) {

        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            // A filter passed in here replaces the constructor tint and is used from the next
            // draw.
            this.tintFilter = colorFilter;
            invalidateSelf();
        }

        @Override
        public int getOpacity() {
            return PixelFormat.UNKNOWN;
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }
    }

    /**
     * Returns an untinted drawable of size by size; the two-argument IconDrawable constructor
     * gives a tinted one.
     */
    public static Drawable createDrawable(int size) {
        return new IconDrawable(size);
    }


}
