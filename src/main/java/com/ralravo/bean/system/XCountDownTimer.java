/*
 * Extends Android's CountDownTimer so that each tick's remaining milliseconds become zero-padded
 * hour, minute and second strings. The same tick is also expressed as a day count plus hours
 * modulo 24. Both forms go to an OnRefreshTimeLinstener on every tick, and onFinish is forwarded
 * to the same listener. With a null listener, ticks and the finish event are dropped without
 * error.
 */
package com.ralravo.bean.system;

import android.os.CountDownTimer;

/**
 * Description: 计时器
 */
public class XCountDownTimer extends CountDownTimer {

    /**
     * Tick period in milliseconds used by the two-argument constructor.
     */
    private static final long DEFAULT_INTERVAL = 1000;
    private OnRefreshTimeLinstener refreshTimeLinstener;
    /**
     * Milliseconds per second, minute and hour as ints. In onTick they are multiplied by long
     * quotients, so those products are computed as long.
     */
    private int sec = 1000;
    private int min = 1000 * 60;
    /**
     * Derived from min, giving 3,600,000.
     */
    private int hr = min * 60;


    /**
     * Ticks once a second.
     */
    public XCountDownTimer(long millisInFuture, OnRefreshTimeLinstener refreshTimeLinstener) {
        super(millisInFuture, DEFAULT_INTERVAL);
        this.refreshTimeLinstener = refreshTimeLinstener;
    }

    /**
     * Takes a custom tick period; the text is still split into hours, minutes and seconds.
     */
    public XCountDownTimer(long millisInFuture, long countDownInterval, OnRefreshTimeLinstener refreshTimeLinstener) {
        super(millisInFuture, countDownInterval);
        this.refreshTimeLinstener = refreshTimeLinstener;
    }

    private String getMs(long ms) {
        String ms1 = String.valueOf(ms);
        return ms > 100 ? ms1.substring(0, ms1.length() - 1) : "00";
    }

    /**
     * Pads one-digit values with a leading zero: 5 gives "05", while 12 and 100 stay as they are.
     */
    private String getTime(long time) {
        return time >= 10 ? String.valueOf(time) : "0" + time;
    }

    /**
     * Forwards the end of the countdown without sending a final zero tick itself.
     */
    @Override
    public void onFinish() {
        if (refreshTimeLinstener != null) {
            refreshTimeLinstener.onFinish();
        }
    }

    /**
     * The three-value form does not cap hours at 24, so 25 hours is sent as "25".
     */
    @Override
    public void onTick(long millisUntilFinished) {

        // For 90,061,000 ms this gives hours = 25, minutes = 1 and seconds = 1.
        long hours = millisUntilFinished / hr;
        long minutes = (millisUntilFinished - hr * hours) / min;
        // Integer division drops leftover milliseconds, so 1,999 ms shows as "01" seconds.
        long seconds = (millisUntilFinished - hr * hours - min * minutes) / sec;

        String hoursText = getTime(hours);
        String minutesText = getTime(minutes);
        String secondsText = getTime(seconds);

        // Both formats are sent on every tick, the three-value one first.
        if (refreshTimeLinstener != null) {

            refreshTimeLinstener.refresh(hoursText, minutesText, secondsText);

            // Splits the hours into days: 25 hours give day 1 and hoursOfDayText "01". The day
            // value is not padded.
            long day = hours / 24;
            String hoursOfDayText = getTime(hours % 24);

            refreshTimeLinstener.refresh(day + "", hoursOfDayText, minutesText, secondsText);

        }
    }

    /**
     * Both refresh forms get already padded text, apart from the day value.
     */
    public interface OnRefreshTimeLinstener {

        void refresh(String hr, String min, String sec);

        void refresh(String day, String hr, String min, String sec);

        void onFinish();
    }

    public interface OnFinishListener {
        void onFinish();
    }

}
