/*
 * Text view drawn as a speech bubble: a rounded body with a small triangular pointer rising from
 * its top edge near the right.
 */
package com.ralravo.module.live.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TopArrowTextView extends AppCompatTextView {

    /**
     * 30 * sin(30°) truncates to 15; the constructor adds that much top padding so text sits below
     * the pointer.
     */
    public final int arrowHeight = (int) (30 * Math.sin(Math.toRadians(30)));

    public float widthRatio = 0.92f;

    public Path arrowPath = new Path();

    public TopArrowTextView(Context context) {
        this(context, null);
    }

    public TopArrowTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopArrowTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setPaddingRelative(getPaddingStart(), getPaddingTop() + arrowHeight, getPaddingEnd(), getPaddingBottom());
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        // The tip sits at 92% of the width, e.g. x = 184 on a 200-wide view, with a 30-wide base
        // from 169 to 199 at y = arrowHeight. Clipping before super.draw confines background and
        // text to the outline.
        float currentOffset = getWidth() * widthRatio;
        RectF rect = new RectF(0, arrowHeight, getWidth(), getHeight());
        arrowPath.reset();
        arrowPath.addRoundRect(rect, 10, 10, Path.Direction.CW);
        // 绘制三角形
        final float halfEdge = 15;
        arrowPath.moveTo(currentOffset, 0);
        arrowPath.lineTo(currentOffset - halfEdge, arrowHeight);
        arrowPath.lineTo(currentOffset + halfEdge, arrowHeight);
        arrowPath.close();
        canvas.clipPath(arrowPath);
        super.draw(canvas);
    }
}
