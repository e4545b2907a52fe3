/*
 * Shows one checkout list mixing section headers and product rows built from a single sequence of
 * CartItem objects. getItemViewType returns 1 for a UsableGoodsBean.ActiveInfoBean and 2 for any
 * other item. createViewHolder, getLayoutId and onBindViewHolder all branch on that number, so the
 * four methods must agree on it. Headers render their tips as HTML with a LinkTagHandler, or clear
 * the title and show a divider when the tips are empty. Both bind paths catch and print any
 * exception, so a bad item leaves its row partly filled rather than stopping the list.
 */
package com.ralravo.adapter.cart;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralravo.R;
import com.ralravo.adapter.base.BaseListAdapter;
import com.ralravo.bean.cart.CartGoods;
import com.ralravo.bean.cart.UsableGoodsBean;
import com.ralravo.module.wiget.CurrencyTextView;
import com.ralravo.utils.LinkTagHandler;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.utils.StringUtils;
import com.ralravo.remote.config.base.CartItem;
import com.ralravo.view.widget.photoview.CustomDraweeView;
import com.facebook.drawee.drawable.ScalingUtils;

public class ProductChekoutListAdapter extends BaseListAdapter<CartItem> {

    @Override
    public int getItemViewType(int position) {
        CartItem item = getItem(position);
        // A list of [header, goods, goods] gives the types 1, 2, 2.
        if (item instanceof UsableGoodsBean.ActiveInfoBean) {
            return 1;
        } else
            return 2;
    }

    @Override
    public int getItemCount() {
        // Delegates unchanged, so the count equals the number of items held by the base list.
        return super.getItemCount();
    }

    /**
     * Protected, so instances come only from subclasses or this package; the base receives null
     * for its context.
     */
    protected ProductChekoutListAdapter() {
        super(null);
    }

    @Override
    protected BaseViewHolder createViewHolder(final View itemView, final int viewType) {
        // Any type other than 1 gets a product holder.
        if (viewType == 1) {
            return new TitleViewHolder(itemView);
        } else {
            return new ProductViewHolder(itemView);
        }

    }

    @Override
    protected void onBindViewHolder(
            BaseViewHolder viewHolder,
            final int viewType, final int position) {
        // A type other than 1 or 2 binds nothing.
        if (viewType == 2) {
            bindProduct(position, (ProductViewHolder) viewHolder);
        } else if (viewType == 1) {
            bindTitle((TitleViewHolder) viewHolder, position);
        }
    }

    private void bindTitle(TitleViewHolder holder, int position) {
        try {
            // The cast throws for any other item class, and the outer catch then leaves the row
            // unbound.
            UsableGoodsBean.ActiveInfoBean bean = (UsableGoodsBean.ActiveInfoBean) getItem(position);
            if (bean != null) {
                // Empty tips clear the title and show the divider, then return.
                if (StringUtils.isEmpty(bean.cartTips)) {
                    holder.tv_title.setText("");
                    holder.line_diver.setVisibility(View.VISIBLE);
                    return;
                }
                try {
                    // The link handler gets linkColor and the title's current text colors; the
                    // divider is hidden only after parsing succeeds, so if fromHtml throws, the
                    // inner catch leaves the divider as the reused holder last had it.
                    holder.tv_title.setText(Html.fromHtml(bean.cartTips,
                            null, new LinkTagHandler(linkColor, holder.tv_title.getTextColors())));
                    holder.line_diver.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void bindProduct(int position, ProductViewHolder holder) {
        // A null holder returns before any item is read.
        if (holder == null) return;
        try {
            // The cast throws for header items that reach this path, and the catch below skips the
            // rest of the row.
            CartGoods bean = (CartGoods) getItem(position);
            int currentStack = bean.getGoodsNumber();
            // Only getExceedStock() equal to 1 shows the warning; the text is still set when
            // hidden, filling only_left with the goods number.
            holder.tvOnlyLeft.setVisibility(bean.getExceedStock() == 1 ? View.VISIBLE : View.GONE);
            holder.tvOnlyLeft.setText(ResourceUtils.getString(R.string.only_left, currentStack));
            // The scale type is set before the image URL on every bind, so a reused view does not
            // keep an earlier setting.
            holder.ivPayOrderProductIcon.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE);
            holder.ivPayOrderProductIcon.setRemoteImageUrl(bean.getGoodsImg());
            holder.tvPayOrderProductName.setText(bean.getGoodsName());
            holder.tvPayOrderProductDesc.setText(bean.getGoodsAttr());
            // A cart quantity of 3 shows as "x3".
            holder.tvPayOrderProductCount.setText("x" + bean.getGoodsCartNum());
            holder.tvPayOrderProductPrice.setCurrency(bean.getShopPrice());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected int getLayoutId(final int viewType) {
        // Type 1 uses the header layout; type 2 and any other value use the product layout.
        if (viewType == 1) {
            return R.layout.product_type_head;
        } else if (viewType == 2) {
            return R.layout.item_pay_order_product;
        }
        return R.layout.item_pay_order_product;

    }

    /**
     * Holds the product row's views, filled by ButterKnife.bind in the constructor.
     */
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
        @BindView(R.id.tv_only_left)
        TextView tvOnlyLeft;

        ProductViewHolder(final View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the header title and its divider, filled by ButterKnife.bind in the constructor.
     */
    static class TitleViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.line_diver)
        View line_diver;

        TitleViewHolder(final View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
