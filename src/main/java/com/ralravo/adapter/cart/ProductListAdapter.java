/*
 * Adapts a list of cart goods into order-summary rows. By default only the first two items are
 * shown, and toggleShowAll switches between that preview and the full list. Each bind fills the
 * image, name, attributes, cart quantity, rounded-up price and a conditional stock note. Rows are
 * built through createHolder and getLayoutRes, with views injected by ButterKnife.
 */
package com.ralravo.adapter.cart;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralravo.bean.cart.CartGoods;
import com.ralravo.module.wiget.CurrencyTextView;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.view.dialog.DialogUtil;
import com.ralravo.view.widget.RatioImageView;
import com.valvato.app.ralravo.R;

import ui.EntityRecyclerAdapter;

import java.math.RoundingMode;

public class ProductListAdapter extends EntityRecyclerAdapter<CartGoods> {

    /**
     * When false, getItemCount caps the visible rows at two. Only toggleShowAll flips it after
     * construction.
     */
    public boolean showAll;
    public DialogUtil.ProductListener productListener;

    public ProductListAdapter(@NonNull Context context) {
        super(context);
        showAll = false;
    }

    @Override
    public int getItemCount() {
        // Example: with 5 items and showAll false this returns 2. With 1 item it returns 1. With
        // showAll true it returns 5.
        int itemCount = super.getItemCount();
        if(showAll){
            return super.getItemCount();
        }else {
            return itemCount > 2 ? 2 : itemCount;
        }
    }

    @Override
    public void bindView(RecyclerItemHolder holder, int itemViewType, int position) {
        ProductViewHolder productHolder = (ProductViewHolder) holder;
        CartGoods cartGoods = getItem(position);
        int count = cartGoods.getGoodsNumber();
        // The note is visible only when exceedStock is exactly 1. Its text is still set on every
        // bind, so a recycled row never shows stale text once visible.
        productHolder.tvOnlyLeft.setVisibility(cartGoods.getExceedStock() == 1 ? View.VISIBLE : View.GONE);
        // The number in this note comes from goodsNumber. The quantity shown as "xN" below comes
        // from the cart count.
        productHolder.tvOnlyLeft.setText(ResourceUtils.formatString(R.string.only_left,count));
        productHolder.ivPayOrderProductIcon.setImageUrl(cartGoods.getGoodsImg());
        productHolder.tvPayOrderProductName.setText(cartGoods.getGoodsName());
        productHolder.tvPayOrderProductDesc.setText(cartGoods.getGoodsAttr());
        productHolder.tvPayOrderProductCount.setText("x" + cartGoods.getGoodsCartNum());
        // The price is rounded up when formatted.
        productHolder.tvPayOrderProductPrice.setAmount(cartGoods.getShopPrice(), RoundingMode.UP);
    }

    @Override
    public RecyclerItemHolder createHolder(View layoutView, int viewType) {
        return new ProductViewHolder(layoutView);
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_pay_order_product;
    }

    public void setProductListener(DialogUtil.ProductListener productListener) {
        this.productListener = productListener;
    }

    public void toggleShowAll(){
        showAll = !showAll;
        // A full refresh is needed because the item count itself changes between 2 and the full
        // size.
        notifyDataSetChanged();
    }

    /**
     * Holds the row's views. They are filled by ButterKnife.bind in the constructor, through the
     * generated ProductViewHolder binding.
     */
    public static class ProductViewHolder extends RecyclerItemHolder {

        @BindView(R.id.iv_pay_order_product_icon)
        RatioImageView ivPayOrderProductIcon;

        @BindView(R.id.tv_pay_order_product_name)
        TextView tvPayOrderProductName;

        @BindView(R.id.tv_pay_order_product_desc)
        TextView tvPayOrderProductDesc;

        @BindView(R.id.tv_pay_order_product_count)
        TextView tvPayOrderProductCount;

        @BindView(R.id.tv_pay_order_product_price)
        CurrencyTextView tvPayOrderProductPrice;

        @BindView(R.id.tv_only_left)
        TextView tvOnlyLeft;

        public ProductViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
