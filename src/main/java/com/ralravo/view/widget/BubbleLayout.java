/*
 * Draws a rounded-rectangle speech bubble with a single triangular arrow behind the child views,
 * using the padding on the arrow's side as the room for the arrow. parseAttributes builds the
 * paints and the shared path, rectangle and point objects before any layout. onSizeChanged insets
 * bubbleRect by the padding and places arrowPoint on the chosen edge. onDraw then paints the
 * background before the arrow, so the arrow's fill can cover the border where the two meet. The
 * side codes 1 to 4 mean left, top, right and bottom in every switch here, and selected decides
 * whether the arrow is shown.
 */
package com.ralravo.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

import com.ralravo.R;

/**
 * Fields are shared between layout and drawing: onSizeChanged writes bubbleRect and arrowPoint,
 * and the draw methods read them and rebuild arrowPath.
 */
public class BubbleLayout extends FrameLayout {
    public Paint             borderPaint;
    public Paint             fillPaint;
    public RectF             bubbleRect;
    public Path              arrowPath;
    public Point             arrowPoint;
    public int               borderColor;
    public int               fillColor;
    public int               cornerRadius;
    /**
     * Arrow side code: 1 left, 2 top, 3 right, 4 bottom; any other value draws no arrow and leaves
     * arrowPoint at its default.
     */
    public int               arrowSide;
    public int               triangleOffset;
    /**
     * Starts true, so an arrow is drawn until setSelected(false) is called.
     */
    public boolean           selected = true;

    public BubbleLayout (Context context , AttributeSet attrs) {
        super(context , attrs);
        parseAttributes(context , attrs);
    }

    /**
     * Slides the arrow along its edge rather than away from it: left and right arrows move
     * vertically, top and bottom arrows move horizontally. For example, a bottom arrow on a 200 px
     * wide view sits at x = 100, and an offset of 30 moves it to x = 130.
     */
    public final void applyTriangleOffset () {
        switch (arrowSide) {
            case 1 :
            case 3 :
                arrowPoint.y += triangleOffset;
                break;
            case 2 :
            case 4 :
                arrowPoint.x += triangleOffset;
                break;
        }
    }

    /**
     * The arrow is half the bottom padding tall and a full padding wide. With padding 20 and
     * arrowPoint (100, 180), the fill triangle is (110, 178), (100, 190), (90, 178). Its base
     * reaches 2 px up into the bubble so the fill paints over the rectangle's border stroke there.
     * The outline is left open along the base, so only the two slanted sides get a border.
     */
    public final void drawBottomArrow (Canvas canvas) {
        int padding = getPaddingBottom();
        // Without padding there is no room for the arrow, so nothing is drawn.
        if(padding == 0) return;
        if (selected) {
            arrowPath = new Path();
            arrowPath.moveTo(arrowPoint.x + padding / 2 , arrowPoint.y - 2);
            arrowPath.lineTo(arrowPoint.x , arrowPoint.y + padding / 2);
            arrowPath.lineTo(arrowPoint.x - padding / 2 , arrowPoint.y - 2);
            arrowPath.close();
            canvas.drawPath(arrowPath , fillPaint);
            arrowPath = new Path();
            arrowPath.moveTo(arrowPoint.x + padding / 2 , arrowPoint.y);
            arrowPath.lineTo(arrowPoint.x , arrowPoint.y + padding / 2);
            arrowPath.lineTo(arrowPoint.x - padding / 2 , arrowPoint.y);
            canvas.drawPath(arrowPath , borderPaint);
        }
    }

    /**
     * Mirrors drawBottomArrow on the left edge: the tip points left, and the fill reaches 2 px to
     * the right into the bubble to cover its border.
     */
    public final void drawLeftArrow (Canvas canvas) {
        int padding = getPaddingLeft();
        if(padding == 0) return;
        if (selected) {
            arrowPath = new Path();
            arrowPath.moveTo(arrowPoint.x + 2 , arrowPoint.y - padding / 2);
            arrowPath.lineTo(arrowPoint.x - padding / 2 , arrowPoint.y);
            arrowPath.lineTo(arrowPoint.x + 2 , arrowPoint.y + padding / 2);
            arrowPath.close();
            canvas.drawPath(arrowPath , fillPaint);
            arrowPath = new Path();
            arrowPath.moveTo(arrowPoint.x , arrowPoint.y - padding / 2);
            arrowPath.lineTo(arrowPoint.x - padding / 2 , arrowPoint.y);
            arrowPath.lineTo(arrowPoint.x , arrowPoint.y + padding / 2);
            canvas.drawPath(arrowPath , borderPaint);
        }
    }

    /**
     * Mirrors drawBottomArrow on the right edge: the tip points right, and the fill reaches 2 px
     * to the left into the bubble.
     */
    public final void drawRightArrow (Canvas canvas) {
        int padding = getPaddingRight();
        if(padding == 0) return;
        if (selected) {
            arrowPath = new Path();
            arrowPath.moveTo(arrowPoint.x - 2 , arrowPoint.y - padding / 2);
            arrowPath.lineTo(arrowPoint.x + padding / 2 , arrowPoint.y);
            arrowPath.lineTo(arrowPoint.x - 2 , arrowPoint.y + padding / 2);
            arrowPath.close();
            canvas.drawPath(arrowPath , fillPaint);
            arrowPath = new Path();
            arrowPath.moveTo(arrowPoint.x , arrowPoint.y - padding / 2);
            arrowPath.lineTo(arrowPoint.x + padding / 2 , arrowPoint.y);
            arrowPath.lineTo(arrowPoint.x , arrowPoint.y + padding / 2);
            canvas.drawPath(arrowPath , borderPaint);
        }
    }

    /**
     * Fills the rounded rectangle, then strokes its outline. The stroke uses the fill color when
     * unselected, so the border blends into the fill and no separate outline shows.
     */
    public final void drawBackground (Canvas canvas) {
        arrowPath.addRoundRect(bubbleRect , cornerRadius , cornerRadius , Path.Direction.CCW);
        canvas.drawPath(arrowPath , fillPaint);
        arrowPath = new Path();
        arrowPath.addRoundRect(bubbleRect , cornerRadius , cornerRadius , Path.Direction.CCW);
        // When not selected the border takes the fill color
        if (selected) borderPaint.setColor(borderColor);
        else borderPaint.setColor(fillColor);
        canvas.drawPath(arrowPath , borderPaint);
    }

    /**
     * Mirrors drawBottomArrow on the top edge: the tip points up, and the fill reaches 2 px down
     * into the bubble.
     */
    public final void drawTopArrow (Canvas canvas) {
        int padding = getPaddingTop();
        if(padding == 0) return;
        if (selected) {
            arrowPath = new Path();
            arrowPath.moveTo(arrowPoint.x + padding / 2 , arrowPoint.y + 2);
            arrowPath.lineTo(arrowPoint.x , arrowPoint.y - padding / 2);
            arrowPath.lineTo(arrowPoint.x - padding / 2 , arrowPoint.y + 2);
            arrowPath.close();
            canvas.drawPath(arrowPath , fillPaint);
            arrowPath = new Path();
            arrowPath.moveTo(arrowPoint.x + padding / 2 , arrowPoint.y);
            arrowPath.lineTo(arrowPoint.x , arrowPoint.y - padding / 2);
            arrowPath.lineTo(arrowPoint.x - padding / 2 , arrowPoint.y);
            canvas.drawPath(arrowPath , borderPaint);
        }
    }

    /**
     * Must run before any layout or drawing, because it creates the Paint, Path, RectF and Point
     * objects that the other methods use without null checks.
     */
    public final void parseAttributes (Context context , AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs , R.styleable.BubbleLayout); // type array
        fillColor = ta.getColor(R.styleable.BubbleLayout_background_color , Color.WHITE);
        borderColor = ta.getColor(R.styleable.BubbleLayout_border_color , Color.WHITE);
        // shadow color
        int shadowColor = ta.getColor(R.styleable.BubbleLayout_shadow_color , Color.parseColor("#999999"));
        // COMPLEX_UNIT_PX returns the value unchanged, so both defaults are 4 pixels whatever the
        // screen density.
        int defaultShadow = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX , 4 , getResources().getDisplayMetrics());
        int defaultBorder = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX , 4 , getResources().getDisplayMetrics());
        int shadowRadius = ta.getDimensionPixelSize(R.styleable.BubbleLayout_shadow_size , defaultShadow);
        int borderWidth = ta.getDimensionPixelSize(R.styleable.BubbleLayout_border_size , defaultBorder);
        cornerRadius = ta.getDimensionPixelSize(R.styleable.BubbleLayout_radius , 0);
        // Defaults to 4, a bottom arrow.
        arrowSide = ta.getInt(R.styleable.BubbleLayout_direction , 4);
        triangleOffset = ta.getDimensionPixelOffset(R.styleable.BubbleLayout_offset , 0);
        ta.recycle();
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(fillColor);
        // Both paints share one shadow radius and color, so the arrow and the rectangle cast a
        // matching shadow.
        fillPaint.setShadowLayer(shadowRadius , 0 , 0 , shadowColor);
        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setShadowLayer(shadowRadius , 0 , 0 , shadowColor);
        arrowPath = new Path();
        bubbleRect = new RectF();
        arrowPoint = new Point();
        // FrameLayout skips onDraw by default, and this line makes the bubble drawing run.
        setWillNotDraw(false);
        // Software layer so the paint shadows are drawn
        setLayerType(View.LAYER_TYPE_SOFTWARE , null);
    }

    @Override
    public void onDraw (Canvas canvas) {
        super.onDraw(canvas);
        // The rectangle stays empty until onSizeChanged sizes it, so the bubble is not drawn before
        // the first size is known.
        if (!bubbleRect.isEmpty()) {
            drawBackground(canvas);
        }
        // The arrow is drawn after the background, so its fill lies on top of the border at its
        // base.
        switch (arrowSide) {
            case 1 :
                drawLeftArrow(canvas);
                break;
            case 2 :
                drawTopArrow(canvas);
                break;
            case 3 :
                drawRightArrow(canvas);
                break;
            case 4 :
                drawBottomArrow(canvas);
                break;
        }
    }

    @Override
    public void onSizeChanged (int w , int h , int oldw , int oldh) {
        super.onSizeChanged(w , h , oldw , oldh);
        // The padding on every side is left outside the bubble, and the arrow draws into the
        // padding on its own side. With w = 200, h = 100, padding 10 and bottom padding 20,
        // bubbleRect is (10, 10, 190, 80) and a bottom arrow's tip base sits at (100, 80).
        bubbleRect.left = getPaddingLeft();
        bubbleRect.top = getPaddingTop();
        bubbleRect.right = w - getPaddingRight();
        bubbleRect.bottom = h - getPaddingBottom();
        switch (arrowSide) {
            case 1 :
                // Position the triangle at the left.
                arrowPoint.x = getPaddingLeft();
                arrowPoint.y = h / 2;
                break;
            case 2 :
                // Position the triangle at the top.
                arrowPoint.x = w / 2;
                arrowPoint.y = getPaddingTop();
                break;
            case 3 :
                // Position the triangle at the right.
                arrowPoint.x = w - getPaddingRight();
                arrowPoint.y = h / 2;
                break;
            case 4 :
                // Position the triangle at the bottom.
                arrowPoint.x = w / 2;
                arrowPoint.y = h - getPaddingBottom();
                break;
        }
        // The offset is applied after the base position is set, so each size change starts again
        // from the centered point before shifting.
        if (triangleOffset != 0) {
            applyTriangleOffset();
        }
    }

    @Override
    public void setSelected (boolean selected) {
        this.selected = selected;
        // Clears the shared path before the redraw that invalidate requests.
        arrowPath.reset();
        invalidate();
    }

    /**
     * The offset is added to the current arrowPoint, and invalidate redraws with the moved arrow.
     */
    public void setTriangleOffset (int pixels) {
        triangleOffset = pixels;
        applyTriangleOffset();
        invalidate();
    }
}
