/*
 * Binds the live list, where each item is either a video (type 3) or a livestream (any other
 * type). Each row shows a cover sized from its own picture ratio, a title, content and a view
 * count. bindLiveTime styles the time badge by type and asks showHeaderIfFirst whether the row
 * carries its group header. That method finds each group's first adapter position through
 * firstPositionOf and remembers it in liveStreamHeaderPos or videoHeaderPos. setNewData clears
 * both positions so that a new list finds its headers again.
 */
package com.ralravo.module.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralravo.module.live.data.LiveVideoListBean;
import com.ralravo.view.widget.RatioImageView;
import com.valvato.app.ralravo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

import app.base.module.live.format.CountFormatter;
import app.common.util.PlaceholderDrawableFactory;
import com.ralravo.utils.NumberUtil;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.util.TimeUtils;
import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class LiveVideoListAdapter extends BaseQuickAdapter<LiveVideoListBean.LiveListBean, BaseViewHolder> {

    /**
     * 直播标题所在位置
     */
    public int liveStreamHeaderPos = -1;

    /**
     * 录播标题所在位置
     */
    public int videoHeaderPos = -1;

    public LiveVideoListAdapter(List<LiveVideoListBean.LiveListBean> data) {
        super(R.layout.live_list_item_layout, data);
    }

    @Override
    public void convert(BaseViewHolder helper, LiveVideoListBean.LiveListBean item) {
        RatioImageView imgCover = helper.getView(R.id.iv_live_list);
        int imgWidth = NumberUtil.toInteger(item.getAndroid_pic_width());
        int imgHeight = NumberUtil.toInteger(item.getAndroid_pic_height());
        // With both sizes positive, the cover's ConstraintLayout ratio becomes "width:height", for
        // example "750:420"; otherwise the layout's existing ratio is kept.
        if (imgWidth > 0 && imgHeight > 0) {
            ((ConstraintLayout.LayoutParams) imgCover.getLayoutParams()).dimensionRatio = imgWidth + ":" + imgHeight;
        }

        imgCover.setPlaceholderDrawable(PlaceholderDrawableFactory.create(mContext, helper.getAdapterPosition()));
        imgCover.setImageUrl(item.getAndroid_pic_url());
        helper.setText(R.id.tv_live_title, item.getTitle());
        helper.setText(R.id.tv_live_content, item.getContent());
        // 直播无views
        helper.setGone(R.id.tv_live_views_count, item.getType() != 1);
        // The views count is hidden above only for type 1 items, because setGone takes a visible
        // flag. The count is formatted by CountFormatter and followed by the localized views
        // label.
        helper.setText(R.id.tv_live_views_count, CountFormatter.format(item.getView_num()) + ResourceUtils.getString(R.string.community_common_views));
        bindLiveTime(helper, item);
    }

    /**
     * 判断是否需要标题
     *
     * @param type           类型
     * @param curPos         当前位置
     * @param livePlaySource 标题控件
     */
    public final boolean showHeaderIfFirst(int type, int curPos, TextView livePlaySource) {
        // The first position of each type in the data becomes that type's header position when it
        // is bound, and only that position shows the header afterwards. Type 3 is the video group; every other type
        // shares the livestream header.
        if (type == 3) {
            // 视频
            if (videoHeaderPos < 0 && firstPositionOf(true) == curPos) {
                // Recorded once: the first bind at the group's first position fixes the header
                // position until setNewData resets it.
                videoHeaderPos = curPos;
                livePlaySource.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(livePlaySource, View.VISIBLE);
                livePlaySource.setText(R.string.community_live_videos);
                return true;
            } else if (curPos == videoHeaderPos) {
                livePlaySource.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(livePlaySource, View.VISIBLE);
                return true;
            } else {
                // Every other position in the group hides the header, so a recycled view that once
                // showed it is hidden again.
                livePlaySource.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(livePlaySource, View.GONE);
                return false;
            }
        } else {
            // 直播
            if (liveStreamHeaderPos < 0 && firstPositionOf(false) == curPos) {
                // Applies the same rule to the livestream group, using firstPositionOf(false).
                liveStreamHeaderPos = curPos;
                livePlaySource.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(livePlaySource, View.VISIBLE);
                livePlaySource.setText(R.string.community_live_livestreams);
                return true;
            } else if (curPos == liveStreamHeaderPos) {
                livePlaySource.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(livePlaySource, View.VISIBLE);
                return true;
            } else {
                livePlaySource.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(livePlaySource, View.GONE);
                return false;
            }
        }
    }

    /**
     * 设置标题与封面时间
     *
     * @param helper holder
     * @param item   数据
     */
    public final void bindLiveTime(BaseViewHolder helper, LiveVideoListBean.LiveListBean item) {
        // 直播 录播需要标题
        TextView livePlaySource = helper.getView(R.id.tv_live_header);
        LinearLayout llLiveTime = helper.getView(R.id.ll_live_time);
        // 直播开始时间 或者直播状态
        TextView timeTips = helper.getView(R.id.tv_live_time);
        ImageView animationView = helper.getView(R.id.iv_live_gif);
        int itemType = item.getType();
        // The header is decided from the adapter position, which counts any header views, matching
        // what firstPositionOf returns.
        boolean showHeader = showHeaderIfFirst(item.getType(), helper.getAdapterPosition(), livePlaySource);
        if (itemType == 3) {
            if (showHeader) {
                livePlaySource.setText(R.string.community_live_videos);
                livePlaySource.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.live_list_header_left, 0, R.mipmap.live_list_header_right, 0);
            }
            llLiveTime.setBackgroundResource(R.drawable.live_list_item_top_time_grey_bg);
            // Video items show their start time as month/day/year hours:minutes, using a US-locale
            // formatter built on each bind.
            SimpleDateFormat sDFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm", Locale.US);
            timeTips.setText(TimeUtils.format(item.getStart_time(), sDFormat));
            animationView.setVisibility(View.GONE);
        } else {
            if (showHeader) {
                livePlaySource.setText(R.string.community_live_livestreams);
                livePlaySource.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.live_list_header_left, 0, R.mipmap.live_list_header_right, 0);
            }
            // Livestream items get the red badge, the streaming label and an animated GIF.
            llLiveTime.setBackgroundResource(R.drawable.live_list_item_top_time_red_bg);
            timeTips.setText(ResourceUtils.getString(R.string.community_live_streaming));
            animationView.setVisibility(View.VISIBLE);
            int imageSize = ResourceUtils.getDimensionPixelSize(R.dimen._10sdp);
            // The GIF is loaded at a square size of _10sdp into the icon view.
            Glide.with(mContext).asGif().override(imageSize, imageSize).load(R.mipmap.living_icon).into(animationView);
        }
    }

    /**
     * Scans the data in order and returns the first index whose type-3 test matches video, shifted
     * by the header layout count into an adapter position, or -1 when the group is absent. With
     * one header view and types [1, 1, 3], video gives 3 and livestream gives 1.
     */
    private int firstPositionOf(boolean video) {
        List<LiveVideoListBean.LiveListBean> list = getData();
        for (int i = 0; i < list.size(); i++) {
            if ((list.get(i).getType() == 3) == video) {
                return i + getHeaderLayoutCount();
            }
        }
        return -1;
    }

    @Override
    public void setNewData(List<LiveVideoListBean.LiveListBean> data) {
        // Resets both positions before the new data arrives, so headers are recomputed from the
        // new list instead of reusing old positions.
        liveStreamHeaderPos = -1;
        videoHeaderPos = -1;
        super.setNewData(data);
    }
}
