/*
 * Binds a single-layout list of goods of any item type, converting each item to GoodsInfo through
 * the shared GoodsInfoParser when it is bound and again when a child view is clicked. Clicks on
 * the image and on the cart icon go to goodsOperateListener. showAddCartBtn and exchangeMode are
 * read only while binding, so rows already shown need a refresh after either changes.
 */
package com.ralravo.common.goods;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralravo.module.wiget.CurrencyTextView;
import com.ralravo.utils.AppUtils;
import com.ralravo.utils.ResourceUtils;
import com.fz.imageloader.widget.RatioImageView;
import com.valvato.app.ralravo.R;

import app.adapter4.BaseListAdapter;
import app.listener.GoodsItemListener;

import java.math.RoundingMode;
import java.util.List;

public class SingleGoodsAdapter<T> extends BaseListAdapter<T, BaseViewHolder> {

    public GoodsItemListener goodsOperateListener;

    public String activeId;

    public boolean showAddCartBtn = true;
    /**
     * When on, every row shows the tag with the exchange text, whatever its own flag.
     */
    public boolean exchangeMode = false;

    public GoodsInfoParser goodsInfoParser = GoodsInfoParser.getInstance();

    public SingleGoodsAdapter(List<T> data) {
        super(R.layout.goods_list_item_single, data);
        // The click handler and the clickable view ids are both registered here, so only these two
        // views report child clicks.
        initChildClickListener();
        addChildClickViewIds(R.id.iv_goods_img, R.id.iv_add_cart);
    }


    public final void initChildClickListener() {
        setOnItemChildClickListener(this::dispatchChildClick);
    }

    /**
     * The item is converted at click time. Clicks are ignored while the listener is null, and any
     * other view id does nothing.
     */
    private void dispatchChildClick(BaseQuickAdapter adapter, View view, int position) {
        GoodsInfo goodsInfo = goodsInfoParser.toGoodsInfo(adapter.getItem(position));
        int id = view.getId();
        if (id == R.id.iv_add_cart) {
            if (goodsOperateListener != null) {
                goodsOperateListener.onAddCartClick(view, goodsInfo, position);
            }
        } else if (id == R.id.iv_goods_img) {
            if (goodsOperateListener != null) {
                goodsOperateListener.onGoodsClick(view, goodsInfo, position);
            }
        }
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, T data) {
        GoodsInfo goodsInfo = goodsInfoParser.toGoodsInfo(data);
        RatioImageView imageView = (com.ralravo.view.widget.RatioImageView) holder.getView(R.id.iv_goods_img);
        // The placeholder colour is picked from the row position, so neighbouring rows differ
        // while images load.
        imageView.setPlaceholderDrawable(AppUtils.getColorDrawable(getContext(), holder.getAdapterPosition()));
        imageView.setImageUrl(goodsInfo.imageUrl);

        holder.setText(R.id.tv_goods_title, goodsInfo.title);
        CurrencyTextView shopPriceView = (CurrencyTextView) holder.getView(R.id.tv_goods_shop_price);
        CurrencyTextView marketPriceView = (CurrencyTextView) holder.getView(R.id.tv_goods_market_price);
        // Both prices are parsed with Double.parseDouble, so a null or non-numeric price string
        // throws while binding. For an exchange item the parser has already set the shop price to
        // "0" and moved the original price to market price.
        shopPriceView.setPrice(Double.parseDouble(goodsInfo.shopPrice), RoundingMode.UP);
        marketPriceView.setPrefix(ResourceUtils.getString(R.string.rrp_price_prefix));
        marketPriceView.setPrice(Double.parseDouble(goodsInfo.marketPrice), RoundingMode.UP);
        marketPriceView.showStrikeThrough();
        // 市场价格
        holder.setVisible(R.id.tv_goods_market_price, Double.parseDouble(goodsInfo.marketPrice) > 0);
        // 兑换商品
        holder.setVisible(R.id.tv_tag, goodsInfo.exchangeFlag == 1 || exchangeMode);
        // Outside exchange mode, an item flagged for exchange still shows the tag but with the
        // gift text.
        holder.setText(R.id.tv_tag, exchangeMode ? R.string.text_goods_exchange : R.string.manzeng_goods_tag_gift);
        // 添加购物车
        holder.setEnabled(R.id.iv_add_cart, showAddCartBtn);
        holder.getView(R.id.iv_add_cart).setBackgroundResource(showAddCartBtn ? R.mipmap.icon_cart_category : R.mipmap.icon_cart_disable);
        // 赠品
        holder.setVisible(R.id.tv_gif_selected, goodsInfo.giftSelected == 1);
    }


    public void setShowAddCartBtn(boolean showAddCartBtn) {
        this.showAddCartBtn = showAddCartBtn;
    }

    public void setExchangeMode(boolean exchangeMode) {
        this.exchangeMode = exchangeMode;
    }

    public void setActiveId(String activeId) {
        this.activeId = activeId;
    }

    public void setGoodsOperateListener(GoodsItemListener goodsOperateListener) {
        this.goodsOperateListener = goodsOperateListener;
    }
}
