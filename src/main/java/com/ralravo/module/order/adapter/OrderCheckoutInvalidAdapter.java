/*
 * Binds each failed checkout goods entry to a row that shows its image and a count, and opens the
 * product detail page when the image is tapped. The adapter is its own click listener, so each
 * row's entity reaches onClick through a view tag rather than through the row position.
 */
package com.ralravo.module.order.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralravo.bean.order.CreateOrderBean;
import com.ralravo.module.product.ProductDetailActivity;
import com.fz.imageloader.widget.RatioImageView;
import com.valvato.app.ralravo.R;

import app.common.util.PlaceholderDrawableFactory;

/**
 * 订单结算无效商品列表
 */
public class OrderCheckoutInvalidAdapter extends BaseQuickAdapter<CreateOrderBean.FailGoodsEntity, BaseViewHolder> implements View.OnClickListener {

    public Context context;

    public OrderCheckoutInvalidAdapter(Context context) {
        super(R.layout.item_checkout_invalid_goods);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, CreateOrderBean.FailGoodsEntity item) {
        if (item != null) {
            RatioImageView ivGoodsImg = (com.ralravo.view.widget.RatioImageView) helper.getView(R.id.iv_goods_img);
            ivGoodsImg.setPlaceholderDrawable(PlaceholderDrawableFactory.getPlaceholderDrawable(context, helper.getAdapterPosition()));
            ivGoodsImg.setImageUrl(item.goodsImg);
            // onClick reads this tag back under the same key; without it a tap opens nothing.
            ivGoodsImg.setTag(R.id.recycler_view_item_id, item);
            ivGoodsImg.setOnClickListener(this);
            TextView tvInvalidNum = (TextView) helper.getView(R.id.text_item_count);
            // An invalidNum of 2 shows as "x2".
            tvInvalidNum.setText("x" + item.invalidNum);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_goods_img:
                Object tag = v.getTag(R.id.recycler_view_item_id);
                if (tag != null && tag instanceof CreateOrderBean.FailGoodsEntity) {
                    CreateOrderBean.FailGoodsEntity product = (CreateOrderBean.FailGoodsEntity) tag;
                    // The detail page gets the entity's goods id and image URL.
                    ProductDetailActivity.start(context, product.goodsId, product.goodsImg);
                }
                break;
        }
    }
}
