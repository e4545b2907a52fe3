/*
 * Shows the CartGoods of an order as product rows, folded to the first two unless expanded.
 * setExpanded changes the flag and refreshes the list, and getItemCount reads the flag to decide
 * how many rows the list shows. Each bound row fills in the image, name, attributes, count and
 * price, and sets up a review button. That button either opens the write-review screen with the
 * item itself or opens the existing review.
 */
package com.ralravo.adapter.user;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralravo.R;
import com.ralravo.adapter.base.BaseRecyclerAdapter2;
import com.ralravo.bean.cart.CartGoods;
import com.ralravo.module.wiget.CurrencyTextView;
import com.ralravo.util.Navigator;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.view.activity.product.ReviewDetailActivity;
import com.ralravo.kt_review.ui.WriteReviewActivity;
import com.ralravo.view.widget.photoview.CustomDraweeView;
import com.facebook.drawee.drawable.ScalingUtils;

public class OrderDetailProductAdapter extends BaseRecyclerAdapter2<CartGoods> {
    /**
     * Passed as ORDER_ID to the write-review screen.
     */
    String orderId;
    private boolean expanded;
    private boolean showReviewButton;

    /** Shows every product when true, else at most two. */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        notifyDataSetChanged();
    }

    // Shows at most two items unless expanded.
    @Override
    public int getItemCount() {
        int size = super.getItemCount();
        // Expanded, it returns the full size, so 5 items show 5. Folded, 5 items show 2, while 1
        // item shows 1 and an empty list shows 0.
        if (expanded) return super.getItemCount();
        return size > 2 ? 2 : size;
    }

    @Override
    protected BaseViewHolder createViewHolder(View view, int viewType) {
        return new ProductViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int viewType, int position) {
        final ProductViewHolder viewHolder = (ProductViewHolder) holder;
        // Positions are always below the count, so while folded only the first two items of the
        // full list are ever bound.
        final CartGoods goods = getItem(position);
        viewHolder.ivPayOrderProductIcon.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE);
        viewHolder.ivPayOrderProductIcon.setRemoteImageUrl(goods.getGoodsImg());
        viewHolder.tvPayOrderProductName.setText(goods.getGoodsName());
        viewHolder.tvPayOrderProductDesc.setText(Html.fromHtml(goods.getGoodsAttr()));
        // The count gets an x prefix, so 2 becomes x2.
        viewHolder.tvPayOrderProductCount.setText("x" + goods.getGoodsCartNum());
        viewHolder.tvPayOrderProductPrice.setCurrency(goods.getShopPrice());
        viewHolder.tvPayOrderProductReview.setVisibility(showReviewButton ? View.VISIBLE : View.GONE);
        // A null or empty review id selects the write-review action. Any other value opens the
        // existing review with its id, image and goods id.
        if (TextUtils.isEmpty(goods.getReviewId())) {
            viewHolder.tvPayOrderProductReview.setText(ResourceUtils.getString(R.string.write_review));
            // A new listener is attached on each bind and captures this row's goods, so a reused
            // holder always acts on the item now shown.
            viewHolder.tvPayOrderProductReview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle data = new Bundle();
                    data.putString("ORDER_ID", orderId);
                    // The CartGoods item is passed as is, as a Parcelable, since the list items
                    // are already of that type.
                    data.putParcelable("CART_GOODS", goods);
                    Navigator.startActivity(context, WriteReviewActivity.class, data);
                }
            });
        } else {
            viewHolder.tvPayOrderProductReview.setText(ResourceUtils.getString(R.string.check_my_review));
            viewHolder.tvPayOrderProductReview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle data = new Bundle();
                    data.putString("REVIEW_ID", goods.getReviewId());
                    data.putString("GOODS_IMG", goods.getGoodsImg());
                    data.putString("GOODS_ID", goods.getGoodsId());
                    Navigator.startActivity(context, ReviewDetailActivity.class, data);
                }
            });
        }
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_order_detail_product;
    }

    protected OrderDetailProductAdapter() {
        super(null);
    }

    static class ProductViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_pay_order_product_icon)
        CustomDraweeView ivPayOrderProductIcon;
        @BindView(R.id.tv_pay_order_product_name)
        TextView tvPayOrderProductName;
        @BindView(R.id.tv_pay_order_product_desc)
        TextView tvPayOrderProductDesc;
        @BindView(R.id.tv_pay_order_product_count)
        TextView tvPayOrderProductCount;
        @BindView(R.id.tv_pay_order_product_price)
        CurrencyTextView tvPayOrderProductPrice;
        @BindView(R.id.tv_pay_order_product_review)
        TextView tvPayOrderProductReview;

        ProductViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
