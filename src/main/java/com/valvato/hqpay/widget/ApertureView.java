/*
 * Draws four white L-shaped corner brackets at the edges of the view. The constructor sets each
 * bracket arm to 20 dp in pixels. On each draw, onDraw strokes two lines per corner, each starting
 * at a corner point and running inward along the edge, using the measured size.
 */
package com.valvato.hqpay.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.valvato.hqpay.utils.CommonUtils;

public class ApertureView extends View {
    /*角线长度 以像素为单位*/
    public int horizontalLength = 50;
    public int verticalLength = 50;


    public ApertureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This replaces the 50 px defaults, so the arm length scales with screen density: dip2px
        // turns 20 dp into pixels.
        this.horizontalLength = CommonUtils.dip2px(context, 20.0F);
        this.verticalLength = CommonUtils.dip2px(context, 20.0F);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Paint mPaint = new Paint();//实例化一支画笔
        mPaint.setColor(Color.WHITE);//设置画笔颜色
        mPaint.setAlpha(250);//设置画笔透明度
        mPaint.setAntiAlias(true);//设置画笔抗锯齿
        mPaint.setStyle(Paint.Style.STROKE);//设置画笔风格

        // Android centres a stroke on its line, so on lines that lie along the view's edges about
        // half of this 4 dp width falls outside the view bounds.
        mPaint.setStrokeWidth(CommonUtils.dip2px(getContext(), 4.0F));//设置画笔的粗细

        // The corners come from the measured size, so the brackets follow whatever size the parent
        // measured for this view.
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        //左上角
        canvas.drawLine(0, 0, horizontalLength, 0, mPaint);
        canvas.drawLine(0, 0, 0, verticalLength, mPaint);
        //左下角
        canvas.drawLine(0, height, horizontalLength, height, mPaint);
        canvas.drawLine(0, height, 0, height - verticalLength, mPaint);
        //右上角
        canvas.drawLine(width, 0, width - horizontalLength, 0, mPaint);
        canvas.drawLine(width, 0, width, verticalLength, mPaint);
        //右下角
        canvas.drawLine(width, height, width - horizontalLength, height, mPaint);
        canvas.drawLine(width, height, width, height - verticalLength, mPaint);
        super.onDraw(canvas);
    }
}
