/*
 * Binds host banner images for the live detail screen. Each image spans the screen width minus two
 * side margins, and its height comes from the item's own picture size or from a 16:9 fallback.
 * Tapping an image URL-decodes the item's link and hands it to BannerNavigator.
 */
package com.ralravo.module.live.adapter;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralravo.module.live.data.CommunityLiveListBean;
import com.ralravo.view.widget.RatioImageView;
import com.valvato.app.ralravo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

import app.common.util.PlaceholderDrawableFactory;
import app.common.util.BannerNavigator;
import com.ralravo.utils.NumberUtil;
import com.ralravo.utils.ResourceUtils;
import app.common.util.ScreenUtils2;
import com.ralravo.utils.StringUtils;

import java.net.URLDecoder;
import java.util.List;

public class LiveDetailsHostAdapter extends BaseQuickAdapter<CommunityLiveListBean.LiveListBean.AndroidHotBean, BaseViewHolder> {

    public LiveDetailsHostAdapter(List<CommunityLiveListBean.LiveListBean.AndroidHotBean> data) {
        super(R.layout.community_item_live_details_host, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CommunityLiveListBean.LiveListBean.AndroidHotBean item) {
        RatioImageView imgCover = helper.getView(R.id.rv_img);
        // If either picture size is not positive, the height falls through to the 16:9 branch
        // below.
        int imgWidth = NumberUtil.toInteger(item.getPic_width());
        int imgHeight = NumberUtil.toInteger(item.getPic_height());
        int width = ScreenUtils2.getScreenWidth() - ResourceUtils.getDimensionPixelSize(R.dimen._12sdp) * 2;
        int height;
        if (imgWidth > 0 && imgHeight > 0) {
            // Multiplying before dividing keeps integer precision: a 1000 px width with a 750×300
            // picture gives 1000 × 300 / 750 = 400.
            height = width * imgHeight / imgWidth;
        } else {
            // Without a usable picture size, 16:9 is used; a 1000 px width gives 9000 / 16 = 562
            // after integer division.
            height = 9 * width / 16;
        }
        ViewGroup.LayoutParams layoutParams = imgCover.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        imgCover.setPlaceholderDrawable(PlaceholderDrawableFactory.create(mContext, helper.getAdapterPosition()));
        imgCover.loadImage(item.getPic_url(), width, height);
        // The listener is set on every bind, replacing the one from the view's previous item.
        imgCover.setOnClickListener(v -> openLink(item, v));
    }

    /**
     * 跳转链接
     */
    private void openLink(CommunityLiveListBean.LiveListBean.AndroidHotBean item, View v) {
        VdsAgent.lambdaOnClick(v);
        try {
            if (StringUtils.isNotEmpty(item.getLink_url())) {
                // The link is decoded as UTF-8 before parsing, and an empty link does nothing. Any
                // exception from decoding or navigation is printed and swallowed.
                String decodeUrl = URLDecoder.decode(item.getLink_url(), "utf-8");
                BannerNavigator.navigate(mContext, Uri.parse(decodeUrl), null);
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }
}
