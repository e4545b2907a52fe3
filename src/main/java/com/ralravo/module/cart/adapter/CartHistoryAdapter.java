/*
 * Binds the cart page's list of recently viewed products and handles taps on them. convert fills
 * the price, image and tags for each HistoryBean row and makes this adapter the click listener.
 * onClick passes the tapped view on to the owning CartFragmentNew and then records the source
 * entry for analytics.
 */
package com.ralravo.module.cart.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralravo.bean.product.HistoryBean;
import com.ralravo.module.cart.CartFragmentNew;
import com.ralravo.module.wiget.CurrencyTextView;
import com.ralravo.view.widget.RatioImageView;
import com.valvato.app.ralravo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import app.common.util.PlaceholderDrawableFactory;

import growingio.entity.SourceEntryEvarEntity;

import tracking.BranchSession;

import java.math.RoundingMode;

public class CartHistoryAdapter extends BaseQuickAdapter<HistoryBean, BaseViewHolder> implements View.OnClickListener {
    /**
     * Owning cart fragment. It provides the context for placeholders, and every product tap is
     * forwarded to it.
     */
    public CartFragmentNew fragment;


    public CartHistoryAdapter(CartFragmentNew cartFragment) {
        super(R.layout.item_cart_recent_view);
        this.fragment = cartFragment;
    }

    /**
     * Does nothing for a null item, so a recycled row keeps whatever it last showed.
     */
    @Override
    public void convert(BaseViewHolder helper, HistoryBean item) {
        if (item != null) {
            CurrencyTextView price = helper.getView(R.id.tv_shop_price);
            price.setPrice(item.shop_price, RoundingMode.UP);
            RatioImageView imageView = helper.getView(R.id.cdv_goods_image);
            // The placeholder is picked by adapter position, so neighbouring cells can get
            // different placeholders.
            imageView.setPlaceholderDrawable(PlaceholderDrawableFactory.create(fragment.getContext(),helper.getAdapterPosition()));
            imageView.setPlaceholderDrawable(PlaceholderDrawableFactory.create(mContext ,helper.getAdapterPosition()));
            imageView.loadImage(item.goods_img, ImageView.ScaleType.CENTER_CROP);
            // The bean is stored on both the image and the row container under the same tag key,
            // so whichever view is tapped carries the product to onGoodsTagClick.
            imageView.setTag(R.id.recycler_view_item_id, item);

            LinearLayout llyProduct = helper.getView(R.id.frl_recent);
            llyProduct.setTag(R.id.recycler_view_item_id, item);
            llyProduct.setOnClickListener(this);
            imageView.setOnClickListener(this);
        }
    }




    /**
     * Sends two separate updates to the BranchSession source entry. The first sets the first- and
     * second-level source names, and the second sets the goods source type and name. Both go
     * through updateSourceEntry one after the other.
     */
    public final void trackSourceEntry() {
        SourceEntryEvarEntity entry = new SourceEntryEvarEntity();
        entry.firstSourceName = "购物车推荐位";
        entry.sndSourceName = "购物车推荐位";
        BranchSession.getInstance().updateSourceEntry(entry);

        SourceEntryEvarEntity entryEvarEntity = new SourceEntryEvarEntity();
        entryEvarEntity.goodsSourceType = "推荐相关";
        entryEvarEntity.goodSourceName = "recommend_recengtlyviewed";
        BranchSession.getInstance().updateSourceEntry(entryEvarEntity);
    }


    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.cdv_goods_image:
            case R.id.frl_recent:
                // Forwards the tap only while the fragment is attached. The source entry is
                // recorded after the fragment has handled the tap, never for a detached fragment.
                if (fragment != null && fragment.isAdded()) {
                    fragment.onGoodsTagClick(v);
                    trackSourceEntry();
                }
                break;
        }
    }
}
