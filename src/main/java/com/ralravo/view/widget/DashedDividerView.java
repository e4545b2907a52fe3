/*
 * View that draws one dashed line through its centre, vertical when taller than wide and otherwise
 * horizontal, with a colour that can be changed later.
 */
package com.ralravo.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A dashed line across the view (down it when the view is taller than wide), as between a
 * coupon's two parts.
 */
public class DashedDividerView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DashedDividerView(Context context) {
        this(context, null);
    }

    public DashedDividerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DashedDividerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        paint.setColor(0xFFCCCCCC);
        paint.setStyle(Paint.Style.STROKE);
        // At least one pixel, so the line stays visible on screens with density below 1.
        paint.setStrokeWidth(Math.max(1f, density));
        // Dashes are 4 dp long with 3 dp gaps, starting at phase 0.
        paint.setPathEffect(new DashPathEffect(new float[]{4 * density, 3 * density}, 0));
    }

    public void setDashLineColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A square view counts as wide and gets a horizontal line.
        if (getHeight() > getWidth()) {
            float x = getWidth() / 2f;
            canvas.drawLine(x, 0, x, getHeight(), paint);
        } else {
            float y = getHeight() / 2f;
            canvas.drawLine(0, y, getWidth(), y, paint);
        }
    }
}
