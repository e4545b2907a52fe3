/*
 * Clips a host view's drawing to a rounded rectangle or a circle and strokes an optional border
 * around the same shape. drawContent saves one layer and fills the shape with fillPaint. It then
 * saves a second layer with clearPaint, whose SRC_IN mode keeps only the pixels drawn after it
 * that overlap that shape once the layers are restored. drawBorder then strokes the outline. Both
 * methods choose the shape the same way: circular first, then cornerRadii when it has eight
 * values, then per-corner radii if any is positive, else the uniform radius. setBounds must be
 * given the view size before drawing, because both paths are built from bounds.
 */
package roundview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.fz.roundview.R;

public class RoundDrawer {

    /**
     * Starts empty and is set from the origin by setBounds; until then the rounded-rectangle paths
     * have no area.
     */
    public final RectF bounds = new RectF();

    /**
     * Used for all four corners when neither cornerRadii nor any per-corner radius applies, and as
     * the circle radius when circular is set.
     */
    public float radius = 0f;
    public float leftTopRadius = 0f;
    public float leftBottomRadius = 0f;
    public float rightTopRadius = 0f;
    public float rightBottomRadius = 0f;

    public float borderWidth;
    public int borderColor;

    public RoundViewHost view;

    public final Paint clearPaint = new Paint();
    public final Paint fillPaint = new Paint();
    public Paint borderPaint;
    public Path borderPath;
    public Path fillPath;
    public boolean borderEnabled;
    /**
     * Eight values, an x and a y radius per corner in top-left, top-right, bottom-right,
     * bottom-left order, as Path.addRoundRect reads them. Any other length is ignored.
     */
    public float[] cornerRadii;

    /**
     * Without attrs every field keeps its default: zero radii and width, border color 0
     * (transparent), border off, not circular. initPaints runs either way, so borderPaint and
     * borderPath exist before drawBorder uses them.
     */
    public RoundDrawer(RoundViewHost view, Context context, AttributeSet attrs) {
        this.view = view;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundView);
            radius = a.getDimension(R.styleable.RoundView_rv_radius, 0f);
            leftTopRadius = a.getDimension(R.styleable.RoundView_rv_left_top_radius, 0f);
            leftBottomRadius = a.getDimension(R.styleable.RoundView_rv_left_bottom_radius, 0f);
            rightTopRadius = a.getDimension(R.styleable.RoundView_rv_right_top_radius, 0f);
            rightBottomRadius = a.getDimension(R.styleable.RoundView_rv_right_bottom_radius, 0f);
            borderWidth = a.getDimension(R.styleable.RoundView_rv_borderWidth, 0f);
            borderColor = a.getColor(R.styleable.RoundView_rv_borderColor, Color.TRANSPARENT);
            // When the flag is absent, the border is enabled only if a positive border width was
            // given.
            borderEnabled = a.getBoolean(R.styleable.RoundView_rv_drawBorder, borderWidth > 0f);
            circular = a.getBoolean(R.styleable.RoundView_rv_drawCircle, false);
            a.recycle();
        }
        initPaints();
    }

    public void drawContent(Canvas canvas) {
        // Neither of the two layers saved here is restored in this method; their contents
        // composite onto the canvas only when they are restored.
        CanvasLayers.saveLayer(canvas, bounds, fillPaint);
        final int w = view.getWidth();
        final int h = view.getHeight();

        if (circular) {
            // The circle is centred in the view with the stored radius, not one derived from the
            // size. A 100x60 view with radius 30 gives a circle at (50, 30).
            canvas.drawCircle(w / 2.0f, h / 2.0f, radius, fillPaint);
        } else {
            // The path is kept across frames and reset, rather than allocated on every draw.
            if (fillPath == null) {
                fillPath = new Path();
            } else {
                fillPath.reset();
            }

            if (cornerRadii != null && cornerRadii.length == 8) {
                fillPath.addRoundRect(bounds, cornerRadii, Path.Direction.CCW);
            } else {
                // If any corner is positive, all four per-corner values are used and radius is
                // ignored. For example, leftTopRadius 8 with the rest 0 rounds only the top-left
                // corner.
                if (leftTopRadius > 0 || leftBottomRadius > 0 || rightTopRadius > 0 || rightBottomRadius > 0) {
                    fillPath.addRoundRect(bounds, new float[]{
                            leftTopRadius, leftTopRadius,
                            rightTopRadius, rightTopRadius,
                            rightBottomRadius, rightBottomRadius,
                            leftBottomRadius, leftBottomRadius
                    }, Path.Direction.CCW);
                } else {
                    fillPath.addRoundRect(bounds, new float[]{
                            radius, radius,
                            radius, radius,
                            radius, radius,
                            radius, radius
                    }, Path.Direction.CCW);
                }
            }
            canvas.drawPath(fillPath, fillPaint);
        }

        // This layer is composited with SRC_IN, so later drawing is clipped to the shape above.
        CanvasLayers.saveLayer(canvas, bounds, clearPaint);
    }

    public void drawBorder(Canvas canvas) {
        // Also returns when borderWidth is NaN, since the test is written as not greater than
        // zero.
        if (!(borderWidth > 0) || !borderEnabled) {
            return;
        }
        // Reset so the shape from the previous frame is not added to again.
        borderPath.reset();
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(borderColor);
        // The stroke is centred on the path along the edges of bounds, so only its inner half lies
        // inside bounds.
        borderPaint.setStyle(Paint.Style.STROKE);

        if (circular) {
            borderPath.addCircle(view.getWidth() / 2.0F, view.getHeight() / 2.0F, radius, Path.Direction.CCW);
        } else {
            if (cornerRadii != null && cornerRadii.length == 8) {
                borderPath.addRoundRect(bounds, cornerRadii, Path.Direction.CCW);
            } else if (leftTopRadius > 0 || leftBottomRadius > 0 || rightTopRadius > 0 || rightBottomRadius > 0) {
                borderPath.addRoundRect(bounds, new float[]{
                        leftTopRadius, leftTopRadius,
                        rightTopRadius, rightTopRadius,
                        rightBottomRadius, rightBottomRadius,
                        leftBottomRadius, leftBottomRadius
                }, Path.Direction.CCW);
            } else {
                borderPath.addRoundRect(bounds, new float[]{
                        radius, radius,
                        radius, radius,
                        radius, radius,
                        radius, radius
                }, Path.Direction.CCW);
            }
        }

        canvas.drawPath(borderPath, borderPaint);
    }

    /**
     * Final because the constructor calls it. The SRC_IN mode set on clearPaint is what makes
     * drawContent's second layer act as a mask.
     */
    public final void initPaints() {
        clearPaint.setAntiAlias(true);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        fillPaint.setAntiAlias(true);

        borderPaint = new Paint();
        borderPath = new Path();
    }

    /**
     * Does not request a redraw; the new bounds apply at the next draw.
     */
    public void setBounds(int width, int height) { bounds.set(0f, 0f, width, height); }
    public void setBorderColor(int borderColor) { this.borderColor = borderColor; if (view != null) view.postInvalidate(); }
    public void setBorderWidth(float borderWidth) { this.borderWidth = borderWidth; if (view != null) view.postInvalidate(); }
    public void setBorderEnabled(boolean enabled) { this.borderEnabled = enabled; if (view != null) view.postInvalidate(); }
    /**
     * Unlike the other setters, this one does not call postInvalidate, so the change appears at
     * the next draw.
     */
    public void setCircular(boolean circular) { this.circular = circular; }
    public void setRadius(float radius) { this.radius = radius; if (view != null) view.postInvalidate(); }
    public void setCornerRadii(float[] cornerRadii) { this.cornerRadii = cornerRadii; if (view != null) view.postInvalidate(); }

    /**
     * Checked first in both draw methods, so it overrides every radius setting.
     */
    public boolean circular = false;
}
