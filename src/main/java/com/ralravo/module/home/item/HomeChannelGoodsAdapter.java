/*
 * Renders channel goods as two-column product cards and, on a tap, opens the product page and
 * reports the click to several trackers. Only view type 7 is registered, and convert delegates
 * every row to bindGoodsItem, which fills the card from the GoodsListBean held in
 * SubjectItem.data. The bean is stored as a tag on the card root so onClick can pass it to
 * onGoodsClick. onGoodsClick starts ProductDetailActivity and then fires the select_content event,
 * the ecommerce product click, the source entry and the GrowingIO goods event, in that order. The
 * sourceName given at construction ends up in the source entry.
 */
package com.ralravo.module.home.item;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralravo.bean.special.SpecialNetBean;
import com.ralravo.module.product.ProductDetailActivity;
import com.ralravo.module.wiget.CurrencyTextView;
import com.ralravo.statistics.googleanalytics.EcommerceTracker;
import com.ralravo.view.widget.RatioImageView;
import com.valvato.app.ralravo.R;
import com.google.android.gms.analytics.ecommerce.Product;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import app.core.analytics.tracker.EventTracker;
import app.common.util.PlaceholderDrawableFactory;
import com.ralravo.utils.ResourceUtils;
import app.common.util.ScreenUtils2;
import com.ralravo.utils.StringUtils;
import subject.SubjectItem;

import growingio.entity.GrowingIoDataBean;
import growingio.entity.GrowingIoGoodsBean;
import growingio.entity.SourceEntryEvarEntity;

import tracking.BranchSession;

import java.math.RoundingMode;
import java.util.List;

public class HomeChannelGoodsAdapter extends BaseMultiItemQuickAdapter<SubjectItem, BaseViewHolder> implements View.OnClickListener {

    /**
     * Appended to recommend_channel_ to name the click source in trackSourceEntry.
     */
    public String sourceName;
    /**
     * Read once at construction, so cards keep the width measured when the adapter was created.
     */
    public int screenWidth;
    public int itemSpacing;

    public HomeChannelGoodsAdapter(String sourceName, List<SubjectItem> data) {
        super(data);
        this.sourceName = sourceName;
        screenWidth = ScreenUtils2.getScreenWidth();
        // Gutter width; three gutters are taken off the screen width before it is halved into two
        // cards.
        itemSpacing = ResourceUtils.getDimensionPixelSize(R.dimen._12sdp);
        // Rows of item type 7 use the countdown SKU layout; no other type is registered here.
        addItemType(7, R.layout.special_baner_countdown_sku);
    }

    /**
     * Sends an ecommerce product click under the name SubjectActivity with a fixed variant of 1.
     */
    public final void trackProductClick(SpecialNetBean.AppSpecialFloorBean.PositionsBean.GoodsListBean child) {
        Product product = new Product();
        product.setId(child.goodsSn);
        product.setName(child.goodsName);
        product.setCategory(child.catName);
        product.setPrice(child.shopPrice);
        product.setVariant("1");
        EcommerceTracker.getInstance().sendProductClick(mContext, "SubjectActivity", product);
    }

    /**
     * Returns early for a null holder or item and leaves the row untouched when item.data is null;
     * otherwise data must be a GoodsListBean or the cast throws.
     */
    public final void bindGoodsItem(BaseViewHolder helper, SubjectItem item) {
        if (item == null || helper == null) {
            return;
        }
        if (item.data != null) {
            SpecialNetBean.AppSpecialFloorBean.PositionsBean.GoodsListBean bean = (SpecialNetBean.AppSpecialFloorBean.PositionsBean.GoodsListBean) item.data;

            //隐藏库存文案
            View stockLayout = helper.getView(R.id.rl_stock);
            // Each visibility change is mirrored to VdsAgent for the GrowingIO agent; both
            // branches of every check below set the state because a recycled row would otherwise
            // keep the previous product's state.
            stockLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(stockLayout, View.GONE);

            // 价格
            CurrencyTextView tvPrice = helper.getView(R.id.tv_price);
            tvPrice.setPrice(bean.shopPrice, RoundingMode.UP);
            // 原价
            CurrencyTextView tvMarketPrice = helper.getView(R.id.tv_market_price);
            // The market price shows only when goodsActiveType is not "0" and marketPrice is
            // non-zero; a null goodsActiveType counts as not "0".
            if (!"0".equals(bean.goodsActiveType) && bean.marketPrice != 0) {
                tvMarketPrice.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvMarketPrice, View.VISIBLE);

                tvMarketPrice.setPrefix(ResourceUtils.getString(R.string.rrp_price_prefix));
                tvMarketPrice.setPrice(bean.marketPrice, RoundingMode.UP);
                tvMarketPrice.setStrikeThrough();
            } else {
                tvMarketPrice.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tvMarketPrice, View.GONE);
            }

            // 折扣
            if (bean.discount != 0) {
                TextView tvVoucher = helper.getView(R.id.tv_cutoff);
                // Example: a discount of 30 shows "-30%".
                tvVoucher.setText("-" + bean.discount + "%");
                tvVoucher.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvVoucher, View.VISIBLE);

                View flDiscount = helper.getView(R.id.fl_discount);
                flDiscount.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(flDiscount, View.VISIBLE);
            } else {
                View flDiscount = helper.getView(R.id.fl_discount);
                flDiscount.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(flDiscount, View.GONE);
            }
            // 计算宽高

            int goodsWidth = (screenWidth - itemSpacing * 3) / 2;
            int goodsHeight = goodsWidth * 4 / 3;

            // 商品主图
            ImageView ivSoldOut = helper.getView(R.id.iv_sold_out);
            // The sold-out overlay appears only when stock is exactly 0, and it is sized to cover
            // the picture below.
            if (bean.goodsNumber == 0) {
                ivSoldOut.setVisibility(View.VISIBLE);
            } else {
                ivSoldOut.setVisibility(View.GONE);
            }
            ViewGroup.LayoutParams params = ivSoldOut.getLayoutParams();
            params.width = goodsWidth;
            params.height = goodsHeight;

            RatioImageView ivGoodPic = helper.getView(R.id.iv_goods_pic);
            ViewGroup.LayoutParams layoutParams = ivGoodPic.getLayoutParams();
            layoutParams.width = goodsWidth;
            layoutParams.height = goodsHeight;

            ivGoodPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ivGoodPic.setPlaceholderDrawable(PlaceholderDrawableFactory.getPlaceholder(mContext, helper.getAdapterPosition()));
            ivGoodPic.loadImage(bean.goodsImg, goodsWidth, goodsHeight);
            // 商品标签
            TextView tvTabTitle = helper.getView(R.id.tv_discount_tag);
            // No tag is shown when the text is empty or equals the localized sale tag; any other
            // text goes through StringUtils.formatHtml and is shown as HTML.
            if (TextUtils.isEmpty(bean.goodsActiveTags) || ResourceUtils.getString(R.string.tag_sale).equals(bean.goodsActiveTags)) {
                tvTabTitle.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tvTabTitle, View.GONE);
            } else {
                tvTabTitle.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvTabTitle, View.VISIBLE);

                tvTabTitle.setText(Html.fromHtml(StringUtils.formatHtml(bean.goodsActiveTags)));
            }
            // Uses the same tag key that onClick reads, and the adapter itself is the click
            // listener.
            helper.getView(R.id.goods_root).setTag(R.id.recycler_view_item_id, bean);
            helper.getView(R.id.goods_root).setOnClickListener(this);
        }
    }

    @Override
    public void convert(BaseViewHolder helper, SubjectItem item) {
        bindGoodsItem(helper, item);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        Object object = v.getTag(R.id.recycler_view_item_id);
        if (object != null && object instanceof SpecialNetBean.AppSpecialFloorBean.PositionsBean.GoodsListBean) {
            onGoodsClick((SpecialNetBean.AppSpecialFloorBean.PositionsBean.GoodsListBean) object);
        }
    }

    /**
     * Navigation starts before any tracking; a null child does nothing.
     */
    public void onGoodsClick(SpecialNetBean.AppSpecialFloorBean.PositionsBean.GoodsListBean child) {
        if (child != null) {
            ProductDetailActivity.start(mContext, child.goodsId, child.goodsImg);
            //Track
            EventTracker.EventBuilder eventBuilder = EventTracker.newEvent(mContext);
            eventBuilder.setScreenName("Special");

            EventTracker.EventBuilder itemBuild = EventTracker.newItem();
            itemBuild.setItemCategory(child.catName);
            itemBuild.setItemName(child.goodsName);
            itemBuild.setItemId(child.goodsSn);
            // Currency is fixed to USD whatever the item.
            itemBuild.setCurrency("USD");
            itemBuild.setPrice(child.shopPrice);
            eventBuilder.addItem(itemBuild.build());
            eventBuilder.setContentType("click_item");
            eventBuilder.setEventName("select_content");
            eventBuilder.send();

            // 商品点击
            trackProductClick(child);

            // 来源
            trackSourceEntry();

            // growing 埋点-商品点击
            trackGrowingGoods(child);

        }
    }

    /**
     * growing 商品点击事件
     */
    public final void trackGrowingGoods(SpecialNetBean.AppSpecialFloorBean.PositionsBean.GoodsListBean mData) {
        // Category comes from buriedData when present, else null; market type is always empty, and
        // the page name comes from the home channel screen string.
        if (mData != null) {
            GrowingIoGoodsBean ioGoodsBean = new GrowingIoGoodsBean();
            GrowingIoDataBean ioDataBean = mData.buriedData;
            ioGoodsBean.setProductCateInfo(ioDataBean != null ? ioDataBean.getCategory() : null);
            ioGoodsBean.setGoodsId(mData.goodsId);
            ioGoodsBean.setGoodsName(mData.goodsName);
            ioGoodsBean.setGoodsSn(mData.goodsSn);
            ioGoodsBean.setMarketType("");
            ioGoodsBean.setStorageNum(mData.goodsNumber);
            ioGoodsBean.setGoodsPage(ResourceUtils.getString(R.string.screen_name_home_channel));

            BranchSession.getInstance().trackGoodsView(true, ioGoodsBean);
        }
    }

    /**
     * Stores a fixed source type and a name of the form recommend_channel_<sourceName>, e.g.
     * "recommend_channel_shoes"; a null sourceName yields "recommend_channel_null".
     */
    public final void trackSourceEntry() {
        SourceEntryEvarEntity evarBean = new SourceEntryEvarEntity();
        evarBean.goodsSourceType = "推荐相关";
        evarBean.goodSourceName = "recommend_channel_" + sourceName;

        BranchSession.getInstance().setSourceEntry(evarBean);
    }
}
