/*
 * Stand-in for the bubble layout library (com.syronia.bubble, which no registry serves): a frame
 * drawn as a rounded white bubble with a triangular arrow on one side, its children padded clear of
 * the arrow. d(direction) picks the side, setArrowPosition(position) places the arrow along that side (pixels).
 */
package com.syronia.bubble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.im.sdk.widget.ArrowDirection;

public class BubbleLayout extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float arrowWidth;
    private final float arrowHeight;
    private final float cornersRadius;
    private ArrowDirection direction = ArrowDirection.START;
    private float arrowPosition;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        arrowWidth = 8 * density;
        arrowHeight = 8 * density;
        cornersRadius = 4 * density;
        arrowPosition = 12 * density;
        paint.setColor(Color.WHITE);
        setWillNotDraw(false);
        applyPadding();
    }

    /** Sets the side the arrow stands on. */
    public BubbleLayout d(ArrowDirection direction) {
        this.direction = direction;
        applyPadding();
        invalidate();
        return this;
    }

    /** Sets the arrow's distance from the start of its side, in pixels. */
    public BubbleLayout setArrowPosition(int position) {
        this.arrowPosition = position;
        invalidate();
        return this;
    }

    private void applyPadding() {
        int a = (int) arrowHeight;
        switch (direction) {
            case START: case START_CENTER: setPadding(a, 0, 0, 0); break;
            case END: case END_CENTER: setPadding(0, 0, a, 0); break;
            case TOP: case TOP_CENTER: setPadding(0, a, 0, 0); break;
            default: setPadding(0, 0, 0, a); break;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        RectF body = new RectF(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
        path.reset();
        path.addRoundRect(body, cornersRadius, cornersRadius, Path.Direction.CW);
        boolean horizontal = direction == ArrowDirection.TOP || direction == ArrowDirection.TOP_CENTER
                || direction == ArrowDirection.BOTTOM || direction == ArrowDirection.BOTTOM_CENTER;
        boolean center = direction.name().endsWith("CENTER");
        float along = center ? (horizontal ? w : h) / 2 - arrowWidth / 2 : arrowPosition;
        Path arrow = new Path();
        switch (direction) {
            case START: case START_CENTER:
                arrow.moveTo(body.left, along); arrow.lineTo(0, along + arrowWidth / 2); arrow.lineTo(body.left, along + arrowWidth); break;
            case END: case END_CENTER:
                arrow.moveTo(body.right, along); arrow.lineTo(w, along + arrowWidth / 2); arrow.lineTo(body.right, along + arrowWidth); break;
            case TOP: case TOP_CENTER:
                arrow.moveTo(along, body.top); arrow.lineTo(along + arrowWidth / 2, 0); arrow.lineTo(along + arrowWidth, body.top); break;
            default:
                arrow.moveTo(along, body.bottom); arrow.lineTo(along + arrowWidth / 2, h); arrow.lineTo(along + arrowWidth, body.bottom); break;
        }
        arrow.close();
        path.addPath(arrow);
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}
