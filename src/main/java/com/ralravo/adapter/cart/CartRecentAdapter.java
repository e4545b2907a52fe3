/*
 * Shows recently viewed goods as list rows: an image, the selling price and, when it applies, a
 * struck-through recommended retail price. The base adapter takes the row layout from getLayoutId
 * and wraps the view through onCreateHolder. It then calls onBindHolder for each position, which
 * reads its item through getItem.
 */
package com.ralravo.adapter.cart;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralravo.bean.product.HistoryBean;
import com.ralravo.module.wiget.CurrencyTextView;
import com.ralravo.view.widget.RatioImageView;
import com.valvato.app.ralravo.R;

import app.base.common.adapter.BaseRecyclerAdapter;
import com.ralravo.utils.ResourceUtils;

import java.math.RoundingMode;

public class CartRecentAdapter extends BaseRecyclerAdapter<HistoryBean> {
    public CartRecentAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateHolder(View view, int viewType) {
        return new RecentViewHolder(view);
    }

    @Override
    public void onBindHolder(BaseViewHolder holder1, int viewType, int position) {
        if (holder1 == null) {
            return;
        }
        RecentViewHolder holder = (RecentViewHolder) holder1;
        // A null holder or item leaves the row's views as they were, with no reset.
        HistoryBean detail = getItem(position);
        if (detail == null) {
            return;
        }

        holder.cdvGoodsImage.loadImage(detail.goods_img, ImageView.ScaleType.CENTER_CROP);
        // Prices go in with RoundingMode.UP, so any fraction beyond the shown precision rounds
        // away from zero instead of being cut off.
        holder.tvShopPrice.setPrice(detail.shop_price, RoundingMode.UP);

        // The retail price is hidden when the goods active type is the string "0" or the market
        // price is exactly 0. Otherwise it is shown with its localized prefix.
        if ("0".equals(detail.goodsActiveType)|| detail.market_price == 0) {
            holder.tvMarketPrice.setVisibility(View.GONE);
        } else {
            holder.tvMarketPrice.setVisibility(View.VISIBLE);
            holder.tvMarketPrice.setPrefix(ResourceUtils.getString(R.string.rrp_price_prefix));
            holder.tvMarketPrice.setPrice(detail.market_price, RoundingMode.UP);
            TextPaint paint = holder.tvMarketPrice.getPaint();
            paint.setAntiAlias(true);
            // OR-ing the flag adds strike-through and keeps the flags already on the paint. This
            // method never clears the flag again, so it stays on the view.
            paint.setFlags(paint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_history_recent_view;
    }

    /**
     * Holder for one row; ButterKnife.bind in the constructor fills the five view fields from the
     * row layout.
     */
    public static class RecentViewHolder extends BaseViewHolder {

        @BindView(R.id.cdv_goods_image)
        public RatioImageView cdvGoodsImage;
        @BindView(R.id.tv_shop_price)
        public CurrencyTextView tvShopPrice;
        @BindView(R.id.tv_market_price)
        public CurrencyTextView tvMarketPrice;
        @BindView(R.id.tv_discount_tag)
        public TextView tv_discount_tag;
        @BindView(R.id.tv_cutoff)
        public TextView tvCutoff;

        public RecentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
