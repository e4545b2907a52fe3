/*
 * Binds recommended products for a live stream into a compact card with an image, name, sale price
 * and optional struck-through market price, using the same active-type rule as the grid cards. A
 * single action button switches between a find-similar look and an add-to-cart look depending on
 * sale and stock state. The button carries a tag that the click handler can read. Clicks on the
 * image and on that button go to the adapter's child-click listener.
 */
package com.ralravo.module.live.adapter;

import android.graphics.Paint;
import android.text.TextPaint;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralravo.module.live.data.CommunityLiveItemsBean;
import com.ralravo.module.wiget.CurrencyTextView;
import com.fz.imageloader.widget.RatioImageView;
import com.valvato.app.ralravo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

import app.common.util.PlaceholderDrawableFactory;
import com.ralravo.utils.NumberUtil;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.utils.StringUtils;

import java.math.RoundingMode;

/**
 * 直播商品推荐适配器
 */
public class ListDetailsItemLandAdapter extends BaseQuickAdapter<CommunityLiveItemsBean.GoodsBean, BaseViewHolder> {

    public ListDetailsItemLandAdapter() {
        // Passes null data, so the adapter starts with no items until data is set.
        super(R.layout.community_live_detail_item_land, null);
    }

    @Override
    public void convert(BaseViewHolder helper, CommunityLiveItemsBean.GoodsBean item) {
        RatioImageView imgCover = helper.getView(R.id.iv_product_image);
        TextView title = helper.getView(R.id.tv_title);
        com.ralravo.module.wiget.CurrencyTextView tvShopPrice = helper.getView(R.id.tv_price);
        com.ralravo.module.wiget.CurrencyTextView tvMarketPrice = helper.getView(R.id.tv_market_price);
        TextView tvFindSimilar = helper.getView(R.id.tv_find_similar);
        imgCover.setPlaceholderDrawable(PlaceholderDrawableFactory.create(mContext, helper.getAdapterPosition()));
        imgCover.setImageUrl(item.getGoodsImg());
        title.setText(item.getGoodsName());

        // 划线价
        double originalPrice = NumberUtil.toDouble(StringUtils.isNotEmpty(item.getMarketPrice()) ? item.getMarketPrice() : "0");
        // 售价
        double price = NumberUtil.toDouble(StringUtils.isNotEmpty(item.getShopPrice()) ? item.getShopPrice() : "0");
        // Empty price strings become "0" before conversion, so an item without a market price
        // hides that row below.
        tvShopPrice.setPrice(price, RoundingMode.UP);

        // Shows the market price only when the active type is not "0" and the price is above zero.
        // The strike-through flag is added to the paint's flags.
        if (!"0".equals(item.goodsActiveType) && originalPrice > 0) {
            tvMarketPrice.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvMarketPrice, View.VISIBLE);
            tvMarketPrice.setPrefix(ResourceUtils.getString(R.string.rrp_price_prefix));
            tvMarketPrice.setPrice(originalPrice, RoundingMode.UP);
            TextPaint textPaint = tvMarketPrice.getPaint();
            textPaint.setAntiAlias(true);
            textPaint.setFlags(textPaint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            tvMarketPrice.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvMarketPrice, View.GONE);
        }

        // 同款还是加购
        boolean findSimilar = NumberUtil.toInteger(item.getIsOnSale()).intValue() == 0
                || NumberUtil.toInteger(item.getGoodsNumber()).intValue() == 0;
        // findSimilar is true when either isOnSale or goodsNumber converts to 0, for example an
        // on-sale item with 0 stock. The background, text colour and label all follow that one
        // flag.
        tvFindSimilar.setBackgroundResource(findSimilar ? R.drawable.shape_find_similar : R.drawable.selector_cart_add_cart_bg_red);
        tvFindSimilar.setTextColor(ResourceUtils.getColor(findSimilar ? R.color.color_ff4545 : com.im.sdk.R.color.white));
        tvFindSimilar.setText(findSimilar ? R.string.text_find_similar : R.string.add_to_cart);
        // Tag "1" marks find-similar and "2" marks add-to-cart, so the click handler can pick the
        // action from the view alone.
        tvFindSimilar.setTag(findSimilar ? "1" : "2");
        helper.addOnClickListener(R.id.iv_product_image);
        helper.addOnClickListener(R.id.tv_find_similar);
    }
}
