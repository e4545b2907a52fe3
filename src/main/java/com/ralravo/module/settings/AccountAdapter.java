/*
 * Binds the account page's mixed list by item type: type 1 is a banner floor laid out by
 * HomeAutoWeightView, type 2 is a header with an empty binder, and type 3 is a recommended-goods
 * card sized for a two-column grid with price, discount and tag labels. Banner taps reach
 * onBannerClick, which sends an analytics event, navigates, and reports to three more trackers.
 * Goods cards carry their GoodsBean as a view tag, and the adapter itself is their click listener.
 * Its onClick opens product detail and then runs reportGoodsClick, a banner-impression event and
 * reportRecommendSource in that order. The screen width and 12dp spacing are read once in the
 * constructor and reused for every card's size.
 */
package com.ralravo.module.settings;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralravo.bean.product.BannerBean;
import com.ralravo.bean.product.GoodsBean;
import com.ralravo.bean.user.AccountBanner;
import com.ralravo.enums.BannerType;
import com.ralravo.module.home.HomeAutoWeightView;
import com.ralravo.module.product.ProductDetailActivity;
import com.ralravo.module.user.NewAccountActivity;
import com.ralravo.module.wiget.CurrencyTextView;
import com.ralravo.view.widget.RatioImageView;
import com.gb.bind.adapter.GBBaseBindAdapter;
import com.gb.bind.annotations.BindItem;
import com.valvato.app.ralravo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import common.core.analytics.AnalyticsReporter;
import app.common.adapter.item.AccountItem;
import app.common.analytics.tracker.BannerTracker;
import app.core.analytics.tracker.EventTracker;
import app.common.util.BannerNavigator;
import app.common.util.PlaceholderDrawableFactory;
import com.ralravo.utils.ResourceUtils;
import app.common.util.ScreenUtils2;
import app.core.util.StringEmptyUtils;
import com.ralravo.utils.StringUtils;

import growingio.entity.GrowingIoDataBean;
import growingio.entity.GrowingIoGoodsBean;
import growingio.entity.SourceEntryEvarEntity;

import tracking.GrowingIoTracker;

import java.math.RoundingMode;
import java.util.List;

public class AccountAdapter extends GBBaseBindAdapter<AccountItem, BaseViewHolder> implements
        View.OnClickListener {
    public int screenWidth;
    public int spacing;
    public NewAccountActivity activity;

    /**
     * Caches screen width and gap size so each card bind can compute its image size without
     * further lookups.
     */
    public AccountAdapter(NewAccountActivity activity, List<AccountItem> data) {
        super(data);
        this.activity = activity;
        this.screenWidth = ScreenUtils2.getScreenWidth();
        this.spacing = ResourceUtils.getDimensionPixelSize(R.dimen.dp_12);
    }

    @BindItem(type = 1, layout = R.layout.item_account_banner)
    public void typeBanner(BaseViewHolder helper, AccountItem data) {
        if (data == null || helper == null) {
            return;
        }
        HomeAutoWeightView mergeImageView = helper.getView(R.id.auto_weight_view);
        // The item data is passed as a raw List of position beans. The binder supplies each bean's
        // width and height truncated to int, and HomeAutoWeightView uses them for layout.
        mergeImageView.setData((List) data.data, new HomeAutoWeightView.ItemBinder<AccountBanner.AppSpecialFloorBean.PositionsBean, RatioImageView>() {
            @Override
            public int getItemHeight(AccountBanner.AppSpecialFloorBean.PositionsBean bean) {
                return (int) bean.height;
            }

            @Override
            public int getItemWidth(AccountBanner.AppSpecialFloorBean.PositionsBean bean) {
                return (int) bean.width;
            }

            @Override
            public void bindItem(RatioImageView imageView, AccountBanner.AppSpecialFloorBean.PositionsBean bean) {
                // The placeholder is chosen by the row's adapter position.
                imageView.setPlaceholderDrawable(PlaceholderDrawableFactory.create(mContext, helper.getAdapterPosition()));
                imageView.setUrlAndScaleType(bean.image, ImageView.ScaleType.FIT_XY);
            }

            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                try {
                    // Reads the position bean from the clicked view's tag. A failed cast or any
                    // other exception is caught and printed, so the tap simply does nothing.
                    AccountBanner.AppSpecialFloorBean.PositionsBean bean = (AccountBanner.AppSpecialFloorBean.PositionsBean) view.getTag(R.id.recycler_view_item_id);
                    onBannerClick(bean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @BindItem(type = 2, layout = R.layout.item_account_header)
    public void bindHead(BaseViewHolder helper, AccountItem data) {

    }

    @BindItem(type = 3, layout = R.layout.home_list_item)
    public void addGoods(BaseViewHolder helper, AccountItem data) {
        if (helper == null || data == null) {
            return;
        }
        GoodsBean goodsBean = (GoodsBean) data.data;
        RatioImageView imageView = helper.getView(R.id.iv_product_image);
        imageView.setPlaceholderDrawable(PlaceholderDrawableFactory.create(activity, helper.getAdapterPosition()));
        // two columns separated by three gaps, image ratio 3:4
        int width = (screenWidth - spacing * 3) / 2;
        // Worked example: screenWidth 1080 and spacing 36 give width (1080 − 108) / 2 = 486 and
        // height 4 × 486 / 3 = 648. The same size is passed to loadImage.
        int height = 4 * width / 3;
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        imageView.loadImage(goodsBean.goodsImg, width, height);
        double marketPrice = goodsBean.marketPrice;
        CurrencyTextView mMarketPrice = helper.getView(R.id.tv_market_price);
        CurrencyTextView mShopPrice = helper.getView(R.id.tv_shop_price);
        TextView tvCutOff = helper.getView(R.id.tv_cutoff);
        double shopPrice = goodsBean.getShopPrice();

        // Shop price text is rounded up.
        mShopPrice.setPriceText(shopPrice, RoundingMode.UP);

        // Whatever this branch sets, the final market-price visibility is decided further down.
        if ("0".equals(goodsBean.goodsActiveType) || goodsBean.marketPrice == 0) {
            mMarketPrice.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mMarketPrice, View.GONE);
        } else {
            mMarketPrice.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mMarketPrice, View.GONE);
            mMarketPrice.setPrefix(ResourceUtils.getString(R.string.rrp_price_prefix));
            mMarketPrice.setPrice(goodsBean.marketPrice, RoundingMode.UP);
            mMarketPrice.showStrikeThrough();
        }

        // The discount label shows only when the active type is not "0" and getDiscount is
        // non-empty.
        if ("0".equals(goodsBean.goodsActiveType) ||
                !StringEmptyUtils.isNotEmpty(goodsBean.getDiscount())) {
            tvCutOff.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvCutOff, View.GONE);
        } else {
            tvCutOff.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvCutOff, View.VISIBLE);
            tvCutOff.setText(goodsBean.getDiscount());
        }
        // Visibility set here is what remains: the market price shows whenever it is above zero.
        // For example, marketPrice 0 hides it and 19.9 shows it.
        int marketPriceVisibility = marketPrice > 0 ? View.VISIBLE : View.GONE;
        mMarketPrice.setVisibility(marketPriceVisibility);
        VdsAgent.onSetViewVisibility(mMarketPrice, marketPriceVisibility);
        TextView mDiscountTag = helper.getView(R.id.tv_discount_tag);

        // The tag is hidden when empty or equal to the localized sale label. Otherwise it is
        // rendered from HTML after formatHtml.
        if (TextUtils.isEmpty(goodsBean.goodsActiveTags) || ResourceUtils.getString(R.string.tag_sale).equals(goodsBean.goodsActiveTags)) {
            mDiscountTag.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mDiscountTag, View.GONE);
        } else {
            mDiscountTag.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mDiscountTag, View.VISIBLE);
            mDiscountTag.setText(Html.fromHtml(StringUtils.formatHtml(goodsBean.goodsActiveTags)));
        }
        View rlContent = helper.getView(R.id.rl_content);
        // The bean tag lets the shared onClick recover which product was tapped. The adapter
        // serves as the listener for every card.
        rlContent.setTag(R.id.recycler_view_item_id, goodsBean);
        rlContent.setOnClickListener(this);
    }

    /**
     * Acts only for a non-null bean with couponReceive == 0, copying its action type, url and name
     * into a BannerBean. It sends a select_content event and navigates as a special banner, then
     * reports to BannerTracker, AnalyticsReporter and the source-entry tracker.
     */
    public void onBannerClick(AccountBanner.AppSpecialFloorBean.PositionsBean bean) {
        if (bean != null && bean.couponReceive == 0) {
            BannerBean bannerBean = new BannerBean();
            bannerBean.setActionType(bean.actionType);
            bannerBean.setUrl(bean.url);
            bannerBean.setName(bean.name);
            EventTracker.EventBuilder obtain = EventTracker.newEvent(mContext);
            obtain.setScreenName("Account Banner");
            EventTracker.EventBuilder item = EventTracker.newItem();
            item.setContentType(bannerBean.getActionType() + "");
            item.setItemName(bannerBean.getName());
            item.setCreativeName("Account Scroll Banner");
            item.setCategory("Account Scroll Banner");
            item.setIdPrefix("Account_Banner_");
            obtain.addItem(item.build());
            obtain.setContentType(bannerBean.getActionType() + "");
            obtain.setCategory("Account Scroll Banner");
            obtain.setEventName("select_content");
            obtain.send();
            BannerNavigator.navigate(mContext, BannerType.SpecialBanner, "", 0, bannerBean);
            BannerTracker.trackEvent(mContext, "af_account_top_banner", bannerBean, "1");
            AnalyticsReporter.reportBannerClick("Accountpage", bannerBean.getName(), bannerBean.getActionType(), bannerBean.id);
            reportSourceEntry(bannerBean.id, bannerBean.getName());
        }

    }

    /**
     * Records the banner as the second-level source under a fixed first-level account-page name.
     */
    public final void reportSourceEntry(String id, String name) {
        SourceEntryEvarEntity entity = new SourceEntryEvarEntity();
        entity.firstSourceName = "个人中心首页";
        entity.sndSourceName = name;
        entity.sndSourceId = id;
        GrowingIoTracker.getInstance().setSourceEntry(entity);
    }


    /**
     * Product category is null when the goods has no buriedData. Any exception while building or
     * sending the event is caught and printed, so a failed report never interrupts the click.
     */
    public void reportGoodsClick(boolean isReal, GoodsBean goods) {
        if (goods != null) {
            try {
                GrowingIoGoodsBean mGoods = new GrowingIoGoodsBean();
                GrowingIoDataBean buriedData;
                buriedData = goods.buriedData;
                mGoods.setProductCateInfo(buriedData != null ? buriedData.getCategory() : null);

                mGoods.setGoodsId(goods.getGoodsId());
                mGoods.setGoodsName(goods.getGoodsName());
                mGoods.setGoodsSn(goods.getGoodsSn());
                mGoods.setMarketType("");
                mGoods.setStorageNum(goods.getGoodsNumber());
                mGoods.setGoodsPage(ResourceUtils.getString(R.string.screen_name_account));
                GrowingIoTracker.getInstance().trackGoodsClick(isReal, mGoods);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Makes two separate setSourceEntry calls: first the page-level source names, then the goods
     * source type with "recommend_personal". That is the same string passed to
     * ProductDetailActivity.start.
     */
    public final void reportRecommendSource() {
        SourceEntryEvarEntity entity = new SourceEntryEvarEntity();
        entity.firstSourceName = "个人中心推荐位";
        entity.sndSourceName = "个人中心推荐位";
        GrowingIoTracker.getInstance().setSourceEntry(entity);

        entity = new SourceEntryEvarEntity();
        entity.goodsSourceType = "推荐相关";
        entity.goodSourceName = "recommend_personal";
        GrowingIoTracker.getInstance().setSourceEntry(entity);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Only the goods card body is handled here. A missing tag leaves the tap with no effect.
        if (v.getId() == R.id.rl_content) {
            GoodsBean goodsBean = (GoodsBean) v.getTag(R.id.recycler_view_item_id);
            if (goodsBean != null) {
                ProductDetailActivity.start(activity, v, goodsBean.goodsId, goodsBean.goodsImg, "recommend_personal");
                reportGoodsClick(true, goodsBean);
                BannerBean bannerBean = new BannerBean();
                bannerBean.setName(goodsBean.goodsName);
                bannerBean.setImage(goodsBean.goodsImg);
                BannerTracker.trackEvent(mContext, "impression_account_justforyour", bannerBean, "1");
                reportRecommendSource();
            }
        }
    }
}
