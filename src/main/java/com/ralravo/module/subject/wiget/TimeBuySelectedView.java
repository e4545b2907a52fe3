/*
 * Builds a horizontal header of time-slot tabs for a flash-sale floor from a TimeBuyFloorManager
 * and keeps one slot highlighted. setUp is the entry point. It skips the rebuild when the
 * container's tag already holds an equal manager; otherwise it inflates one header per position,
 * sizes it, binds its start time, date and status, and tags it with its position bean. The
 * selection comes from the manager's currentTimeBuyId or, if that is null, the first slot, which
 * is then written back to the manager. A tap on another slot tells the manager through
 * selectPosition first, then updates selectedPosition and moves the highlight. headerViews, the
 * container's tag and selectedPosition are the state shared by setUp, highlightSelected and the
 * click handlers.
 */
package com.ralravo.module.subject.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralravo.bean.special.SpecialNetBean;
import com.ralravo.utils.ScreenUtils;
import com.ralravo.utils.TimeFormatUtils;
import com.valvato.app.ralravo.R;

import special.TimeBuyFloorManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 限时抢购
 */
public class TimeBuySelectedView extends LinearLayout {
    public LinearLayout headerContainer;
    public Context context;
    /**
     * Holds the header views in the same order as the positions, so index 0 is the first slot;
     * highlightSelected resets every entry here.
     */
    public List<View> headerViews = new ArrayList<>();
    public TimeBuyFloorManager selectionListener;
    public SpecialNetBean.AppSpecialFloorBean.PositionsBean selectedPosition;

    /**
     * Set to true once any bound slot's start time has passed; this class never sets it back to
     * false.
     */
    public boolean started;
    /**
     * Start times are shown as 24-hour hour and minute, and the date as two-digit month then day.
     */
    public String timeFormat = "HH:mm";
    public String dateFormat = "MM/dd";

    public TimeBuySelectedView(Context context) {
        super(context);
        initView();
    }

    public TimeBuySelectedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TimeBuySelectedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView() {
        this.context = getContext();
        View rootView = View.inflate(getContext(), R.layout.special_baner_timebuy, this);
        headerContainer = rootView.findViewById(R.id.ll_time_buy_header);
    }

    /**
     * Static helper that only forwards to highlightSelected on the given instance.
     */
    public static void selectHeaderView(TimeBuySelectedView instance, View targetView) {
        instance.highlightSelected(targetView);
    }

    /**
     * Resets every header to the dark background with a hidden arrow, then highlights the target.
     * If the target is in headerViews, exactly one header ends up highlighted.
     */
    public final void highlightSelected(View targetView) {
        if (headerViews != null && headerViews.size() > 0) {
            for (View rootView : headerViews) {
                View rootLayout = rootView.findViewById(R.id.ll_top_background);
                rootLayout.setBackgroundResource(R.drawable.special_time_backgroup_bg_black);
                ImageView downImage = rootView.findViewById(R.id.image_down);
                downImage.setVisibility(View.INVISIBLE);
            }
        }
        View targetRootView = targetView.findViewById(R.id.ll_top_background);
        targetRootView.setBackgroundResource(R.drawable.special_time_backgroup_bg);
        ImageView downImage = targetView.findViewById(R.id.image_down);
        downImage.setVisibility(View.VISIBLE);
    }

    /**
     * 模版
     * 01:00      12/11
     * on sale        点击变色
     *
     * @param rootView
     * @param data
     */
    public void bindHeaderItem(View rootView, SpecialNetBean.AppSpecialFloorBean.PositionsBean data) {
        // startTime and endTime are in seconds and are multiplied by 1000 for milliseconds. For
        // example, a startTime of 3600 becomes 3,600,000.
        String beginTime = TimeFormatUtils.formatWithPattern(data.startTime * 1000L, timeFormat);
        String endTime = TimeFormatUtils.formatWithPattern(data.endTime * 1000L, timeFormat);
        String dataTime = TimeFormatUtils.formatWithPattern(data.startTime * 1000L, dateFormat);
        TextView timeView = rootView.findViewById(R.id.tv_time);
        TextView dataView = rootView.findViewById(R.id.tv_tips);
        TextView onSaleView = rootView.findViewById(R.id.tv_status);
        long currentTime = System.currentTimeMillis();
        // 开始时间已过
        if (currentTime > data.startTime * 1000L) {
            started = true;
        }
        timeView.setText(beginTime);
        // The on-sale text is used only strictly between start and end; any other moment,
        // including exactly at start, gets the coming-soon text.
        if (currentTime > data.startTime * 1000L && currentTime < data.endTime * 1000L) {
            onSaleView.setText(R.string.on_sale);
        } else {
            onSaleView.setText(R.string.coming_soon);
        }
        dataView.setText(dataTime);
    }

    public void setUp(TimeBuyFloorManager listener) {
        // The container's tag remembers the last manager bound. selectionListener is updated
        // before the check, so a repeated bind with the same manager keeps the current headers and
        // selection.
        Object data = headerContainer.getTag(R.id.recycler_view_item_id);
        this.selectionListener = listener;
        if (data != null && data.equals(listener)) {
            return;
        }
        // May be null, in which case the first slot is chosen after the loop.
        this.selectedPosition = this.selectionListener.currentTimeBuyId;// 选择的 位置
        headerContainer.setTag(R.id.recycler_view_item_id, listener);
        headerContainer.removeAllViews();
        headerViews.clear();
        // Stays null when the floor bean or its positions are missing, and then no headers are
        // built.
        List<SpecialNetBean.AppSpecialFloorBean.PositionsBean> positionsList = null;
        if (listener.appSpecialFloorBean != null && listener.appSpecialFloorBean.positions != null) {
            positionsList = listener.appSpecialFloorBean.positions;
        }
        if (positionsList != null && positionsList.size() > 0) {
            for (int i = 0; i < positionsList.size(); i++) {
                final SpecialNetBean.AppSpecialFloorBean.PositionsBean positionsBean = positionsList.get(i);
                View rootView = View.inflate(getContext(), R.layout.special_baner_timebuy_header_item, null);
                // 布局
                if (positionsList.size() < 3) {
                    LinearLayout rootLayout = rootView.findViewById(R.id.ll_root);
                    rootLayout.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth() / (positionsList.size()), LinearLayout.LayoutParams.MATCH_PARENT));
                } else {
                    LinearLayout rootLayout = rootView.findViewById(R.id.ll_root);
                    rootLayout.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth() / 3, LinearLayout.LayoutParams.MATCH_PARENT));
                }
                // The header is added to the container before it is bound and tagged.
                headerContainer.addView(rootView);
                bindHeaderItem(rootView, positionsBean);
                // The slot bean is stored on its own view, so the shared click handler can tell
                // which slot was tapped.
                rootView.setTag(R.id.recycler_view_item_id, positionsBean);
                headerViews.add(rootView);
                // Selection is matched with equals, so an equal but separate bean from the manager
                // still highlights its header.
                if (positionsBean.equals(selectedPosition)) {
                    highlightSelected(rootView);
                }
                // 点击事件
                rootView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SpecialNetBean.AppSpecialFloorBean.PositionsBean positionsBean = (SpecialNetBean.AppSpecialFloorBean.PositionsBean) v.getTag(R.id.recycler_view_item_id);
                        // Tapping the slot that is already selected does nothing, and the manager
                        // is not notified.
                        if (positionsBean.equals(selectedPosition)) {
                            return;
                        }
                        // The manager hears of the choice before the local selection and highlight
                        // change, then the header is rebound to refresh its status text.
                        selectionListener.selectPosition(positionsBean);
                        selectedPosition = positionsBean;
                        selectHeaderView(TimeBuySelectedView.this, v);
                        bindHeaderItem(v, selectedPosition);
                    }
                });
            }

        }
        // The first slot becomes the default and is written back to currentTimeBuyId, but
        // selectPosition is not called on this path.
        if (selectedPosition == null) {
            if (positionsList != null && positionsList.size() > 0) {
                selectedPosition = positionsList.get(0);
                selectionListener.currentTimeBuyId = selectedPosition;
                highlightSelected(headerViews.get(0));
                bindHeaderItem(headerViews.get(0), selectedPosition);
            }
        }
    }
}
