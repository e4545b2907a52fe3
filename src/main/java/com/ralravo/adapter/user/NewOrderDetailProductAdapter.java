/*
 * Shows an order's contents as a mixed list of ItemBean entries: ActiveInfoBean entries become
 * header rows with an HTML title, and every other entry becomes a product row. getItemViewType
 * picks the type from the item's class, and createViewHolder, getItemLayoutId and onBindViewHolder
 * all branch on that same type, so the four must stay in step. Product rows carry a review button
 * that opens either the write-review screen or the review detail screen, using the order id given
 * to the constructor.
 */
package com.ralravo.adapter.user;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralravo.R;
import com.ralravo.adapter.base.BaseRecyclerAdapter2;
import com.ralravo.bean.cart.CartGoods;
import com.ralravo.bean.cart.OrderGoodsBean;
import com.ralravo.util.Navigator;
import com.ralravo.utils.ResourceUtils;
import app.common.util.StringUtils2;
import com.ralravo.util.TextColorSpan;
import com.ralravo.remote.config.base.ItemBean;
import com.ralravo.view.activity.product.ReviewDetailActivity;
import com.ralravo.view.activity.user.WriteReviewActivity;
import com.ralravo.view.widget.photoview.CustomDraweeView;
import com.facebook.drawee.drawable.ScalingUtils;

public class NewOrderDetailProductAdapter extends BaseRecyclerAdapter2<ItemBean> {
    /**
     * Passed as ORDER_ID when the write-review screen is opened.
     */
    String orderId;
    private boolean showReviewButton;
    public NewOrderDetailProductAdapter(@NonNull Context mContext,String orderId) {
        super(mContext);
        this.orderId = orderId;
    }

    private static final int DATANORMAL = 2;
    private static final int DATATYPE = 1;

    /**
     * Read on each product bind. No refresh is triggered here, so set it before the list is bound
     * or refresh the list afterward.
     */
    public void setShowReviewButton(boolean showReviewButton) {
        this.showReviewButton = showReviewButton;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        ItemBean itemBean = getItem(position);
        // Only ActiveInfoBean counts as a header. Every other ItemBean, of any class, is treated
        // as a product and later cast to DetailOrderGoodBean.
        if (itemBean instanceof OrderGoodsBean.ActiveInfoBean) {
            return DATATYPE; //1
        } else {
            return DATANORMAL;//2
        }
    }

    @Override
    protected BaseViewHolder createViewHolder(View view, int viewType) {
        if (viewType == DATATYPE) {
            return new NewOrderDetailProductAdapter.TitleViewHolder(view);
        }
        return new NewOrderDetailProductAdapter.ProductViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int viewType, int position) {
        if (viewType == DATANORMAL) {
            bindProduct(position, (NewOrderDetailProductAdapter.ProductViewHolder) holder);
        } else if(viewType==DATATYPE){
            bindTitle((TitleViewHolder) holder, position);
        }
    }

    private void bindTitle(TitleViewHolder holder, int position) {
        try {
            OrderGoodsBean.ActiveInfoBean activeInfoBean = (OrderGoodsBean.ActiveInfoBean) getItem(position);
            // A null item or an empty name clears the title, so a reused holder does not keep its
            // previous title.
            if (activeInfoBean!=null && !StringUtils2.isEmpty(activeInfoBean.name))
               holder.tv_title.setText(Html.fromHtml(activeInfoBean.name, null,
                        new TextColorSpan(context, holder.tv_title.getTextColors())));
            else
                holder.tv_title.setText("");
        } catch (Exception e) {
            // Any failure, including a cast error, is printed and leaves the title text as it was.
            e.printStackTrace();
        }


    }

    private void bindProduct(int position, NewOrderDetailProductAdapter.ProductViewHolder holder) {
        try {
            // A non-product item here throws a ClassCastException, which the catch below absorbs.
            final OrderGoodsBean.DetailOrderGoodBean good = (OrderGoodsBean.DetailOrderGoodBean) getItem(position);
            holder.ivPayOrderProductIcon.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE);
            holder.ivPayOrderProductIcon.setRemoteImageUrl(good.goodsImg);
            holder.tvPayOrderProductName.setText(good.goodsName);
            // A null attribute string is turned into an empty one before HTML parsing, which
            // clears the description.
            holder.tvPayOrderProductDesc.setText(Html.fromHtml(good.goodsAttr == null ? "" : good.goodsAttr));
            // The count is prefixed with x, so a cart count of 3 shows as x3.
            holder.tvPayOrderProductCount.setText("x" + good.goodsCartNum);
            holder.tvPayOrderProductPrice.setText(good.shopPrice);
            holder.tvPayOrderProductReview.setVisibility(showReviewButton ? View.VISIBLE : View.GONE);

            // A null or empty reviewId means the product has no review yet, so the button offers
            // to write one; otherwise it opens the existing review.
            if (TextUtils.isEmpty(good.reviewId)) {
                holder.tvPayOrderProductReview.setText(ResourceUtils.getString(R.string.write_review));
                // A fresh listener is set on every bind and captures this row's good, so a reused
                // holder never opens the previous product.
                holder.tvPayOrderProductReview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle data = new Bundle();
                        data.putString("ORDER_ID", orderId);
                        // The write-review screen receives a CartGoods built from the order line
                        // rather than the line itself.
                        data.putParcelable("CART_GOODS", toCartGoods(good));
                        Navigator.startActivity(context, WriteReviewActivity.class, data);
                    }
                });
            } else {
                holder.tvPayOrderProductReview.setText(ResourceUtils.getString(R.string.check_my_review));
                holder.tvPayOrderProductReview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle data = new Bundle();
                        data.putString("REVIEW_ID", good.reviewId);
                        data.putString("GOODS_IMG", good.goodsImg);
                        data.putString("GOODS_ID", good.goodsId);
                        Navigator.startActivity(context, ReviewDetailActivity.class, data);
                    }
                });
            }
        } catch (Exception e) {
            // On failure the review listener is removed, so a reused holder does not keep a
            // listener that opens the previous product's review.
            holder.tvPayOrderProductReview.setOnClickListener(null);
            e.printStackTrace();
        }
    }

    /**
     * Copies the fields handed to the write-review screen into a new CartGoods: catId goes into
     * cartId, and the rest go by matching names. A null input returns null.
     */
    private CartGoods toCartGoods(OrderGoodsBean.DetailOrderGoodBean good) {
        if (good != null) {
            CartGoods cartGoods = new CartGoods();
            cartGoods.cartId = good.catId;
            cartGoods.goodsCartNum = good.goodsCartNum;
            cartGoods.goodsId = good.goodsId;
            cartGoods.goodsImg = good.goodsImg;
            cartGoods.goodsAttr = good.goodsAttr;
            cartGoods.goodsName = good.goodsName;
            cartGoods.goodsSn = good.goodsSn;
            return cartGoods;
        }
        return null;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        // Any type other than the header type gets the product layout, so the final return repeats
        // the product branch.
        if (viewType == DATATYPE) {
            return R.layout.product_type_head;
        } else if(viewType==DATANORMAL){
            return R.layout.item_order_detail_product;
        }
        return R.layout.item_order_detail_product;
    }

    static class TitleViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_title)
        TextView tv_title;
        TitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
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
        TextView tvPayOrderProductPrice;
        @BindView(R.id.tv_pay_order_product_review)
        TextView tvPayOrderProductReview;

        ProductViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
