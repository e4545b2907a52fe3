/*
 * Shows the product-detail pictures as a list. Each row loads the item's small picture at the size
 * given through setImageSize, with a placeholder picked by the item's list index, and sends one
 * notify event per item id.
 */
package com.ralravo.adapter.product;

import androidx.annotation.NonNull;

import app.adapter4.BaseListAdapter;
import analytics.AnalyticsEvents;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralravo.bean.inspire.GoodsInspireBean;
import com.ralravo.utils.AppUtils;
import com.fz.imageloader.widget.RatioImageView;
import com.valvato.app.ralravo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情页达人秀
 */
public class GoodsDetailPicAdapter extends BaseListAdapter<GoodsInspireBean, BaseViewHolder> {
    public int imageWidth;
    public int imageHeight;

    public List<String> reportedIds = new ArrayList<>();

    public GoodsDetailPicAdapter(List<GoodsInspireBean> data) {
        super(R.layout.item_goods_detail_show_pic, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, GoodsInspireBean item) {
        RatioImageView img = helper.getView(R.id.img);
        img.setPlaceholderDrawable(AppUtils.getColorDrawable(getContext(), getData().indexOf(item)));
        img.loadImage(item.small_pic,imageWidth,imageHeight);

    // reportedIds limits the event to the first bind of each id, so scrolling back or rebinding
    // does not resend it. Nothing in this class clears the list.
    if (!reportedIds.contains(item.id)) {
        AnalyticsEvents.sendNotifyEvent(false, item.id);
        reportedIds.add(item.id);
    }
    }

    public void setImageSize(int imageWidth, int imageHeight) {
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }
}
