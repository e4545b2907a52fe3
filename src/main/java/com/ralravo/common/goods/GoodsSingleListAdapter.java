/*
 * Binds a single-column goods list for any item type T. GoodsItemMapper converts each item into a
 * GoodsItem, both when a row is bound and when a child view is clicked, so one layout serves
 * different product entities. convert fills the image, title, prices, gift tag and add-to-cart
 * state. Clicks on the image and on the cart button are registered per row, and handleChildClick
 * sends them to the operate listener.
 */
package com.ralravo.common.goods;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralravo.module.wiget.CurrencyTextView;
import com.fz.imageloader.widget.RatioImageView;
import com.valvato.app.ralravo.R;

import app.core.goods.mapper.GoodsItem;
import app.core.goods.mapper.GoodsItemMapper;
import app.core.listener.GoodsOperateListener;
import app.common.util.PlaceholderDrawableFactory;
import com.ralravo.utils.ResourceUtils;

import java.math.RoundingMode;
import java.util.List;

/**
 * describe：单列商品列表
 */
public class GoodsSingleListAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    /**
     * 转换器，将任意商品实体转换成统一的商品实体
     */
    public GoodsItemMapper itemMapper;
    /**
     * May be null; clicks are then ignored.
     */
    public GoodsOperateListener operateListener;
    //加车按钮能否点击
    public boolean addCartEnabled = true;

    public GoodsSingleListAdapter(List<T> data) {
        super(R.layout.goods_list_item_single, data);
        itemMapper = GoodsItemMapper.getInstance();
        bindChildClickListener();
    }

    public void acceptLabel(String moudle) {

    }

    /**
     * 绑定子view的点击事件
     */
    public final void bindChildClickListener() {
        // Only views registered through holder.addOnClickListener in convert reach this listener.
        setOnItemChildClickListener((adapter, view, position) -> handleChildClick(adapter, view, position));
    }

    /**
     * 处理view的点击事件
     */
    private void handleChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is mapped again here, so the listener gets the same unified GoodsItem the row
        // was bound from.
        GoodsItem goodsItem = itemMapper.map(adapter.getItem(position));
        switch (view.getId()) {
            case R.id.iv_goods_img:
                if (null != operateListener) {
                    operateListener.onGoodsClick(view, goodsItem, position);
                }
                break;

            case R.id.iv_add_cart:
                if (null != operateListener) {
                    operateListener.onAddCartClick(view, goodsItem, position);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void convert(BaseViewHolder holder, T item) {
        /* 转换参数 */
        GoodsItem goodsItem = itemMapper.map(item);
        /* 绑定数据 */
        RatioImageView ivGoodsImg = (com.ralravo.view.widget.RatioImageView) holder.getView(R.id.iv_goods_img);
        // The placeholder is chosen by adapter position, so it can differ from row to row while
        // the image loads.
        ivGoodsImg.setPlaceholderDrawable(PlaceholderDrawableFactory.getPlaceholder(mContext, holder.getAdapterPosition()));
        ivGoodsImg.setImageUrl(goodsItem.imageUrl);
        holder.setText(R.id.tv_goods_title, goodsItem.title);

        CurrencyTextView tvShopPrice = (CurrencyTextView) holder.getView(R.id.tv_goods_shop_price);
        CurrencyTextView tvMarketPrice = (CurrencyTextView) holder.getView(R.id.tv_goods_market_price);
        // shopPrice and marketPrice are strings. parseDouble throws if either is null or not
        // numeric, so the mapper must supply numeric text.
        tvShopPrice.setAmount(Double.parseDouble(goodsItem.shopPrice), RoundingMode.UP);
        tvMarketPrice.setPrefix(ResourceUtils.getString(R.string.rrp_price_prefix));
        tvMarketPrice.setAmount(Double.parseDouble(goodsItem.marketPrice), RoundingMode.UP);
        tvMarketPrice.showStrikeThrough();
        // setGone shows the view when the condition is true. The crossed-out retail price appears
        // only when it is above zero.
        holder.setGone(R.id.tv_goods_market_price, Double.parseDouble(goodsItem.marketPrice) > 0.0);

        // The gift tag is shown only when isGift is 1.
        holder.setGone(R.id.tv_tag, goodsItem.isGift == 1);
        holder.setText(R.id.tv_tag, R.string.manzeng_goods_tag_gift);

        //加车按钮
        holder.addOnClickListener(R.id.iv_goods_img, R.id.iv_add_cart);
        // Both the click state and the icon follow addCartEnabled, so a disabled button also looks
        // disabled.
        holder.setEnabled(R.id.iv_add_cart, addCartEnabled);
        ImageView ivAddCart = holder.getView(R.id.iv_add_cart);
        ivAddCart.setBackgroundResource(addCartEnabled ? R.mipmap.icon_cart_category : R.mipmap.icon_cart_disable);
        //gif
        holder.setGone(R.id.tv_gif_selected, goodsItem.giftSelected == 1);
    }

    public void setAddCartEnabled(boolean addCartEnabled) {
        this.addCartEnabled = addCartEnabled;
    }

    public void setOperateListener(GoodsOperateListener operateListener) {
        this.operateListener = operateListener;
    }

}
