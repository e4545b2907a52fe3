/*
 * Draws shipment tracking as a vertical timeline. The row at index 0 is the current step, with a
 * selected dot, no line above it and black text. Later rows use grey text, and the last row has no
 * connecting line below it. viewType is used as the row index for both the styling and getItem.
 */
package com.ralravo.adapter.user;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralravo.bean.user.TrackingBean;
import com.ralravo.utils.ResourceUtils;
import com.valvato.app.ralravo.R;

import ui.EntityRecyclerAdapter;

public class TrackingInfoAdapter extends EntityRecyclerAdapter<TrackingBean> {
    /**
     * Both colors are resolved once, when the adapter is created.
     */
    public int activeColor = ResourceUtils.getColor(R.color.black);
    public int inactiveColor = ResourceUtils.getColor(R.color.color_999999);

    public TrackingInfoAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_tracking_info_detail;
    }

    @Override
    public void bindView(RecyclerItemHolder holder, int position, int viewType) {
        TrackingInfoViewHolder trackingInfoViewHolder = (TrackingInfoViewHolder) holder;
        // With three entries, row 0 hides its top line and is drawn active, row 1 shows both lines
        // in grey, and row 2 hides its bottom line because 2 equals getItemCount() - 1.
        trackingInfoViewHolder.vAboveStyleLine.setVisibility(viewType == 0 ? View.INVISIBLE : View.VISIBLE);
        trackingInfoViewHolder.vStyleNormalNow.setSelected(viewType == 0);
        trackingInfoViewHolder.tvShippingInfoWay.setTextColor(viewType == 0 ? activeColor : inactiveColor);
        trackingInfoViewHolder.tvShippingInfoTime.setTextColor(viewType == 0 ? activeColor : inactiveColor);
        trackingInfoViewHolder.vStyleLine.setVisibility(viewType == getItemCount() - 1 ? View.GONE : View.VISIBLE);
        // Status and date are set after the styling, and neither depends on the other.
        TrackingBean item = getItem(viewType);
        trackingInfoViewHolder.tvShippingInfoWay.setText(item.getStatus());
        trackingInfoViewHolder.tvShippingInfoTime.setText(item.getOnDate());
    }

    @Override
    public RecyclerItemHolder createHolder(View itemView, int viewType) {
        return new TrackingInfoViewHolder(itemView);
    }

    public static class TrackingInfoViewHolder extends RecyclerItemHolder {
        @BindView(R.id.v_above_style_line)
        View vAboveStyleLine;
        @BindView(R.id.v_style_normal_now)
        View vStyleNormalNow;
        @BindView(R.id.v_style_line)
        View vStyleLine;
        @BindView(R.id.ll_shipping_status)
        RelativeLayout llShippingStatus;
        @BindView(R.id.tv_shipping_info_way)
        TextView tvShippingInfoWay;
        @BindView(R.id.tv_shipping_info_time)
        TextView tvShippingInfoTime;

        public TrackingInfoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
