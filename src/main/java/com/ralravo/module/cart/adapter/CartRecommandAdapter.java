/*
 * Binds the recommended products shown on the cart page, one RecommandProductBean per cell.
 * convert loads the image and price and tags the root view with the bean. onClick asks the owning
 * CartFragmentNew to open the product detail page with the "recommend_cartpage" source, then
 * updates the BranchSession source entry.
 */
package com.ralravo.module.cart.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralravo.bean.cart.RecommandProductBean;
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

/**
 * 详细描述：购物车页面上的推荐商品 的 相关信息 注册
 */
public class CartRecommandAdapter extends BaseQuickAdapter<RecommandProductBean, BaseViewHolder> implements View.OnClickListener {
    /**
     * Owning cart fragment. Taps are forwarded to it only while it is attached.
     */
    public CartFragmentNew fragment;

    public CartRecommandAdapter(CartFragmentNew fragment) {
        super(R.layout.cart_item_recommnd_goods);
        this.fragment = fragment;
    }

    /**
     * A null item leaves the recycled cell as it was.
     */
    @Override
    public void convert(BaseViewHolder holder, RecommandProductBean item) {
        if (item != null) {
            RatioImageView imageView = holder.getView(R.id.ivCartGoodsImg);
            // The placeholder comes from the adapter context and the holder position, so it can
            // vary from cell to cell.
            imageView.setPlaceholderDrawable(PlaceholderDrawableFactory.create(mContext,holder.getAdapterPosition()));
            imageView.setImageUrl(item.goodsImg);
            // The bean is tagged on both the image and the root view, but only the root is given
            // this adapter as its click listener.
            imageView.setTag(R.id.recycler_view_item_id, item);

            CurrencyTextView price = holder.getView(R.id.tvCartGoodsPrice);

            price.setPrice(item.getShopPrice(), RoundingMode.UP);
            holder.getView(R.id.goods_root_recommond).setTag(R.id.recycler_view_item_id, item);
            holder.getView(R.id.goods_root_recommond).setOnClickListener(this);
        }
    }

    /**
     * Makes two consecutive updateSourceEntry calls: the first sets the source names, and the
     * second sets the goods source type and name.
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

    /**
     * Both the root and the image ids open the detail page, but convert attaches the listener only
     * to the root.
     */
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.goods_root_recommond:
            case R.id.ivCartGoodsImg:
                if (fragment != null && fragment.isAdded()) {
                    // The tapped view carries the bean in its tag. The detail page is opened
                    // before the source entry is updated.
                    fragment.openGoodsDetail(v, "recommend_cartpage");
                    trackSourceEntry();
                }
                break;
        }
    }
}
