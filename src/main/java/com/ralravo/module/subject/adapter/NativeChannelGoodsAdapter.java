/*
 * Binds each goods item into a cell of a two-column grid: it shows the price, a struck-through
 * market price, a discount badge, a sold-out overlay and an activity tag, and sizes the image.
 * bindGoods tags each cell's root view with its goods bean and sets the adapter as the click
 * listener. onClick reads that tag back and hands it to onGoodsClick. onGoodsClick opens the
 * product detail screen, then sends a select_content event, a Google Analytics product click and a
 * GrowingIO goods click. Finally it records a GrowingIO source entry built from topicName.
 */
package com.ralravo.module.subject.adapter;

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
import com.ralravo.view.widget.RatioImageView;
import com.valvato.app.ralravo.R;
import com.google.android.gms.analytics.ecommerce.Product;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import analytics.AnalyticsTracker;
import base.common.tracking.analytics.EventTracker;
import app.common.util.PlaceholderDrawableFactory;
import com.ralravo.utils.ResourceUtils;
import app.common.util.ScreenUtils2;
import com.ralravo.utils.StringUtils;
import subject.SubjectItem;

import growingio.entity.GrowingIoGoodsBean;
import growingio.entity.SourceEntryEvarEntity;

import java.math.RoundingMode;
import java.util.List;

public class NativeChannelGoodsAdapter extends BaseMultiItemQuickAdapter<SubjectItem, BaseViewHolder> implements View.OnClickListener {

    /**
     * Read only by trackSourceEntry, which puts it in the source name, e.g. "summer" becomes
     * "native_topic_summer" and null becomes "native_topic_null".
     */
    public String topicName;

    /**
     * Set once in the constructor; bindGoods combines them to size every cell, so a later change
     * in screen width is not picked up by this adapter.
     */
    public int screenWidth;
    public int itemSpacing;

    public NativeChannelGoodsAdapter(String topicName, List<SubjectItem> data) {
        super(data);
        this.topicName = topicName;
        screenWidth = ScreenUtils2.getScreenWidth();
        itemSpacing = ResourceUtils.getDimension(R.dimen.dp_12);
        // Only item type 7 gets a layout here, yet convert binds every item with the same goods
        // logic whatever its type.
        addItemType(7, R.layout.special_baner_countdown_sku);
    }

    /**
     * Builds a Google Analytics ecommerce Product from the goods bean, with variant fixed to "1"
     * and screen name "SubjectActivity"; onGoodsClick calls it after sending the select_content
     * event.
     */
    public final void trackProductClick(SpecialNetBean.AppSpecialFloorBean.PositionsBean.GoodsListBean item) {
        Product product = new Product();
        product.setId(item.goodsSn);
        product.setName(item.goodsName);
        product.setCategory(item.catName);
        product.setPrice(item.shopPrice);
        product.setVariant("1");

        AnalyticsTracker.getInstance().trackProductClick(mContext, "SubjectActivity", product);
    }

    @Override
    public void convert(BaseViewHolder helper, SubjectItem item) {
        bindGoods(helper, item);
    }

    /**
     * 商品的点击事件
     */
    public void onGoodsClick(View view, final SpecialNetBean.AppSpecialFloorBean.PositionsBean.GoodsListBean bean) {
        // A null bean does nothing: no navigation and no tracking.
        if (bean != null) {
            // Navigation starts before any tracking, so the detail screen opens even if a later
            // tracking step throws.
            ProductDetailActivity.start(mContext, bean.goodsId, bean.goodsImg);

            EventTracker.EventBuilder builder = EventTracker.newEvent(mContext);
            builder.setScreenName("Special");

            EventTracker.EventBuilder productBuilder = EventTracker.newItem();
            productBuilder.setItemCategory(bean.catName);
            productBuilder.setItemName(bean.goodsName);
            productBuilder.setItemId(bean.goodsSn);
            // Currency is always sent as "USD", whatever price the bean carries.
            productBuilder.setCurrency("USD");
            productBuilder.setPrice(bean.shopPrice);

            builder.addItem(productBuilder.build());
            builder.setContentType("click_item");
            builder.setEventName("select_content");
            builder.send();

            //Google 跟踪
            trackProductClick(bean);

            //GrowingIO 商品点击
            trackGrowingIoGoods(true, bean);

            //GrowingIO 点击原生商品来源入口
            trackSourceEntry();
        }
    }

    /**
     * 商品条目处理
     */
    public final void bindGoods(BaseViewHolder helper, SubjectItem item) {
        // The stock block is hidden on every bind, so no recycled cell shows it.
        View mRlStock = helper.getView(R.id.rl_stock);
        mRlStock.setVisibility(View.GONE);
        // Each VdsAgent visibility call reports the same change to GrowingIO; keep it paired with
        // the setVisibility above it.
        VdsAgent.onSetViewVisibility(mRlStock, View.GONE);
        // 价格
        CurrencyTextView mTvPrice = helper.getView(R.id.tv_price);
        CurrencyTextView mTvMarketPrice = helper.getView(R.id.tv_market_price);
        // Every SubjectItem bound here must carry a GoodsListBean in data. Any other payload
        // throws ClassCastException, and this method does not catch it.
        final SpecialNetBean.AppSpecialFloorBean.PositionsBean.GoodsListBean goods = (SpecialNetBean.AppSpecialFloorBean.PositionsBean.GoodsListBean) item.data;

        mTvPrice.setPrice(goods.shopPrice, RoundingMode.UP);
        // 实时活动
        if (!"0".equals(goods.goodsActiveType) && goods.marketPrice != 0d) {
            mTvMarketPrice.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mTvMarketPrice, View.VISIBLE);
            mTvMarketPrice.setPrefix(ResourceUtils.getString(R.string.rrp_price_prefix));
            mTvMarketPrice.setPrice(goods.marketPrice, RoundingMode.UP);
            mTvMarketPrice.setStrikeThrough();
        } else {
            mTvMarketPrice.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mTvMarketPrice, View.GONE);
        }


        // For example, discount 30 shows "-30%". The else branch hides only the fl_discount
        // container, which also hides tv_cutoff inside it.
        if (goods.discount != 0) {
            TextView mTvDiscount = helper.getView(R.id.tv_cutoff);
            mTvDiscount.setText("-" + goods.discount + "%");
            mTvDiscount.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mTvDiscount, View.VISIBLE);

            View mFlDiscount = helper.getView(R.id.fl_discount);
            mFlDiscount.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mFlDiscount, View.VISIBLE);
        } else {
            View mFlDiscount = helper.getView(R.id.fl_discount);
            mFlDiscount.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mFlDiscount, View.GONE);
        }

        // 动态设置图片大小
        int itemWidth = (screenWidth - 3 * itemSpacing) / 2;
        int itemHeight = 4 * itemWidth / 3;

        // sold out 判断
        ImageView mSoldOutLb = helper.getView(R.id.iv_sold_out);
        // Only a stock of exactly zero shows the overlay; any other value, negative included,
        // hides it.
        if (goods.goodsNumber == 0) {
            mSoldOutLb.setVisibility(View.VISIBLE);
        } else {
            mSoldOutLb.setVisibility(View.GONE);
        }
        // The overlay gets the same size as the image so that it covers it.
        ViewGroup.LayoutParams layoutParams = mSoldOutLb.getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = itemHeight;

        // tag显示
        TextView mTvDiscountTag = helper.getView(R.id.tv_discount_tag);
        // The tag is hidden when empty or when it equals the localized sale string; otherwise the
        // text is converted to HTML and rendered.
        if (!TextUtils.isEmpty(goods.goodsActiveTags)) {
            if (ResourceUtils.getString(R.string.tag_sale).equals(goods.goodsActiveTags)) {
                mTvDiscountTag.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mTvDiscountTag, View.GONE);
            } else {
                mTvDiscountTag.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mTvDiscountTag, View.VISIBLE);
                mTvDiscountTag.setText(Html.fromHtml(StringUtils.toHtml(goods.goodsActiveTags)));
            }
        } else {
            mTvDiscountTag.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mTvDiscountTag, View.GONE);
        }

        // 主图
        RatioImageView goodsImage = helper.getView(R.id.iv_goods_pic);
        ViewGroup.LayoutParams params = goodsImage.getLayoutParams();
        params.width = itemWidth;
        params.height = itemHeight;
        // The placeholder is picked from the adapter position, so neighbouring cells can differ
        // while loading.
        goodsImage.setPlaceholderDrawable(PlaceholderDrawableFactory.create(mContext, helper.getAdapterPosition()));
        // The image is requested at the computed cell size rather than its natural size.
        goodsImage.loadImage(goods.goodsImg, itemWidth, itemHeight);
        // 设置数据和listener
        helper.getView(R.id.goods_root).setTag(R.id.recycler_view_item_id, goods);
        helper.getView(R.id.goods_root).setOnClickListener(this);
    }

    /**
     * GrowingIO 商品点击或曝光
     */
    public void trackGrowingIoGoods(boolean isClick, SpecialNetBean.AppSpecialFloorBean.PositionsBean.GoodsListBean data) {
        // A null bean is skipped. Any exception while building or sending the event is printed and
        // swallowed, so the click flow in onGoodsClick still goes on to trackSourceEntry.
        if (data != null) {
            try {
                GrowingIoGoodsBean bean = new GrowingIoGoodsBean();
                // The category comes from buriedData when present, else null.
                bean.setProductCateInfo(data.buriedData != null ? data.buriedData.getCategory() : null);
                bean.setGoodsId(data.goodsId);
                bean.setGoodsName(data.goodsName);
                bean.setGoodsSn(data.goodsSn);
                bean.setMarketType(data.goodsActiveType);
                bean.setStorageNum(data.goodsNumber);
                bean.setGoodsPage(ResourceUtils.getString(R.string.screen_name_native_subject_list));
                // In this class only onGoodsClick calls this method, always with isClick true.
                GrowingIoHelper.BranchSession.getInstance().trackGoods(isClick, bean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * GrowingIO 原生商品来源点击
     */
    public final void trackSourceEntry() {
        SourceEntryEvarEntity sourceEntity = new SourceEntryEvarEntity();
        // The source type is a fixed string; only the name varies with topicName.
        sourceEntity.goodsSourceType = "原生专题";
        sourceEntity.goodSourceName = "native_topic_" + topicName;
        GrowingIoHelper.BranchSession.getInstance().setSourceEntry(sourceEntity);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to GrowingIO before the adapter handles it.
        VdsAgent.onClick(this, v);
        Object obj = v.getTag(R.id.recycler_view_item_id);
        // Views without a goods bean tag are ignored; instanceof already rejects null.
        if (obj != null && obj instanceof SpecialNetBean.AppSpecialFloorBean.PositionsBean.GoodsListBean) {
            onGoodsClick(v, (SpecialNetBean.AppSpecialFloorBean.PositionsBean.GoodsListBean) obj);
        }
    }


}
