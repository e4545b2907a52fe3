/*
 * Builds a horizontal strip of flash-sale time-slot tabs from the positions of the entity's
 * special floor, shows each slot's start time, start date and status, and highlights the selected
 * slot. setUp rebuilds the tabs only when a different entity is bound, which it detects through a
 * tag stored on the header layout. currentPosition is shared by setUp, the tab click listener and
 * the highlight logic. A click on a different tab calls switchModel on the bound entity and then
 * moves the highlight. initView must run before setUp, because headerLayout comes from the
 * inflated layout.
 */
package com.ralravo.module.home.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralravo.bean.home.HomeSecondKillAdapterEntity;
import com.ralravo.bean.special.HomeNetBean;
import com.ralravo.utils.ScreenUtils;
import com.ralravo.utils.TimeFormatUtils;
import com.valvato.app.ralravo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页秒杀时间段选择，需要有选中的效果
 */
public class HomeTimeBuySelectedView extends LinearLayout {
    public Context context;
    public LinearLayout headerLayout;
    /**
     * Tabs are stored in the same order as the positions list, so an index from indexOf on that
     * list points at the matching tab.
     */
    public List<View> itemViews = new ArrayList<View>();

    public HomeNetBean.AppSpecialFloorBean.PositionsBean currentPosition;
    /**
     * Set to true once any bound slot's start time has passed; nothing in this class sets it back
     * to false.
     */
    public boolean started;//是否已经开始


    public String timeFormat = "HH:mm";//时间的格式
    public String dateFormat = "MM/dd";//时间的格式

    public HomeSecondKillAdapterEntity secondKillEntity;

    public HomeTimeBuySelectedView(Context context) {
        super(context);

        initView();
    }

    public HomeTimeBuySelectedView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public HomeTimeBuySelectedView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView();
    }

    public void initView() {

        context = getContext();
        // A class literal is never null, so the condition is always false and the banner layout is
        // always inflated into this view.
        View.inflate(getContext(), R.id.class == null ? 0 : R.layout.special_baner_timebuy, this);
        headerLayout = findViewById(R.id.ll_time_buy_header);

    }

    /**
     * 高亮显示当前点中的模块
     */
    public final void highlightItem(View v) {
        // Resets every tab to the dark background with the arrow hidden, so that only v ends up
        // highlighted.
        if (itemViews != null && itemViews.size() > 0) {
            for (View view : itemViews) {
                view.findViewById(R.id.ll_top_background).setBackgroundResource(R.drawable.special_time_backgroup_bg_black);
                view.findViewById(R.id.image_down).setVisibility(INVISIBLE);
            }
        }
        v.findViewById(R.id.ll_top_background).setBackgroundResource(R.drawable.special_time_backgroup_bg);
        v.findViewById(R.id.image_down).setVisibility(VISIBLE);
    }

    public void bindItem(View v, final HomeNetBean.AppSpecialFloorBean.PositionsBean data) {
        // Start and end times are in seconds; multiplying by 1000L gives milliseconds as a long,
        // so a large seconds value cannot overflow int.
        String startTime = TimeFormatUtils.formatWithPattern(data.startTime * 1000L, timeFormat);
        String endTime = TimeFormatUtils.formatWithPattern(data.endTime * 1000L, timeFormat);
        String startDate = TimeFormatUtils.formatWithPattern(data.startTime * 1000L, dateFormat);

        final TextView tvTime = v.findViewById(R.id.tv_time);
        final TextView tvTips = v.findViewById(R.id.tv_tips);
        final TextView tvStatus = v.findViewById(R.id.tv_status);


        long currentTime = System.currentTimeMillis();

        if (currentTime > data.startTime * 1000L) {
            started = true;
        }

        tvTime.setText(startTime);


        // Shows "on sale" only while now lies strictly between start and end; any other time,
        // including after the end, shows "coming soon".
        if (currentTime > data.startTime * 1000L && currentTime < data.endTime * 1000L) {
            tvStatus.setText(R.string.on_sale);
        } else {
            tvStatus.setText(R.string.coming_soon);
        }

        tvTips.setText(startDate);

    }

    public void setUp(HomeSecondKillAdapterEntity entity) {
        // The tag holds the last bound entity, and an equal entity returns early, keeping the
        // existing tabs and selection. secondKillEntity is assigned before this check, so clicks
        // always report to the latest entity.
        Object object = headerLayout.getTag(R.id.recycler_view_item_id);
        secondKillEntity = entity;
        if (object != null && object.equals(entity)) {
            return;
        }
        // Restores the slot selected earlier for this entity; it may be null when nothing was
        // selected yet.
        this.currentPosition = entity.currentTimeBuyId;
        headerLayout.setTag(R.id.recycler_view_item_id, entity);
        headerLayout.removeAllViews();
        itemViews.clear();


        List<HomeNetBean.AppSpecialFloorBean.PositionsBean> timeBuyGoodsEntities = null;

        HomeNetBean.AppSpecialFloorBean appSpecialFloorBean = entity.appSpecialFloorBean;
        if (appSpecialFloorBean != null) {
            List<HomeNetBean.AppSpecialFloorBean.PositionsBean> positions = appSpecialFloorBean.positions;
            timeBuyGoodsEntities = positions;
        }
        if (timeBuyGoodsEntities != null && timeBuyGoodsEntities.size() > 0) {

            for (int i = 0; i < timeBuyGoodsEntities.size(); i++) {

                final HomeNetBean.AppSpecialFloorBean.PositionsBean positionsBean = timeBuyGoodsEntities.get(i);

                final View mView = View.inflate(getContext(), R.layout.special_baner_timebuy_header_item, null);

                // With fewer than three slots they share the screen width, so two slots on a
                // 1080px screen get 540px each. With three or more, each tab is 1080/3 = 360px,
                // and the strip grows wider than the screen.
                if (timeBuyGoodsEntities.size() < 3) {
                    LinearLayout layout = mView.findViewById(R.id.ll_root);
                    layout.setLayoutParams(new LayoutParams(ScreenUtils.getScreenWidth() / timeBuyGoodsEntities.size(), ViewGroup.LayoutParams.MATCH_PARENT));
                } else {
                    LinearLayout layout = mView.findViewById(R.id.ll_root);
                    layout.setLayoutParams(new LayoutParams(ScreenUtils.getScreenWidth() / 3, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                headerLayout.addView(mView);

                bindItem(mView, positionsBean);

                mView.setTag(R.id.recycler_view_item_id, positionsBean);

                itemViews.add(mView);

                mView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position attached to the tab when it was built identifies which slot
                        // was tapped.
                        HomeNetBean.AppSpecialFloorBean.PositionsBean tag = (HomeNetBean.AppSpecialFloorBean.PositionsBean) v.getTag(R.id.recycler_view_item_id);
                        if (tag.equals(currentPosition)) {
                            return;
                        }
                        // The entity is told to switch before local state changes, and then the
                        // tab is highlighted and rebound with the new slot.
                        secondKillEntity.switchModel(tag);
                        currentPosition = tag;
                        highlightItem(v);
                        bindItem(v, currentPosition);

                    }
                });
            }
        }


        // With no saved selection, the first slot is chosen and written back to the entity, so a
        // later rebuild with this entity restores it.
        if (currentPosition == null) {
            if (timeBuyGoodsEntities != null && timeBuyGoodsEntities.size() > 0) {
                currentPosition = timeBuyGoodsEntities.get(0);
                entity.currentTimeBuyId = currentPosition;
                highlightItem(itemViews.get(0));
                bindItem(itemViews.get(0), currentPosition);
            }
        } else if (timeBuyGoodsEntities != null) {
            // indexOf matches by equals; if the saved slot is not in the new list, no tab is
            // highlighted.
            int index = timeBuyGoodsEntities.indexOf(currentPosition);
            if (index >= 0) {
                highlightItem(itemViews.get(index));
            }
        }

    }


}
