/*
 * Shows a remaining time as a horizontal row of DrawBgTextView cells for days, hours, minutes,
 * seconds and milliseconds, each optionally followed by a separator, all styled from a
 * CountdownStyle. rebuildViews creates the row, and startCountdown drives a CountdownTimer whose
 * ticks go through displayTime and updateDisplay, which split the milliseconds into units, store
 * them in the style and push them to the cells. The style's timeMillis holds the last displayed
 * value, which start and window attachment resume from, while detaching pauses the timer. Tick,
 * finish and pause events are forwarded to an optional CountdownListener.
 */
package com.fz.countdowntimer;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.core.widget.TextViewCompat;

import countdown.CountdownConfig;
import countdown.CountdownListener;
import countdown.CountdownStyle;
import countdown.CountdownTimer;

public class CountdownView extends LinearLayout
{
    /**
     * The hour, minute and second cells are null when the style hides that unit, so every use
     * checks for null first.
     */
    public DrawBgTextView hourView;
    public DrawBgTextView minuteView;
    public DrawBgTextView secondView;
    /**
     * Created on the first positive startCountdown and reused afterwards; cancelTimer and stop
     * only pause it.
     */
    public CountdownTimer countDownTimer;
    /**
     * Read when each timer callback runs, so a listener set after the start still receives later
     * events.
     */
    public CountdownListener listener;

    public DrawBgTextView dayView;
    /**
     * Holds only the separator after the day cell, which is hidden and shown together with it; the
     * other separators are added to the layout without being kept.
     */
    public DrawBgTextView separatorView;
    /**
     * Built by createTimeView in millisecond mode; null when milliseconds are not shown.
     */
    public DrawBgTextView millisecondView;

    /**
     * Holds the styling plus the current time state; its timeMillis is the value that start and
     * onAttachedToWindow resume from.
     */
    public CountdownStyle settings;
    /**
     * Kept so that setConfig can rebuild the cells after construction.
     */
    public Context context;

    public CountdownView(Context context) {
        this(context, null);
    }


    public CountdownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setOrientation(HORIZONTAL);
        // The style must exist before rebuildViews, because every cell reads its look from it.
        settings = new CountdownStyle(context, attrs);
        setGravity(Gravity.CENTER);
        rebuildViews(context);
    }

    /**
     * Returns null and adds nothing when hasSuffix is false. The text style comes from the
     * argument's appearance, else the style's suffix appearance, else a size (suffixTextSize, or
     * textSize when that is zero) plus the suffix colour. A typeface is applied afterwards in
     * every case, and empty or null text becomes ":".
     */
    public final DrawBgTextView createSeparatorView(Context context, boolean hasSuffix, int bgDrawableId, int suffixTextAppearance, String suffixText) {
        if (!hasSuffix)
            return null;

        DrawBgTextView textView = new DrawBgTextView(context);
        textView.setGravity(Gravity.CENTER);

        textView.setPaddingRelative(settings.suffixPadding.left, settings.suffixPadding.top, settings.suffixPadding.right, settings.suffixPadding.bottom);

        if (suffixTextAppearance != 0)
            TextViewCompat.setTextAppearance(textView,suffixTextAppearance);
        else {
            if (settings.suffixTextAppearance != 0)
                TextViewCompat.setTextAppearance(textView,settings.suffixTextAppearance);
            else {
                if (settings.suffixTextSize != 0) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.suffixTextSize);
                } else {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.textSize);
                }
                textView.setTextColor(settings.suffixTextColor);
            }
        }
        if (settings.suffixTypeface != null) {
            textView.setTypeface(settings.suffixTypeface);
        }

        textView.setText(TextUtils.isEmpty(suffixText) ? ":" : suffixText);

        // Background order: the resource argument, then the style's suffix background, then a
        // drawn fill and border; a zero colour skips that layer, and the radius falls back to the
        // border radius when suffixBgRadius is zero.
        if (bgDrawableId != 0) {
            textView.setBackgroundResource(bgDrawableId);
        } else {
            if (settings.suffixBackground != 0) {
                textView.setBackgroundResource(settings.suffixBackground);
            } else {
                int radius = settings.suffixBgRadius != 0 ? settings.suffixBgRadius : settings.suffixBgBorderRadius;
                int colorInner = settings.suffixBgColor;
                if (colorInner != 0) {
                    textView.setFillBackground(colorInner, radius);
                }

                int colorBorder = settings.suffixBgBorderColor;
                if (colorBorder != 0) {
                    textView.setStrokeBackground(colorBorder, radius, settings.suffixBgBorderSize);
                }
            }
        }

        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The Rect's left and right are used as start and end margins, so they swap sides in RTL.
        layoutParams.setMarginStart(settings.suffixMargin.left);
        layoutParams.topMargin = settings.suffixMargin.top;

        layoutParams.setMarginEnd(settings.suffixMargin.right);
        layoutParams.bottomMargin = settings.suffixMargin.bottom;

        // A positive suffixBgSize forces a square cell of that many pixels, overriding
        // WRAP_CONTENT.
        if (settings.suffixBgSize > 0) {
            int size = settings.suffixBgSize;
            layoutParams.width = size;
            layoutParams.height = size;
            textView.setWidth(size);
            textView.setHeight(settings.suffixBgSize);
        }
        addView(textView, layoutParams);

        return textView;
    }

    /**
     * Same as createTimeView with millisecond mode off.
     */
    public final DrawBgTextView createUnitView(Context context, boolean visible, int bgDrawableId, int textAppearance, String format, boolean twoDigits, int maximum) {
        return createTimeView(context,visible, bgDrawableId, textAppearance, format, twoDigits, maximum, false);
    }

    /**
     * Returns null and adds nothing when visible is false; text and background follow the same
     * order as in createSeparatorView, using the time settings and defaultTextSize as the last
     * size fallback.
     */
    public final DrawBgTextView createTimeView(Context context, boolean visible, int bgDrawableId, int textAppearance, String format, boolean twoDigits, int maximum, boolean millisecond) {
        if (!visible)
            return null;

        DrawBgTextView textView = new DrawBgTextView(context);
        textView.setGravity(Gravity.CENTER);

        textView.setPaddingRelative(settings.timePadding.left, settings.timePadding.top, settings.timePadding.right, settings.timePadding.bottom);
        if (textAppearance != 0)
            TextViewCompat.setTextAppearance(textView,textAppearance);
        else {
            if (settings.timeTextAppearance != 0)
                TextViewCompat.setTextAppearance(textView,settings.timeTextAppearance);
            else {
                if (settings.timeTextSize != 0) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.timeTextSize);
                } else {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.defaultTextSize);
                }
                textView.setTextColor(settings.timeTextColor);
            }
        }

        if (settings.timeTypeface != null) {
            textView.setTypeface(settings.timeTypeface);
        }

        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMarginStart(settings.timeMargin.left);
        layoutParams.topMargin = settings.timeMargin.top;

        layoutParams.setMarginEnd(settings.timeMargin.right);
        layoutParams.bottomMargin = settings.timeMargin.bottom;

        if (bgDrawableId != 0) {
            textView.setBackgroundResource(bgDrawableId);
        } else {
            if (settings.timeBackground != 0) {
                textView.setBackgroundResource(settings.timeBackground);
            } else {
                int radius = settings.timeBgRadius != 0 ? settings.timeBgRadius : settings.timeBgBorderRadius;
                int colorInner = settings.timeBgColor;
                if (colorInner != 0) {
                    textView.setFillBackground(colorInner, radius);
                }

                int colorBorder = settings.timeBgBorderColor;
                if (colorBorder != 0) {
                    textView.setStrokeBackground(colorBorder, radius, settings.timeBgBorderSize);
                }
            }
        }
        textView.setFormat(format);
        textView.setLimitMaximum(maximum);
        textView.setLimitTwoDigits(twoDigits);
        textView.setMillisecond(millisecond);

        textView.setLayoutParams(layoutParams);
        // timeBgSize is passed whatever its value, whereas a separator is sized only when
        // suffixBgSize is positive.
        textView.setBgSize(settings.timeBgSize);
        addView(textView, layoutParams);
        return textView;
    }

    /**
     * Clears every child first, so a second call replaces the row. The order is day, separator,
     * hour, separator, minute, separator, second, separator, millisecond, separator; each unit
     * uses its isShowX flag while its separator uses isXVisible, so a separator can appear without
     * its unit.
     */
    public void rebuildViews(Context context) {
        removeAllViews();
        dayView = createUnitView(context,settings.isShowDay,settings.dayBackground, settings.dayTextAppearance, settings.dayFormat, settings.isDayTwoDigits,-1);
        separatorView = createSeparatorView(context,settings.isDayVisible,settings.suffixDayBackground, settings.suffixDayTextAppearance, settings.suffixDay);

        hourView = createUnitView(context,settings.isShowHour,settings.hourBackground, settings.hourTextAppearance, settings.hourFormat, settings.isHourTwoDigits,settings.limitHourDigits);
        createSeparatorView(context,settings.isHourVisible,settings.suffixHourBackground, settings.suffixHourTextAppearance, settings.suffixHour);

        minuteView = createUnitView(context,settings.isShowMinute,settings.minuteBackground, settings.minuteTextAppearance, settings.minuteFormat,settings.isMinuteTwoDigits,settings.limitMinuteDigits);
        createSeparatorView(context,settings.isMinuteVisible,settings.suffixMinuteBackground, settings.suffixMinuteTextAppearance, settings.suffixMinute);

        secondView = createUnitView(context,settings.isShowSecond,settings.secondBackground, settings.secondTextAppearance, settings.secondFormat, settings.isSecondTwoDigits,settings.limitSecondDigits);
        createSeparatorView(context,settings.isSecondVisible,settings.suffixSecondBackground, settings.suffixSecondTextAppearance, settings.suffixSecond);

        millisecondView = createTimeView(context,settings.isShowMillisecond,settings.millisecondBackground, settings.millisecondTextAppearance, settings.millisecondFormat,false,settings.limitMillisecondDigits,true);
        createSeparatorView(context,settings.isMillisecondVisible,settings.suffixMillisecondBackground, settings.suffixMillisecondTextAppearance, settings.suffixMillisecond);
    }


    /**
     * Pauses without discarding the timer, so a later startCountdown reuses it.
     */
    public void cancelTimer() {
        if (this.countDownTimer != null) {
            this.countDownTimer.pause();
        }
    }


    /**
     * Returns the value last passed to updateDisplay, refreshed on each tick, rather than a
     * reading taken from the timer.
     */
    public long getRemainTime() {
        return settings.timeMillis;
    }


    /**
     * Example: 90061001 ms (1 day, 1 h, 1 min, 1 s, 1 ms) gives 1,1,1,1,1 with no conversion; with
     * days-to-hours it gives 0,25,1,1,1; with hours-to-minutes alone it gives 1,1,1501,1,1; with
     * minutes-to-seconds alone the seconds become 90061.
     */
    public final void updateDisplay(long ms) {
        int d, h, i, s, millis;
        // once a larger unit has been folded into a smaller one, seconds are not folded further
        boolean converted = settings.isConvertDaysToHours;

        if (converted) {
            d = 0;
            h = (int) (ms / (1000 * 60 * 60));
        } else {
            // The products are evaluated in int; the largest, 86,400,000, still fits.
            d = (int) (ms / (1000 * 60 * 60 * 24));
            h = (int) ((ms % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60));
        }

        if (!converted && settings.isConvertHoursToMinutes) {
            i = (int) (ms / (1000 * 60));
            converted = true;
        } else {
            i = (int) ((ms % (1000 * 60 * 60)) / (1000 * 60));
        }

        if (!converted && settings.isConvertMinutesToSeconds) {
            s = (int) (ms / (1000));
        } else {
            s = (int) ((ms % (1000 * 60)) / (1000));
        }
        // Recording the raw milliseconds here is what start, getRemainTime and onAttachedToWindow
        // later read.
        settings.timeMillis = ms;
        millis = (int) (ms % 1000);
        settings.setTime(d, h, i, s, millis);
        updateViews(d, h, i, s, millis);
    }

    public void displayZero() {
        displayTime(0L);
    }

    /**
     * The day cell and its separator are hidden together when the day count is 0 and isHideZeroDay
     * is set; the other cells are always updated and never hidden here.
     */
    public final void updateViews(int day, int hour, int minute, int second, int millisecond) {
        if (dayView != null) {
            if (day > 0 || !settings.isHideZeroDay) {
                dayView.setVisibility(VISIBLE);
                if (separatorView != null)
                    separatorView.setVisibility(VISIBLE);
                dayView.setValue(day);
            } else {
                dayView.setVisibility(GONE);
                if (separatorView != null)
                    separatorView.setVisibility(GONE);
            }
        }
        if (hourView != null)
            hourView.setValue(hour);
        if (minuteView != null)
            minuteView.setValue(minute);

        if (secondView != null)
            secondView.setValue(second);
        if (millisecondView != null)
            millisecondView.setValue(millisecond);
    }

    /**
     * Resumes from the last displayed value; after stop that value is 0, so start then just calls
     * stop again.
     */
    public void start() {
        startCountdown(settings.timeMillis);
    }

    /**
     * A non-positive time starts nothing: stop pauses the timer and shows zeros.
     */
    public void startCountdown(long timeMillis) {
        if (timeMillis > 0) {
            if (countDownTimer != null) {
                countDownTimer.pause();
            }

            long tickInterval;
            // Both halves of the condition reduce to isShowMillisecond, so a millisecond display
            // ticks every 10 ms and any other display every 1000 ms.
            if (settings.isShowMillisecond && !settings.isConvertDaysToHours || settings.isShowMillisecond && settings.isConvertDaysToHours) {
                tickInterval = 10L;
            } else {
                tickInterval = 1000L;
            }

            // Shows the starting value at once rather than waiting for the first tick.
            displayTime(timeMillis);

            // The first timer is built here with callbacks bound to this view and started with
            // restart; later calls reuse it through startTimerWithInterval with the new time and
            // interval.
            if (countDownTimer == null) {
                (countDownTimer = new CountdownTimer(timeMillis, tickInterval)
                {
                    @Override
                    public void onTick(long remainMillis) {
                        displayTime(remainMillis);

                        if (listener != null) {
                            listener.onTick(CountdownView.this, remainMillis);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Also stores zero as the remaining time, so start afterwards only calls
                        // stop.
                        displayZero();

                        if (listener != null) {
                            listener.onFinish(CountdownView.this);
                        }
                    }

                    @Override
                    public void onPause(long remainMillis) {
                        if (listener != null)
                            listener.onPause(CountdownView.this, remainMillis);
                    }
                }).restart();
            } else {
                countDownTimer.startTimerWithInterval(timeMillis, tickInterval);
            }
        } else {
            stop();
        }
    }

    /**
     * Creates a default style when none exists, overlays the config, rebuilds every cell, then
     * restarts any existing timer from config.remainTime.
     */
    public void setConfig(CountdownConfig config) {
        if (settings == null)
            settings = new CountdownStyle();
        settings.applyOverride(config);
        rebuildViews(context);
        startCountdown(config.remainTime);
    }

    public void stop() {
        if (countDownTimer != null) {
            countDownTimer.pause();
        }
        // Also writes 0 into the stored time through displayTime.
        displayTime(0L);
    }

    public static CountdownListener getCountdownListener(CountdownView cv) {
        return cv.listener;
    }

    public void displayTime(long remainTime) {
        updateDisplay(remainTime);
    }

    /**
     * Changes the display and the stored time without touching the timer, so a running countdown
     * overwrites them on its next tick.
     */
    public void setRemainTime(long remainTime) {
        updateDisplay(remainTime);
    }


    /**
     * Restarts from the stored value on each attach; a stored value of 0 only shows zeros.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        startCountdown(settings.timeMillis);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pauses so ticks stop while detached; the stored time keeps the last shown value for the
        // next attach.
        cancelTimer();
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }


    public void setOnCountdownListener(CountdownListener listener) {
        this.listener = listener;
    }


    /**
     * Orientations other than HORIZONTAL are dropped, keeping the row built by rebuildViews
     * horizontal.
     */
    @Override
    public final void setOrientation(int orientation) {
        if (orientation != HORIZONTAL) return;
        super.setOrientation(orientation);
    }

}
