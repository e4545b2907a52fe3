/*
 * Draws a horizontal two-thumb slider for choosing a minimum and a maximum integer within rangeMin
 * to rangeMax. calcPointPosition maps values to thumb x positions, and calcValueFromPosition maps
 * positions back to values; both use a track inset by circleRadius at each end. activeThumb is
 * shared state that tells those methods which thumb to update and also sets the draw order.
 * setRange does not move the thumbs: onSizeChanged, setMinValue and setMaxValue place them from
 * stored values. Drags report new values through ProgressBarListener.
 */
package com.ralravo.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.valvato.app.ralravo.R;

import java.math.BigDecimal;

public class PriceProgressBar extends View {

    /**
     * progress Bar height
     */
    private int barHeight;

    /**
     * radius of the point
     */
    private int circleRadius;

    private int strokeWidth;
    private Paint bgPaint;

    private Paint thumbPaint;
    private Paint thumbStrokePaint;

    private int viewWidth;

    private int bgColor = Color.parseColor("#D8D8D8");

    private int fillColor = Color.parseColor("#2A2A2A");

    private int thumbColor = Color.WHITE;

    private int thumbStrokeColor = Color.parseColor("#2A2A2A");

    /**
     * Value range of the track; setRange replaces invalid input with 0 to 100.
     */
    private int rangeMin = 0, rangeMax = 100;

    /**
     * Thumb centres in view coordinates; initPoints sets y to circleRadius, the line the bar is
     * drawn along.
     */
    public Point2 minPoint;
    public Point2 maxPoint;

    /**
     * Set on touch down for each thumb the press lands on; both are true when the thumbs overlap.
     */
    private boolean movingMin = false, movingMax = false;

    /**
     * 0 selects the minimum thumb and 1 the maximum, both for updates and for which thumb is drawn
     * on top; starts at 0.
     */
    private int activeThumb;

    /**
     * X of the touch down; each move is applied as an offset from it to the positions saved in
     * downMinX and downMaxX.
     */
    private int touchOffset = 0;

    /**
     * Extra pixels around each thumb that still count as touching it.
     */
    private int clickExpandRange;

    private int downMinX;
    private int downMaxX;

    /**
     * Selected values; maxValueShown starts at 100 because rangeMax is initialised first.
     */
    private int minValueShown;
    private int maxValueShown = rangeMax;

    private ProgressBarListener progressListener;

    private Context context;

    public PriceProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        initPaints();
    }

    public PriceProgressBar(Context context) {
        this(context, null);
    }

    /**
     * Maps a value to an x on the inset track. Example: range 0–100, width 220, radius 10 puts
     * value 30 at 30*200/100+10 = 70. Equal range ends divide by zero; the
     * ArithmeticException is caught and the thumb stays put.
     */
    private void calcPointPosition(int targetValue) {
        try {
            int rangeDiff = rangeMax - rangeMin;
            // The two-place percentage only decides clamping to the track ends; the in-between x
            // is computed directly from the value.
            BigDecimal percentage = new BigDecimal(String.valueOf(targetValue - rangeMin)).divide((new BigDecimal(String.valueOf(rangeDiff))), 2, BigDecimal.ROUND_HALF_UP);
            int x = 0;

            if (percentage.compareTo(BigDecimal.ZERO) <= 0) {
                x = circleRadius;
            } else if (percentage.compareTo(BigDecimal.ONE) >= 0) {
                x = viewWidth - circleRadius;
            } else {
                BigDecimal p1 = new BigDecimal(String.valueOf(viewWidth - 2 * circleRadius));
                x = (new BigDecimal(String.valueOf(targetValue - rangeMin)).multiply(p1).divide(new BigDecimal(String.valueOf(rangeDiff)), 0, BigDecimal.ROUND_HALF_UP).add(new BigDecimal(String.valueOf(circleRadius)))).intValue();
            }
            // Only the thumb named by activeThumb moves, so callers set it first.
            if (activeThumb == 0) {
                minPoint.x = x;
                Log.d("PriceProgressBar", "calMinPoint,x=" + minPoint.x);
            } else if (activeThumb == 1) {
                maxPoint.x = x;
                Log.d("PriceProgressBar", "calMaxPoint,x=" + maxPoint.x);
            }
            invalidate();
        } catch (Exception ex) {

        }

    }

    /**
     * 根据指定缩放点坐标计算最小最大值
     */
    private void calcValueFromPosition(int x) {
        // Uses the inset track, rounded to two places and truncated by intValue. Example: width
        // 220, radius 10, x 70 gives 0.30, which is 30 in 0–100. Positions within a radius of either edge
        // snap to rangeMin/rangeMax.
        BigDecimal percentage = new BigDecimal(String.valueOf(x - circleRadius)).divide((new BigDecimal(String.valueOf(viewWidth - 2 * circleRadius))), 2, BigDecimal.ROUND_HALF_UP);
        // Edge snapping runs after the formula, so positions at or beyond the inset ends give
        // exact range ends rather than a rounded value.
        if (activeThumb == 0) {
            minValueShown = new BigDecimal(rangeMin).add((new BigDecimal(String.valueOf(rangeMax - rangeMin)).multiply(percentage))).intValue();
            if (x <= circleRadius) {
                minValueShown = rangeMin;
            }
            if (x >= (viewWidth - circleRadius)) {
                minValueShown = rangeMax;
            }
        } else if (activeThumb == 1) {
            maxValueShown = new BigDecimal(rangeMin).add((new BigDecimal(String.valueOf(rangeMax - rangeMin)).multiply(percentage))).intValue();

            if (x >= (viewWidth - circleRadius)) {
                maxValueShown = rangeMax;
            }
            if (x <= (circleRadius)) {
                maxValueShown = rangeMin;
            }
        }
        // Each drag step reports both values, including the one whose thumb did not move.
        if (progressListener != null) {
            progressListener.onRangeChanged(minValueShown, maxValueShown);
        }
        Log.d("PriceProgressBar", "min=" + minValueShown + "max=" + maxValueShown);
    }


    /**
     * 绘制slider,最后画的最上层
     *
     * @param canvas
     */
    private void drawThumbs(Canvas canvas) {
        // The inactive thumb is drawn first so the active one covers it when they overlap.
        if (activeThumb == 0) {
            drawMaxThumb(canvas);
            drawMinThumb(canvas);
        } else {
            drawMinThumb(canvas);
            drawMaxThumb(canvas);
        }
    }

    /**
     * 画最大值slider
     *
     * @param canvas
     */
    private void drawMaxThumb(Canvas canvas) {
        canvas.drawCircle(maxPoint.x, maxPoint.y, circleRadius, thumbPaint);
        // The outline's radius is reduced by half the stroke width so the stroke stays inside the
        // filled circle's edge.
        canvas.drawCircle(maxPoint.x, maxPoint.y, circleRadius - strokeWidth / 2, thumbStrokePaint);
    }

    /**
     * 画最小值slider
     *
     * @param canvas
     */
    private void drawMinThumb(Canvas canvas) {
        canvas.drawCircle(minPoint.x, minPoint.y, circleRadius, thumbPaint);
        canvas.drawCircle(minPoint.x, minPoint.y, circleRadius - strokeWidth / 2, thumbStrokePaint);
    }

    /**
     * 绘制进度条背景层,最底层
     *
     * @param canvas
     */
    private void drawBackground(Canvas canvas) {
        bgPaint.setColor(bgColor);
        // The bar spans the full width and is centred on y = circleRadius, the thumbs' centre
        // line.
        RectF bgRect = new RectF(0, circleRadius - barHeight / 2, viewWidth, circleRadius - barHeight / 2 + barHeight);
        canvas.drawRect(bgRect, bgPaint);
    }

    /**
     * 绘制最小和最大值之间的选择区域,第二层
     *
     * @param canvas
     */
    private void drawSelectedRange(Canvas canvas) {
        bgPaint.setColor(fillColor);
        // Filled between the two thumb centres, so the band is empty when the thumbs meet.
        RectF fillRect = new RectF(minPoint.x, circleRadius - barHeight / 2, maxPoint.x, circleRadius - barHeight / 2 + barHeight);
        canvas.drawRect(fillRect, bgPaint);
    }


    private void initPaints() {
        Log.d("PriceProgressBar", "init");
        // Being clickable makes the base onTouchEvent, whose result this class returns, consume
        // the gesture, so move events keep arriving.
        this.setClickable(true);
        barHeight = context.getResources().getDimensionPixelOffset(R.dimen.price_pb_height);
        circleRadius = context.getResources().getDimensionPixelOffset(R.dimen.price_circle_radius);
        strokeWidth = context.getResources().getDimensionPixelOffset(R.dimen.price_circle_stroke_width);
        clickExpandRange = context.getResources().getDimensionPixelOffset(R.dimen.click_expand_range);

        bgPaint = new Paint();
        this.bgPaint.setColor(bgColor);
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setAntiAlias(true);

        thumbPaint = new Paint();
        thumbPaint.setColor(thumbColor);
        thumbPaint.setStyle(Paint.Style.FILL);
        thumbPaint.setAntiAlias(true);

        thumbStrokePaint = new Paint();
        thumbStrokePaint.setColor(thumbStrokeColor);
        thumbStrokePaint.setStyle(Paint.Style.STROKE);
        thumbStrokePaint.setStrokeWidth(strokeWidth);
        thumbStrokePaint.setAntiAlias(true);
        // Both points stay at 0,0 until onSizeChanged places them.
        minPoint = new Point2();
        maxPoint = new Point2();
    }

    /**
     * Invalid input (negative min, max below 1, or min above max) resets the range to 0 to 100;
     * setRange(50, 20) gives 0 to 100. The shown values are reset to the range ends, but the
     * thumbs move only on the next size change or setter call.
     */
    public void setRange(int min, int max) {
        if (min < 0 || max < 1 || min > max) {
            min = 0;
            max = 100;
        }
        rangeMin = min;
        rangeMax = max;
        minValueShown = min;
        maxValueShown = max;
    }

    /**
     * 判断点是否落在下标范围值
     */
    public boolean isTouchOnPoint(Point2 p1, MotionEvent e) {
        // Hit test against a square, not a circle, with half-side circleRadius + clickExpandRange
        // around the thumb centre, using strict bounds.
        if (e.getX() > p1.x - circleRadius - clickExpandRange && e.getX() < p1.x + circleRadius + clickExpandRange && e.getY() > p1.y - circleRadius - clickExpandRange && e.getY() < p1.y + circleRadius + clickExpandRange) {
            return true;
        }
        return false;
    }

    /**
     * 拖动最大值坐标
     *
     * @param x
     */
    private void moveMaxThumb(int x) {
        // Clamped to the right inset end and never left of the minimum thumb, so the thumbs can
        // meet but not cross.
        if (x > viewWidth - circleRadius) {
            x = viewWidth - circleRadius;
        }
        if (x < minPoint.x) {
            x = minPoint.x;
        }
        maxPoint.x = x;
        activeThumb = 1;
        calcValueFromPosition(x);
    }

    /**
     * Clamps into the range, then positions only the maximum thumb. activeThumb stays 1, so that
     * thumb is drawn on top, and no listener is called.
     */
    public void setMaxValue(int max) {
        if (max < rangeMin) {
            max = rangeMin;
        }
        if (max > rangeMax) {
            max = rangeMax;
        }
        this.maxValueShown = max;
        activeThumb = 1;
        calcPointPosition(max);
    }

    /**
     * Clamped to the left inset end and never right of the maximum thumb.
     */
    private void moveMinThumb(int x) {
        if (x < circleRadius) {
            x = circleRadius;
        }
        if (x > maxPoint.x) {
            x = maxPoint.x;
        }

        minPoint.x = x;
        activeThumb = 0;
        calcValueFromPosition(x);
    }

    /**
     * Mirrors setMaxValue for the minimum thumb, leaving activeThumb at 0.
     */
    public void setMinValue(int min) {
        Log.d("PriceProgressBar", "updateMinValue,value=" + min);
        if (min < rangeMin) {
            min = rangeMin;
        }
        if (min > rangeMax) {
            min = rangeMax;
        }
        this.minValueShown = min;
        activeThumb = 0;
        calcPointPosition(min);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 绘制进度条背景
        drawBackground(canvas);
        // 绘制进度条选择范围
        drawSelectedRange(canvas);
        // 绘制下标
        drawThumbs(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Every size change places both thumbs from the stored min and max values.
        viewWidth = w;
        // 初始化坐标
        initPoints();
        // Switches activeThumb to each thumb in turn for calcPointPosition, then restores it so
        // draw order and the choice between overlapping thumbs are unchanged.
        int active = activeThumb;
        activeThumb = 0;
        calcPointPosition(minValueShown);
        activeThumb = 1;
        calcPointPosition(maxValueShown);
        activeThumb = active;
    }

    /**
     * 初化最小最大值坐标
     */
    private void initPoints() {
        minPoint.x = circleRadius;
        minPoint.y = circleRadius;
        maxPoint.x = viewWidth - circleRadius;
        maxPoint.y = circleRadius;

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // Records which thumbs are hit and their starting positions, and stops the parent from
            // intercepting so a scrolling container does not take the drag.
            case MotionEvent.ACTION_DOWN: {
                movingMin = isTouchOnPoint(minPoint, event);
                movingMax = isTouchOnPoint(maxPoint, event);
                touchOffset = (int) event.getX();
                downMinX = minPoint.x;
                downMaxX = maxPoint.x;
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            }
            case MotionEvent.ACTION_MOVE:
                if (movingMin || movingMax) {
                    // Offset from the touch-down x; a thumb at 70 dragged by +15 moves to 85
                    // before clamping.
                    int tempX = (int) (event.getX() - touchOffset);
                    // When the press hit both thumbs, the one that was last active is moved.
                    if (movingMin && movingMax) {

                        if (activeThumb == 0) {
                            int minX = downMinX + tempX;
                            moveMinThumb(minX);
                        } else {
                            int maxX = downMaxX + tempX;
                            moveMaxThumb(maxX);
                        }

                    } else if (movingMin) {
                        moveMinThumb(downMinX + tempX);
                    } else if (movingMax) {
                        moveMaxThumb(downMaxX + tempX);
                    }
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                movingMin = false;
                movingMax = false;
                // Ends the drag and lets the parent intercept touches again.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 下标坐标
     */
    public class Point2 {
        public int x;
        public int y;
    }

    /**
     * ====================对外接口=============================
     */
    public void setProgressBarListener(ProgressBarListener listener) {
        this.progressListener = listener;
    }

    /**
     * Called with both values after each drag step, but not by setRange, setMinValue or
     * setMaxValue.
     */
    public interface ProgressBarListener {
        void onRangeChanged(int min, int max);
    }
}
