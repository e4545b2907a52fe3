/*
 * Binds each goods entry into an inspire_detail_goods_item row: the image with a placeholder, the
 * shop price rounded up, the title, a sold-out overlay, and a struck-through recommended retail
 * price that appears only when the market price is positive. BaseQuickAdapter calls convert once
 * for each row it binds, and every view is set on each call, so a recycled row keeps nothing from
 * a previous item.
 */
package com.ralravo.adapter.inspire;

import android.graphics.Paint;
import android.text.TextPaint;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralravo.bean.product.GoodsListBean;
import com.ralravo.module.wiget.CurrencyTextView;
import com.fz.imageloader.widget.RatioImageView;
import com.valvato.app.ralravo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

import app.common.util.PlaceholderDrawableFactory;
import com.ralravo.utils.ResourceUtils;

import java.math.RoundingMode;
import java.util.List;

public class InspireDetailGoodsAdapter extends BaseQuickAdapter<GoodsListBean.GoodsBean, BaseViewHolder> {

    public InspireDetailGoodsAdapter(List<GoodsListBean.GoodsBean> datas) {
        super(R.layout.inspire_detail_goods_item, datas);
    }

    @Override
    public void convert(BaseViewHolder helper, GoodsListBean.GoodsBean item) {

        CurrencyTextView tvMarketPrice = helper.getView(R.id.tv_market_price);

        ((RatioImageView) helper.getView(R.id.iv_goods_img)).setPlaceholderDrawable(PlaceholderDrawableFactory.create(mContext, 0));
        ((RatioImageView) helper.getView(R.id.iv_goods_img)).setImageUrl(item.goodsImg);
        ((CurrencyTextView) helper.getView(R.id.tv_shop_price)).setPrice(Double.parseDouble(item.shopPrice), RoundingMode.UP);
        helper.setText(R.id.tv_goods_name, item.goodsTitle);

        // In setGone the second argument means visible, so the sold-out group shows only when
        // isOnSale is 0.
        helper.setGone(R.id.group_sold_out, item.isOnSale == 0);

        Double marketPrice = Double.parseDouble(item.marketPrice);
        // A zero or negative market price hides the RRP view completely, so a value of "0.00"
        // leaves only the shop price on screen.
        if (marketPrice > 0) {
            tvMarketPrice.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvMarketPrice, View.VISIBLE);
            tvMarketPrice.setPrefix(ResourceUtils.getString(R.string.rrp_price_prefix));
            tvMarketPrice.setPrice(marketPrice, RoundingMode.UP);
            TextPaint paint = tvMarketPrice.getPaint();
            paint.setAntiAlias(true);
            // OR-ing keeps the existing paint flags and adds strike-through on top of them.
            paint.setFlags(paint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            tvMarketPrice.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvMarketPrice, View.GONE);
        }
    }
}
