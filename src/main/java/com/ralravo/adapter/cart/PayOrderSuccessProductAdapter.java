/*
 * Lists the goods of a paid order, one row per `CartGoods`, with name, attributes, price rounded
 * up and image. Every view type uses the same layout and `ProductViewHolder`, whose fields
 * ButterKnife fills in its constructor. The share icon stores the row position in a tag, and a
 * click reports that position to the optional `ShareClickListener`.
 */
package com.ralravo.adapter.cart;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralravo.bean.cart.CartGoods;
import com.ralravo.module.wiget.CurrencyTextView;
import com.ralravo.view.widget.RatioImageView;
import com.valvato.app.ralravo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import com.ralravo.adapter.base.BaseRecyclerAdapter2;
import com.ralravo.utils.NumberUtils;
import app.common.util.PlaceholderDrawableFactory;

import java.math.RoundingMode;

/**
 * 支付成功页面，商品分享适配器
 */
public class PayOrderSuccessProductAdapter extends BaseRecyclerAdapter2<CartGoods> {


    /**
     * May be null, in which case share clicks do nothing.
     */
    public ShareClickListener listener;

    public PayOrderSuccessProductAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // The same layout serves every view type.
        return R.layout.item_order_success_product_list;
    }

    @Override
    public BaseRecyclerAdapter2.BaseViewHolder createViewHolder(View itemView, int viewType) {
        // The view type is ignored, so every row gets the same holder.
        return new ProductViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerAdapter2.BaseViewHolder holder, int viewType, int position) {
        ProductViewHolder viewHolder = (ProductViewHolder) holder;
        CartGoods simpleGoods = getItem(position);
        viewHolder.tvGoodsName.setText(simpleGoods.getGoodsName());
        // `RoundingMode.UP` rounds away from zero at whatever scale `setPrice` uses. At two
        // decimals, 9.991 would show as 10.00.
        viewHolder.tvGoodsPrice.setPrice(simpleGoods.getShopPrice(), RoundingMode.UP);
        viewHolder.tvSizeAndColor.setText(simpleGoods.getGoodsAttr());
        // The placeholder is picked from the context and row position, and is set before the image
        // URL.
        viewHolder.ivGoodsImage.setPlaceholderDrawable(PlaceholderDrawableFactory.getPlaceholderDrawable(context, position));
        viewHolder.ivGoodsImage.setImageUrl(simpleGoods.getGoodsImg());
        // The position captured at this bind is what a later click reports. It can go stale if
        // items change without this row being rebound.
        viewHolder.ivGoodsShare.setTag(R.id.item_click_tag_key, position);
        viewHolder.ivGoodsShare.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (listener != null) {
                    // The -1 default and the check below mean any tag that converts to -1 drops
                    // the click.
                    int index= NumberUtils.toInt(v.getTag(R.id.item_click_tag_key),-1);
                    if(index>-1){
                        listener.onShareClick(v,index);
                    }
                }
            }
        });
    }

    /**
     * Fields stay non-private so the separate binding class can assign them.
     */
    public static class ProductViewHolder extends BaseRecyclerAdapter2.BaseViewHolder {
        @BindView(R.id.iv_goods_image)
        public RatioImageView ivGoodsImage;
        @BindView(R.id.iv_goods_share)
        public ImageView ivGoodsShare;
        @BindView(R.id.tv_goods_name)
        public TextView tvGoodsName;
        @BindView(R.id.tv_goods_price)
        public CurrencyTextView tvGoodsPrice;
        @BindView(R.id.tv_size_and_color)
        public TextView tvSizeAndColor;

        public ProductViewHolder(View itemView) {
            super(itemView);
            // Binding runs in the constructor, so every field is set before `onBindViewHolder`
            // reads it.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface ShareClickListener {
        /**
         * `index` is the row position stored at bind time, and `view` is the clicked share icon.
         */
        void onShareClick(View view, int index);
    }

    public void setListener(ShareClickListener listener) {
        // Replaces any earlier listener. Pass null to ignore share clicks.
        this.listener = listener;
    }
}
