/*
 * Lists recommended goods, each row showing the goods image stretched to fit and, depending on
 * displayMode, the shop price. The base list adapter supplies the holder, layout and item for each
 * position, and bindViewHolder fills the row. displayMode is private with no setter in this class,
 * so every row uses the same setting.
 */
package com.ralravo.adapter.product;

import android.content.Context;
import androidx.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralravo.R;
import com.ralravo.adapter.base.BaseListAdapter;
import com.ralravo.bean.product.GoodsBean;
import com.ralravo.module.wiget.CurrencyTextView;
import com.ralravo.view.widget.RatioImageView;

public class HorentalRecommendAdapter extends BaseListAdapter<GoodsBean> {
    // 1 hides the shop price
    private int displayMode = -1;

    public HorentalRecommendAdapter(@NonNull Context ctx) {
        super(ctx);
    }

    @Override
    protected BaseViewHolder createViewHolder(View itemView, int viewType) {
        return new RecentViewHolder(itemView);
    }

    @Override
    protected void bindViewHolder(BaseViewHolder holder, int viewType, int position) {
        RecentViewHolder h = (RecentViewHolder) holder;
        GoodsBean g = getItem(position);

        h.cdvGoodsImage.loadImage(g.getGoodsImg(), ImageView.ScaleType.FIT_XY);
        // Visibility is set in both branches so a holder bound earlier never keeps a state from a
        // previous item. With the default of -1 the price is shown and formatted by
        // CurrencyTextView.
        if (displayMode == 1) {
            h.tvShopPrice.setVisibility(View.GONE);
        } else {
            h.tvShopPrice.setVisibility(View.VISIBLE);
            h.tvShopPrice.setCurrency(g.getShopPrice());
        }
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.item_recommand_recent_view;
    }

    static class RecentViewHolder extends BaseViewHolder {
        @BindView(R.id.cdv_goods_image)
        RatioImageView cdvGoodsImage;
        @BindView(R.id.tv_shop_price)
        CurrencyTextView tvShopPrice;

        RecentViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
