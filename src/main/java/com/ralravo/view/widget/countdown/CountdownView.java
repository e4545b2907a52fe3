/*
 * Shows a countdown whose drawing and sizing are delegated to a BadgeBase display chosen from a
 * styleable flag. A CountdownTimer calls onTick, which stores the remaining milliseconds and
 * splits them into day, hour, minute, second and millisecond fields on the display. onTick then
 * fires the optional interval listener and either re-lays out or redraws the view. Attaching to a
 * window starts counting from remainTime and detaching pauses the timer, so setRemainTime before
 * attachment sets the starting point. When the count ends, the view resets to zero and notifies
 * the end listener.
 */
package com.ralravo.view.widget.countdown;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import app.badge.BadgeBase;
import countdown.CountdownTimer;
import app.badge.FixedBadgeDrawable;

import com.ralravo.R;

/**
 * 倒计时
 */
@Deprecated
public class CountdownView extends View {
    public boolean useStandardFormat;
    public BadgeBase display;
    public OnCountdownEndListener endListener;
    public CountdownTimer timer;
    /**
     * Last known remaining milliseconds, updated on each tick and reused by onAttachedToWindow to
     * resume.
     */
    public long remainTime;
    public long intervalMillis;
    /**
     * Remaining time at the last interval callback; 0 means no baseline yet, and start resets it.
     */
    public long lastIntervalTime;
    public OnCountdownIntervalListener intervalListener;

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CountdownView);
        // Attribute index 10, defaulting to true, selects BadgeBase; otherwise FixedBadgeDrawable
        // is used.
        useStandardFormat = ta.getBoolean(10, true);
        if (useStandardFormat) {
            display = new BadgeBase();
        } else {
            display = new FixedBadgeDrawable();
        }
        // Must run before ta.recycle because the display reads the same TypedArray; init follows
        // once attributes are applied.
        display.applyAttributes(context, ta);
        ta.recycle();

        display.init();
    }

    /**
     * Zeroes the stored time and every display field; onFinish calls this before notifying the end
     * listener.
     */
    public void reset() {
        remainTime = 0;
        display.setTime(0, 0, 0, 0, 0);
        invalidate();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes from the stored remaining time; when it is 0 or less, start returns and nothing
        // runs.
        start(remainTime);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only pauses the timer; remainTime keeps the last tick's value for the next attach.
        stop();
    }

    /**
     * In EXACTLY mode the result is max(desired, size) with no padding added. In other modes the
     * padding for the axis (1 horizontal, else vertical) is added: desired 120 with padding 8 + 8
     * gives 136.
     */
    public final int measureDimension(int axis, int desired, int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);

        switch (mode) {
            case MeasureSpec.EXACTLY: {
                desired = Math.max(desired, size);
                break;
            }
            default: {
                if (axis == 1) {
                    desired += getPaddingLeft() + getPaddingRight();
                } else {
                    desired += getPaddingTop() + getPaddingBottom();
                }
                break;
            }
        }

        return desired;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        display.drawContent(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The base measurement is immediately replaced by setMeasuredDimension below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int desiredW = display.getWidth();
        int desiredH = display.getHeight();
        int w = measureDimension(1, desiredW, widthMeasureSpec);
        int h = measureDimension(2, desiredH, heightMeasureSpec);
        setMeasuredDimension(w, h);

        // The display gets both the final and the content-desired sizes so it can position content
        // inside any extra space.
        display.layoutContent(this, w, h, desiredW, desiredH);
    }

    public final void relayout() {
        display.updateLayout();
        requestLayout();
    }

    /**
     * Example: 90,061,001 ms gives d 1, then from the remainder 3,661,001 it gives h 1, m 1, s 1
     * and mm 1.
     */
    public final void updateTimeFields(long time) {
        int d, h, m, s, mm;
        if (display.hoursOnly) {
            d = 0;
            // Without days, hours are not wrapped at 24, so 90,061,001 ms shows 25 hours.
            h = (int) (time / (1000 * 60 * 60));
        } else {
            d = (int) (time / (1000 * 60 * 60 * 24));
            h = (int) (time % (1000 * 60 * 60 * 24) / (1000 * 60 * 60));
        }
        m = (int) (time % (1000 * 60 * 60) / (1000 * 60));
        s = (int) (time % (1000 * 60) / 1000);
        mm = (int) (time % 1000);
        display.setTime(d, h, m, s, mm);
    }

    public void setOnCountdownEndListener(OnCountdownEndListener l) {
        this.endListener = l;
    }


    /**
     * An interval of 0 or less disables the callback even when a listener is set.
     */
    public void setIntervalListener(long intervalMillis, OnCountdownIntervalListener l) {
        this.intervalMillis = intervalMillis;
        this.intervalListener = l;
    }

    /**
     * Updates the fields only; nothing is started or redrawn here.
     */
    public void setRemainTime(long millisInFuture) {
        remainTime = millisInFuture;
        updateTimeFields(remainTime);
    }

    public int getHour() {
        return display.hour;
    }

    public int getSecond() {
        return display.second;
    }

    public int getMinute() {
        return display.minute;
    }

    public int getDay() {
        return display.day;
    }

    public long getRemainTime() {
        return remainTime;
    }

    public void start(long millisInFuture) {
        // Non-positive durations return early and leave any existing timer untouched.
        if (millisInFuture <= 0) return;

        lastIntervalTime = 0;

        // The previous timer is paused and dropped so only one timer drives onTick.
        if (timer != null) {
            timer.pause();
            timer = null;
        }

        long interval = 1000;
        // In millisecond mode the full time is shown immediately and ticks come every 10 ms
        // instead of every 1000 ms.
        if (display.showMilliseconds) {
            onTick(millisInFuture);
            interval = 10;
        }

        timer = new CountdownTimer(millisInFuture, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                CountdownView.this.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                CountdownView.this.reset();
                if (getOnCountdownEndListener(CountdownView.this) != null) {
                    getOnCountdownEndListener(CountdownView.this).onEnd(CountdownView.this);
                }
            }
        };
        timer.scheduleTick(millisInFuture);
    }

    public static OnCountdownEndListener getOnCountdownEndListener(CountdownView countdownView) {
        return countdownView.endListener;
    }

    public void onTick(long millisUntilFinished) {
        remainTime = millisUntilFinished;
        updateTimeFields(remainTime);

        if (intervalMillis > 0 && intervalListener != null) {
            // Example with interval 5000: the first tick at 60000 sets the baseline, and the tick
            // at 55000 fires the callback because 55000 + 5000 <= 60000, making 55000 the new
            // baseline.
            if (lastIntervalTime == 0) {
                lastIntervalTime = millisUntilFinished;
            } else {
                if (millisUntilFinished + intervalMillis <= lastIntervalTime) {
                    lastIntervalTime = millisUntilFinished;
                    intervalListener.onInterval(CountdownView.this, remainTime);
                }
            }
        }

        // Auto-sized displays can change size as digits change, so they need a relayout; fixed
        // ones only redraw.
        if (display.isAutoWidth() || display.isAutoHeight()) {
            relayout();
        } else {
            invalidate();
        }
    }

    /**
     * Pauses without clearing the reference; a later start replaces the timer.
     */
    public void stop() {
        if (timer != null) {
            timer.pause();
        }
    }

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }

    public interface OnCountdownIntervalListener {
        void onInterval(CountdownView cv, long remainTime);
    }
}
