/*
 * Wraps an XCountDownTimer that starts in the constructor and acts as that timer's listener. Each
 * tick and the finish event are forwarded to an optional OnRefreshView. Every forward first checks
 * that a view is set and catches and prints any exception it throws, so a failing view does not
 * stop the timer callbacks. Ticks that arrive before a view is attached are dropped, because the
 * field is read on each call.
 */
package com.ralravo.bean.system;

import android.annotation.SuppressLint;
import android.os.Parcel;

import com.ralravo.remote.config.base.NetBaseBean;

@SuppressLint("ParcelCreator")
public class CountDownTimerBean extends NetBaseBean implements XCountDownTimer.OnRefreshTimeLinstener {
    /**
     * Created and started together in the constructor; cancel stops it.
     */
    public XCountDownTimer zafulCountDownTimer;
    /**
     * Optional receiver for updates. It can be set or replaced at any time after construction.
     */
    public OnRefreshView zafulCountDownTimerView;
    /**
     * Starting duration in milliseconds as given to the constructor; this class does not change it
     * while counting.
     */
    public long time;

    /**
     * Passes this bean as the listener, so the timer's callbacks arrive in the methods below.
     */
    public CountDownTimerBean(long time) {
        this.time = time;
        zafulCountDownTimer = new XCountDownTimer(time, this);
        zafulCountDownTimer.start();
    }

    /**
     * 停止计时器
     */
    public void cancel() {
        // The null check and the catch make cancel callable repeatedly without throwing.
        if (zafulCountDownTimer != null) {
            try {
                zafulCountDownTimer.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {

    }

    /**
     * Sends zero values through both refresh forms, with an empty day in the four-value call,
     * before onFinish. A view that shows either format therefore ends on zero.
     */
    @Override
    public void onFinish() {
        if (zafulCountDownTimerView != null) {
            try {
                zafulCountDownTimerView.refresh(zafulCountDownTimer, "00", "00", "00");
                zafulCountDownTimerView.refresh(zafulCountDownTimer, "", "00", "00", "00");
                zafulCountDownTimerView.onFinish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Three-value tick from XCountDownTimer, passed on with the timer itself.
     */
    @Override
    public void refresh(String hr, String min, String sec) {
        if (zafulCountDownTimerView != null) {
            try {
                zafulCountDownTimerView.refresh(zafulCountDownTimer, hr, min, sec);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Day-split tick, passed on the same way as the three-value one.
     */
    @Override
    public void refresh(String day, String hr, String min, String sec) {
        if (zafulCountDownTimerView != null) {
            try {
                zafulCountDownTimerView.refresh(zafulCountDownTimer, day, hr, min, sec);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each update also receives the timer that produced it.
     */
    public interface OnRefreshView {
        void refresh(XCountDownTimer countDownTimer, String hr, String min, String sec);

        void refresh(XCountDownTimer countDownTimer, String day, String hr, String min, String sec);

        void onFinish();
    }
}
