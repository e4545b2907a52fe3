/*
 * Lists recommended goods with a stretched goods image and an optional shop price per row. The
 * hosting code calls setDisplayMode to choose whether prices show, and the base list adapter then
 * calls bindViewHolder for each position with that holder and item. Its layout resource differs
 * from the similar recommend adapter, while the binding logic is the same.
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

public class ProductDetailRecommendAdapter extends BaseListAdapter<GoodsBean> {
    // 1 hides the shop price
    private int displayMode = -1;

    public ProductDetailRecommendAdapter(@NonNull Context ctx) {
        super(ctx);
    }

    /**
     * The new mode applies only to rows bound after this call, because nothing here asks the list
     * to refresh. Passing 1 hides prices, and any other value shows them.
     */
    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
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
        // Both branches set visibility so a reused holder that was hidden for an earlier mode
        // becomes visible again when the mode changes.
        if (displayMode == 1) {
            h.tvShopPrice.setVisibility(View.GONE);
        } else {
            h.tvShopPrice.setVisibility(View.VISIBLE);
            h.tvShopPrice.setCurrency(g.getShopPrice());
        }
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.item_cart_recent_view;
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
