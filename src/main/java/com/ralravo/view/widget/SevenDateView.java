/*
 * Row of seven day cells for a daily check-in streak: past days, today and coming days, each with
 * the points it earns. getDateInfo turns the streak count into exactly seven DateInfo entries and
 * places today according to the streak. setDatas then inflates one equally weighted cell per
 * entry.
 */
package com.ralravo.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralravo.bean.user.PointsBean;
import com.ralravo.utils.TimeFormatUtils;
import com.valvato.app.ralravo.R;

import java.util.ArrayList;
import java.util.List;

public class SevenDateView extends LinearLayout {
    public SevenDateView(Context context) {
        super(context);
    }

    public SevenDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SevenDateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final PointsBean.DateInfo getAddDateInfo(boolean isBefore, int value, int points, boolean isClick) {
        // The date text comes from TimeFormatUtils, using the offset and its direction; the points
        // come from the streak day that cell stands for.
        PointsBean.DateInfo dateInfo = new PointsBean.DateInfo();
        dateInfo.setDate(TimeFormatUtils.getShiftedMonthDay(value, isBefore));
        dateInfo.setPoints(formatPoints(points));
        dateInfo.setClick(isClick);
        return dateInfo;
    }

    public final String formatPoints(int day) {
        // Maps a streak day to its reward: day 1 or less gives +1, days 2 to 6 give (day − 1) × 2
        // (+2, +4, +6, +8, +10), and day 7 or more gives +12.
        if (day <= 1) return "+1";
        if (day >= 7) return "+12";
        return "+" + (day - 1) * 2;
    }


    public final List<PointsBean.DateInfo> getDateInfo(PointsBean.CheckInfo checkInfo) {
        List<PointsBean.DateInfo> dateInfos = new ArrayList<>();
        PointsBean.DateInfo today = new PointsBean.DateInfo();
        today.setDate(getContext().getString(R.string.string_today));
        int days = checkInfo.getDays();
        // When today is not yet checked in, today counts as the next streak day, so a streak of 2
        // is shown with today as day 3.
        if (checkInfo.getIsclick() == 1) {
            today.setClick(true);
        } else {
            days++;
        }
        // 只有今天
        if (days <= 1) {
            // Today comes first, then six future days rewarded as streak days 2 to 7.
            today.setPoints(formatPoints(days));
            dateInfos.add(today);
            for (int i = 1; i <= 6; i++) {
                dateInfos.add(getAddDateInfo(false, i, i + 1, false));
            }
        }
        // 过去7天连续
        else if (days >= 7) {
            // Six checked-in past days for streak days days − 6 to days − 1, then today. With days
            // 7 these are +1 to +10 and today is +12.
            for (int i = 6; i >= 1; i--) {
                dateInfos.add(getAddDateInfo(true, i, days - i, true));
            }
            today.setPoints(formatPoints(days));
            dateInfos.add(today);
        }
        // 其他
        else {
            // Example with days 3: past cells for days 1 and 2 (+1, +2), today at +4, then four
            // future cells for days 4 to 7 (+6 to +12). Every branch yields seven entries,
            // matching the loop in setDatas.
            for (int i = days - 1; i >= 1; i--) {
                dateInfos.add(getAddDateInfo(true, i, days - i, true));
            }
            today.setPoints(formatPoints(days));
            dateInfos.add(today);
            for (int i = 1; i <= 7 - days; i++)
                dateInfos.add(getAddDateInfo(false, i, days + i, false));

        }
        return dateInfos;
    }

    /**
     * 设置数据
     */
    public void setDatas(PointsBean.CheckInfo checkInfo) {
        if (getChildCount() > 0) {
            removeAllViews();
        }
        try {
            List<PointsBean.DateInfo> datas = getDateInfo(checkInfo);
            for (int i = 0; i < 7; i++) {
                View view = View.inflate(getContext(), R.layout.item_days, null);
                TextView tvDate = view.findViewById(R.id.tv_date);
                TextView tvPoint = view.findViewById(R.id.tv_circle_points);
                // Full width, wrap height and weight 1, so the seven cells share the row equally.
                LayoutParams params = new LayoutParams(-1, -2, 1);
                view.setLayoutParams(params);
                PointsBean.DateInfo dateInfo = datas.get(i);
                if (null != dateInfo) {
                    tvDate.setText(dateInfo.getDate());
                    tvPoint.setText(dateInfo.getPoints());
                    tvPoint.setSelected(dateInfo.isClick());
                }
                addView(view);
            }

        } catch (Exception e) {
            // A failure is printed and ends the loop, leaving the cells added before it.
            e.printStackTrace();
        }
        requestLayout();
    }
}
