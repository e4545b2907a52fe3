/*
 * Runs an XCountDownTimer and forwards its ticks to an optional OnRefreshView. The constructor
 * starts the timer at once and passes this object as its listener. The timer then calls refresh
 * with formatted strings and calls onFinish at the end. Each callback reaches the view only once
 * zafulCountDownTimerView is set, so ticks that arrive before it is assigned are dropped.
 */
package com.ralravo.bean.home;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.os.Parcel;

import com.ralravo.bean.system.XCountDownTimer;
import com.ralravo.remote.config.base.NetBaseBean;

@SuppressLint("ParcelCreator")
public class HomeCountDownTimerBean extends NetBaseBean implements XCountDownTimer.OnRefreshTimeLinstener {

    public XCountDownTimer zafulCountDownTimer;
    public OnRefreshView zafulCountDownTimerView;
    public long time;

    public interface OnRefreshView {
        void refresh(XCountDownTimer mc, String hh, String mm, String ss);
        void refresh(XCountDownTimer mc, String dd, String hh, String mm, String ss);
    }

    public HomeCountDownTimerBean(long time) {
        zafulCountDownTimer = new XCountDownTimer(time, this);
        zafulCountDownTimer.start();
    }

    /**
     * Reads the field once into a local before the null check; any exception thrown by cancel is
     * printed and swallowed.
     */
    public void cancel() {
        CountDownTimer countDownTimer = zafulCountDownTimer;
        if (countDownTimer!=null) {
            try {
                countDownTimer.cancel();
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


    @Override
    public void onFinish() {
        // Sends zeros through both overloads, with an empty day string, so a view that shows
        // either format ends at zero.
        if (zafulCountDownTimerView!=null) {
            try {
                zafulCountDownTimerView.refresh(zafulCountDownTimer, "00", "00", "00");
                zafulCountDownTimerView.refresh(zafulCountDownTimer, "", "00", "00", "00");
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void refresh(String dd, String hh, String mm, String ss) {
        if (zafulCountDownTimerView!=null) {
            // Exceptions thrown by the view are printed and swallowed here, so they do not travel
            // back into the timer callback.
            try {
                zafulCountDownTimerView.refresh(zafulCountDownTimer, dd, hh, mm, ss);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void refresh(String hh, String mm, String ss) {
        if (zafulCountDownTimerView!=null) {
            try {
                zafulCountDownTimerView.refresh(zafulCountDownTimer, hh, mm, ss);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
