/*
 * Shows a product's inspiration pictures, loading each one at the size given by setImageSize and
 * reporting an item's first display to AnalyticsTracker.
 */
package com.ralravo.adapter.product;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralravo.bean.inspire.GoodsInspireBean;
import com.fz.imageloader.widget.RatioImageView;
import com.valvato.app.ralravo.R;

import app.common.analytics.AnalyticsTracker;
import app.common.util.PlaceholderDrawableFactory;

import java.util.ArrayList;
import java.util.List;

public class DetailShowItemAdapter extends BaseQuickAdapter<GoodsInspireBean, BaseViewHolder> {

    /**
     * Both stay 0 until setImageSize is called, so it needs to run before rows bind.
     */
    public int itemWidth, itemHeight;
    /**
     * Ids already reported. The list grows for the adapter's lifetime and is searched linearly on
     * each bind.
     */
    public List<String> shownIds;

    public DetailShowItemAdapter(List<GoodsInspireBean> list) {
        super(R.layout.item_goods_detail_show_pic, list);
        shownIds = new ArrayList<>();
    }

    @Override
    public void convert(BaseViewHolder helper, GoodsInspireBean item) {
        RatioImageView img = helper.getView(R.id.img);
        // The placeholder position comes from indexOf, which compares with equals, so equal items
        // share the index of the first match.
        img.setPlaceholderDrawable(PlaceholderDrawableFactory.createPlaceholder(mContext, mData.indexOf(item)));

        img.loadImage(item.small_pic, itemWidth, itemHeight);
        // Report each item only the first time it is bound
        if (!shownIds.contains(item.id)){
            AnalyticsTracker.trackInspireShow(false, item.id);
            shownIds.add(item.id);
        }
    }



    public void setImageSize(int width, int height){
        itemWidth = width;
        itemHeight = height;
    }
}
