/*
 * Shows the product pictures of an order as a list of image cells, marking one selected position.
 * A product whose is_show_goods is 1 gets the sold-out image in place of its picture. The
 * constructor hands its list to setData. Each bind reads the item count, so pictures are loaded
 * only in lists of two or more items, and only for their first four positions.
 */
package com.ralravo.adapter.order;

import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralravo.bean.cart.CartGoods;
import com.ralravo.view.widget.RatioImageView;
import com.valvato.app.ralravo.R;

import com.ralravo.adapter.base.BaseListAdapter;
import lib.core.util.ClipboardUtils;

import java.util.List;

public class OrdersProductPicAdapter extends BaseListAdapter<CartGoods> {

    /**
     * -1 selects no row; it is compared on each bind, so changed rows show it only once rebound.
     */
    public int selectedPosition = -1;

    public OrdersProductPicAdapter(Context context, List<CartGoods> list) {
        super(context);
        setData(list);
    }

    @Override
    public BaseListAdapter.ListViewHolder onCreateHolder(View view, int itemType) {
        return new OrderProductViewHolder(view);
    }

    @Override
    public void onBindHolder(BaseListAdapter.ListViewHolder holder, int itemType, int position) {
        OrderProductViewHolder productHolder = (OrderProductViewHolder) holder;
        CartGoods goods = getItem(position);
        // Selected state is set on every bind, so a recycled cell does not keep an old selection.
        if (position == selectedPosition) {
            productHolder.itemView.setSelected(true);
        } else {
            productHolder.itemView.setSelected(false);
        }
        int size = getItemCount();
        // Only the first four pictures are shown, and only for more than one item
        if (size > 1 && position < 4) {
            productHolder.ivOrdersImgContainer.setPlaceholderDrawable(ClipboardUtils.getPlaceholderDrawable(context, position));
            productHolder.ivOrdersImgContainer.setImageUrl(goods.getGoodsImg());
            // A value of 1 hides the picture and shows the sold-out view; any other value does the
            // reverse. Example: three items load pictures at positions 0 to 2, while a single item
            // loads none.
            if (goods.is_show_goods == 1) {
                productHolder.iv_sold_out.setVisibility(View.VISIBLE);
                productHolder.ivOrdersImgContainer.setVisibility(View.GONE);
            } else {
                productHolder.iv_sold_out.setVisibility(View.GONE);
                productHolder.ivOrdersImgContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getLayoutId(int itemType) {
        return R.layout.item_orders_imag;
    }

    public static class OrderProductViewHolder extends BaseListAdapter.ListViewHolder {
        @BindView(R.id.iv_orders_img_container)
        public RatioImageView ivOrdersImgContainer;
        @BindView(R.id.iv_sold_out)
        public RatioImageView iv_sold_out;

        public OrderProductViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
