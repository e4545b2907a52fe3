/*
 * Builds its two text views in code and keeps the label's text and visibility in step with start
 * and needPre through updateStatus. setCounterBean registers this view on a CountDownTimerBean and
 * detaches and cancels the bean it showed before. It also keeps that bean's timer in
 * countDownTimer, and both refresh callbacks compare the ticking timer against it. onFinish passes
 * the end of the countdown on to the listener.
 */
package com.ralravo.module.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralravo.bean.system.CountDownTimerBean;
import com.ralravo.bean.system.XCountDownTimer;
import com.valvato.app.ralravo.R;

/**
 * Flash-sale countdown: a status label ("Starts in" / "Ends in") and the time left as hh:mm:ss,
 * fed by a CountDownTimerBean. Only ticks of the timer held in countDownTimer are shown.
 */
public class SecondKillView extends LinearLayout implements CountDownTimerBean.OnRefreshView {

    public interface OnTimerEndListener {
        void onTimerEnd();
    }

    public TextView tvStatus;
    /** The same label as tvStatus, under the name other callers use. */
    public TextView stateText;
    public TextView tvTime;
    public XCountDownTimer countDownTimer;
    private CountDownTimerBean counterBean;
    private boolean start;
    private boolean needPre = true;
    private OnTimerEndListener onTimerEndListener;

    public SecondKillView(Context context) {
        this(context, null);
    }

    public SecondKillView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SecondKillView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        tvStatus = new TextView(context);
        stateText = tvStatus;
        tvTime = new TextView(context);
        // The padding is in raw pixels, not dp.
        tvTime.setPadding(8, 0, 0, 0);
        addView(tvStatus);
        addView(tvTime);
        // Set once here so the label has text before any setter runs: start is false and needPre
        // true, so it shows the ends-in text.
        updateStatus();
    }

    public void setStart(boolean start) {
        this.start = start;
        updateStatus();
    }

    public boolean isStart() {
        return start;
    }

    /** Whether the status label shows before the time. */
    public void setNeedPre(boolean needPre) {
        this.needPre = needPre;
        updateStatus();
    }

    private void updateStatus() {
        // start true picks the starts-in text; anything else shows ends-in.
        tvStatus.setText(start ? R.string.special_seckill_startin : R.string.special_seckill_endin);
        tvStatus.setVisibility(needPre ? View.VISIBLE : View.GONE);
    }

    /** Shows the given timer from now on; the timer this view showed before is stopped. */
    public void setCounterBean(CountDownTimerBean bean) {
        // Setting the same bean again keeps it running; only a different bean cancels the old one.
        // Setting null cancels the old bean and clears countDownTimer, so every later tick is
        // ignored.
        if (counterBean != null && counterBean != bean) {
            // Detached before it is cancelled, so the old bean no longer refreshes this view.
            counterBean.zafulCountDownTimerView = null;
            counterBean.cancel();
        }
        counterBean = bean;
        countDownTimer = bean == null ? null : bean.zafulCountDownTimer;
        if (bean != null) {
            bean.zafulCountDownTimerView = this;
        }
    }

    public void setOnTimerEndListener(OnTimerEndListener listener) {
        this.onTimerEndListener = listener;
    }

    @Override
    public void refresh(XCountDownTimer timer, String hr, String min, String sec) {
        // A tick from any timer other than the one now held is ignored, even if that timer still
        // calls this view.
        if (timer == countDownTimer) {
            tvTime.setText(hr + ":" + min + ":" + sec);
        }
    }

    @Override
    public void refresh(XCountDownTimer timer, String day, String hr, String min, String sec) {
        // The day form is written only for a non-empty day other than "0" or "00". For example,
        // day "02" gives "02", the remain_day text and "05:10:30". A zero or empty day leaves the
        // text unchanged here.
        if (timer == countDownTimer && day != null && !day.isEmpty() && !"0".equals(day) && !"00".equals(day)) {
            tvTime.setText(day + getContext().getString(R.string.remain_day) + hr + ":" + min + ":" + sec);
        }
    }

    @Override
    public void onFinish() {
        // Without a listener the end of the countdown passes silently.
        if (onTimerEndListener != null) {
            onTimerEndListener.onTimerEnd();
        }
    }
}
