/*
 * Shows the countdown for a home seckill floor: it inflates day, hour, minute, second and status
 * texts and receives ticks through the CountDownTimerBean.OnRefreshView callbacks. Ticks are drawn
 * only when they come from the timer held in countDownTimer, so a recycled view ignores timers it
 * no longer owns. setData supplies the channel fragment and position. When the countdown ends,
 * onFinish asks that fragment to refresh the position, passing whether the status text showed the
 * pre-start label.
 */
package com.ralravo.module.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralravo.bean.special.HomeNetBean;
import com.ralravo.bean.system.CountDownTimerBean;
import com.ralravo.bean.system.XCountDownTimer;
import com.valvato.app.ralravo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

import app.common.log.Logger2;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.utils.StringUtils;

/**
 * 首页秒杀信息view
 */

public class HomeSecondKillView extends LinearLayout implements CountDownTimerBean.OnRefreshView {
    public TextView dayText;
    public TextView hourText;
    public TextView minText;
    public TextView secText;
    public TextView statusText;
    /**
     * Must be set by the caller to the timer driving this view; refresh draws only ticks from this
     * same instance.
     */
    public XCountDownTimer countDownTimer;
    public HomeChannelFragment channelFragment;
    public HomeNetBean.AppSpecialFloorBean.PositionsBean positionsBean;

    public HomeSecondKillView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public HomeSecondKillView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public HomeSecondKillView(Context context) {
        super(context);
        initViews();
    }

    public void initViews() {
        setGravity(Gravity.CENTER);
        LayoutInflater.from(getContext()).inflate(R.layout.view_second_kill, this);
        dayText = (TextView) findViewById(R.id.tv_remain_day);
        hourText = (TextView) findViewById(R.id.tv_hour);
        minText = (TextView) findViewById(R.id.tv_min);
        secText = (TextView) findViewById(R.id.tv_sec);
        statusText = (TextView) findViewById(R.id.tv_start_status);
    }

    public void setData(HomeChannelFragment channelFragment, HomeNetBean.AppSpecialFloorBean.PositionsBean positionsBean) {
        this.channelFragment = channelFragment;
        this.positionsBean = positionsBean;
    }

    @Override
    public void refresh(XCountDownTimer timer, String day, String hour, String min, String sec) {
        if (timer == countDownTimer) {
            // The day label appears only when day parses as a positive number: "2" shows 2 with
            // the remaining-day suffix, while "0" or non-numeric text hides it. The isNumeric
            // check runs first so parseInt sees only digits.
            if (StringUtils.isNumeric(day) && Integer.parseInt(day) > 0) {
                dayText.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(dayText, View.VISIBLE);
                dayText.setText(day + getContext().getResources().getString(R.string.remain_day));
            } else {
                dayText.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(dayText, View.GONE);
            }
            hourText.setText(hour);
            minText.setText(min);
            secText.setText(sec);
        }
    }

    @Override
    public void refresh(XCountDownTimer timer, String hour, String min, String sec) {
    }

    public void setType(int type) {
    }

    @Override
    public void onFinish() {
        Logger2.debug("alexw", "onFinish");
        // 倒计时结束时通知所在的频道页
        if (channelFragment != null && channelFragment.isAdded()) {
            Logger2.debug("alexw", "HomeSecondKillView starNetSkip tv_start_status=" + statusText.getText());
            // Compares the status text with the "start in" string, ignoring case; true means the
            // seckill had not started when the countdown ended.
            boolean isPreSeckill = statusText.getText().toString().equalsIgnoreCase(ResourceUtils.getString(R.string.special_seckill_startin));
            //传入当前是否不处于即将开抢状态
            channelFragment.refreshItem(positionsBean, !isPreSeckill);
        }
    }
}
