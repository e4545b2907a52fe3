/*
 * Lists products that still await a review, as header rows and product rows chosen by item type. A
 * product row shows the image, name and price. A tap on the row's review text goes to
 * clickListener, which callers assign through the public field. The protected constructor passes
 * null as the initial data.
 */
package com.ralravo.adapter.product;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralravo.bean.product.NoReviewProductBean;
import com.ralravo.module.wiget.CurrencyTextView;
import com.fz.imageloader.widget.RatioImageView;
import com.gb.bind.adapter.GBBaseBindAdapter;
import com.gb.bind.annotations.BindItem;
import com.valvato.app.ralravo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import app.common.util.PlaceholderDrawableFactory;

import java.math.RoundingMode;

public class NoReviewProdctAdapter extends GBBaseBindAdapter<NoReviewProductBean.Product, BaseViewHolder> {
    /**
     * Receives review taps; while it is null, taps are ignored.
     */
    public ProductClickListener clickListener;

    /**
     * Protected, so instances come from subclasses or from this package.
     */
    protected NoReviewProdctAdapter() {
        super(null);
    }

    /**
     * Header rows (type 1) only inflate their layout; nothing is bound to them.
     */
    @BindItem(type = 1, layout = 2131493268)
    public void headLayout(BaseViewHolder baseViewHolder, NoReviewProductBean.Product product) {

    }

    @BindItem(type = 2, layout = 2131493276)
    public void productLayout(BaseViewHolder baseViewHolder, final NoReviewProductBean.Product productData) {
        // The view is cast to the ralravo RatioImageView. Assigning it to the imageloader type
        // requires that it is a subclass of that type.
        RatioImageView coverImage = (com.ralravo.view.widget.RatioImageView) baseViewHolder.getView(R.id.cdv_goods_image);
        TextView productTitleTextView = baseViewHolder.getView(R.id.tv_GoodsTitle);
        TextView sizeDetailTextView = baseViewHolder.getView(R.id.tv_size_desc);
        CurrencyTextView priceTextView = baseViewHolder.getView(R.id.tv_goods_price);
        TextView reviewTextView = baseViewHolder.getView(R.id.tv_review);

        coverImage.setPlaceholderDrawable(PlaceholderDrawableFactory.createPlaceholder(mContext, baseViewHolder.getAdapterPosition()));
        coverImage.setImageUrl(productData.getGoodsImg());
        productTitleTextView.setText(productData.getGoodsName());

        // The price arrives as a string: null or empty gives 0, otherwise it is parsed, and text
        // that is not a number throws NumberFormatException.
        priceTextView.setPrice(TextUtils.isEmpty(productData.getShopPrice()) ? 0 : Double.parseDouble(productData.getShopPrice()), RoundingMode.UP);

        // The listener captures this row's product, and each rebind replaces it, so a reused
        // holder reports the product it currently shows.
        reviewTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (clickListener != null) {
                    clickListener.onReviewClick(productData);
                }
            }
        });
    }

    public interface ProductClickListener {
        void onReviewClick(NoReviewProductBean.Product product);
    }


}
