/*
 * Binds goods into a horizontal strip of fixed-width cards showing a price and a struck-through
 * market price, and opens the product page on a tap. The constructor keeps the data list both as
 * the adapter data and as goodsList, whose first element sets the shared maximum image height on
 * every bind. Clicks go through the view tag to onGoodsItemClick, which navigates first and then
 * sends a select_content event and an ecommerce product click. setSourced and setSourceName decide
 * whether sourceName is forwarded to the detail page.
 */
package com.ralravo.module.home.item;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralravo.bean.special.HomeNetBean;
import com.ralravo.module.product.ProductDetailActivity;
import com.ralravo.module.wiget.CurrencyTextView;
import com.ralravo.view.widget.RatioImageView;
import com.valvato.app.ralravo.R;
import com.google.android.gms.analytics.ecommerce.Product;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import app.core.analytics.google.AnalyticsTracker;
import app.core.analytics.tracker.EventTracker;
import app.common.util.PlaceholderDrawableFactory;
import com.ralravo.utils.ResourceUtils;
import app.common.util.ScreenUtils2;

import java.math.RoundingMode;
import java.util.List;

/**
 * <p>
 * 横着通滚动listView
 */

public class HomeSlideAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> implements View.OnClickListener {

    public String sourceName;
    /**
     * When false, an empty string is passed as the source instead of sourceName.
     */
    public boolean sourced;
    /**
     * Reassigned from the first goods item's height on each bind, so it reflects the current first
     * item rather than the tallest one.
     */
    public int maxHeight = 0;
    public Activity activity;
    public List<HomeNetBean.AppSpecialFloorBean.PositionsBean.GoodsListBean> goodsList;

    /**
     * data is also kept as goodsList, which is read as a list of GoodsListBean.
     */
    public HomeSlideAdapter(Activity activity, String name, List data) {
        super(R.layout.home_item_home_slide, data); // 调用父类 BaseQuickAdapter 的构造函数
        this.activity = activity;
        this.goodsList = data;
    }

    /**
     * Reports the tap as an ecommerce product click under MainActivity with a fixed variant of 1.
     */
    public final void trackProductClick(HomeNetBean.AppSpecialFloorBean.PositionsBean.GoodsListBean child) {
        Product product = new Product();
        product.setId(child.goodsSn);
        product.setName(child.goodsName);
        product.setCategory(child.catName);
        product.setPrice(child.shopPrice);
        product.setVariant("1");
        AnalyticsTracker.getInstance().trackProductClick(activity, "MainActivity", product);
    }

    @Override
    public void convert(BaseViewHolder helper, T item) {
        if (goodsList != null && goodsList.size() > 0) {
            maxHeight = goodsList.get(0).height;
        }

        LinearLayout root_layout = helper.getView(R.id.ll_slide);
        RatioImageView imageView = helper.getView(R.id.iv_image);
        CurrencyTextView tvshopprice = helper.getView(R.id.tv_price);
        CurrencyTextView tvmarkprice = helper.getView(R.id.tv_market_price);

        // Two sevenths of the screen minus a small offset; e.g. 1080 / 7 = 154 by integer
        // division, and 154 * 2 = 308 px before the offset is taken off.
        int imageWidth = (ScreenUtils2.getScreenWidth() / 7 * 2) - activity.getResources().getDimensionPixelOffset(R.dimen.dp_5);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        params.width = imageWidth;
        // Fixes a 100:130 width-to-height ratio and passes the first item's height to
        // setMaxHeight.
        imageView.setRatio(100.0F, 130.0F);
        imageView.setMaxHeight(maxHeight);

        // The root must already carry RecyclerView.LayoutParams for the cast; a fresh WRAP_CONTENT
        // set is created only when it has none.
        ViewGroup.MarginLayoutParams marginLayoutParam = (RecyclerView.LayoutParams) root_layout.getLayoutParams();
        if (marginLayoutParam == null)
            marginLayoutParam = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Every card gets a left margin, and only the last card also gets a right one, so the
        // strip ends with the same gap it starts with.
        if (helper.getLayoutPosition() == (mData.size() - 1)) {
            marginLayoutParam.setMargins(activity.getResources().getDimensionPixelOffset(com.im.sdk.R.dimen.dp_10), 0, activity.getResources().getDimensionPixelOffset(com.im.sdk.R.dimen.dp_10), 0);

        } else {
            marginLayoutParam.setMargins(activity.getResources().getDimensionPixelOffset(com.im.sdk.R.dimen.dp_10), 0, 0, 0);
        }
        root_layout.setLayoutParams(marginLayoutParam);

        // Items of any other type keep the sizing and margins above, but their prices, image and
        // click listener are not set here.
        if (item instanceof HomeNetBean.AppSpecialFloorBean.PositionsBean.GoodsListBean) {
            HomeNetBean.AppSpecialFloorBean.PositionsBean.GoodsListBean child = (HomeNetBean.AppSpecialFloorBean.PositionsBean.GoodsListBean) item;
            tvshopprice.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvshopprice, View.VISIBLE);
            tvshopprice.setPrice(child.shopPrice, RoundingMode.UP);
            tvmarkprice.setPrefix(ResourceUtils.getString(R.string.rrp_price_prefix));
            tvmarkprice.setPrice(child.marketPrice, RoundingMode.UP);
            tvmarkprice.setStrikeThrough();
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setPlaceholderDrawable(PlaceholderDrawableFactory.getPlaceholder(activity, helper.getAdapterPosition()));
            imageView.setImageUrl(child.goodsImg);
            helper.getView(R.id.ll_slide).setTag(R.id.recycler_view_item_id, child);
            helper.getView(R.id.ll_slide).setOnClickListener(this);
        }
    }

    public void onGoodsItemClick(View v, HomeNetBean.AppSpecialFloorBean.PositionsBean.GoodsListBean child) {
        if (child != null) {
            // The source passed on is sourceName only when sourced is true, otherwise an empty
            // string.
            ProductDetailActivity.startDetailWithSpecial(activity, v, sourced ? sourceName : "", child.goodsId, child.goodsImg, "");
            //Track
            EventTracker.EventBuilder eventBuilder = EventTracker.newActivityEvent(activity);
            eventBuilder.setScreenName("Home");

            EventTracker.EventBuilder itemBuild = EventTracker.newItem();
            itemBuild.setItemCategory(child.catName);
            itemBuild.setItemName(child.goodsName);
            itemBuild.setItemId(child.goodsSn);
            // Currency is fixed to USD.
            itemBuild.setCurrency("USD");
            itemBuild.setPrice(child.shopPrice);
            eventBuilder.addItem(itemBuild.build());
            eventBuilder.setContentType("click_item");
            eventBuilder.setEventName("select_content");
            eventBuilder.send();

            // 商品点击
            trackProductClick(child);
        }
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setSourced(boolean sourced) {
        this.sourced = sourced;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        Object object = v.getTag(R.id.recycler_view_item_id);
        if (object == null || !(object instanceof HomeNetBean.AppSpecialFloorBean.PositionsBean.GoodsListBean)) {
            return;
        }
        onGoodsItemClick(v, (HomeNetBean.AppSpecialFloorBean.PositionsBean.GoodsListBean) object);
    }
}
