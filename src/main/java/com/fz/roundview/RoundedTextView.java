package com.fz.roundview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

import roundview.RoundDrawer;
import roundview.RoundViewHost;

/**
 * Wraps a TextView so its background and text are drawn inside a RoundDrawer's rounded or circular
 * shape, with an optional border. The helper reads XML attributes at construction and learns the
 * view size after each layout. draw runs its content step, the stock text rendering, then its
 * border step. The setters forward shape and border settings to it.
 */
public class RoundedTextView extends TextView implements RoundViewHost {
    public RoundDrawer roundHelper;

    public RoundedTextView(Context context) {
        this(context, null);
    }

    public RoundedTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        roundHelper = new RoundDrawer(this, context, attrs);
    }

    /**
     * The order puts the border above the text. Canvas.restore at the end pops one saved state, so
     * the pass needs a matching earlier save.
     */
    @Override
    public void draw(Canvas canvas) {
        roundHelper.drawContent(canvas);
        super.draw(canvas);
        roundHelper.drawBorder(canvas);
        canvas.restore();
    }

    /**
     * Size comes from getWidth and getHeight after the superclass has laid out the text.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        roundHelper.setBounds(getWidth(), getHeight());
    }

    public void setRadius(float radius) {
        roundHelper.setRadius(radius);
    }

    public void setRadius(float[] radii) {
        roundHelper.setCornerRadii(radii);
    }

    public void setBorderWidth(float width) {
        roundHelper.setBorderWidth(width);
    }

    public void setBorderColor(int color) {
        roundHelper.setBorderColor(color);
    }

    public void setDrawBorder(boolean drawBorder) {
        roundHelper.setBorderEnabled(drawBorder);
    }

    public void setDrawCircle(boolean drawCircle) {
        roundHelper.setCircular(drawCircle);
    }
}
