/*
 * Binds a horizontal strip of goods cells, each with a width derived from the screen width and a
 * 100:133 image ratio. The last cell gets an extra right margin. Items are of generic type T, but
 * only GoodsListBean items get a price, an image and a click listener; other items are only sized.
 * A click opens product detail with a shared-element transition from the tapped view, then sends a
 * select_content event and a Google Analytics product click.
 */
package com.ralravo.module.subject.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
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
import app.common.util.ScreenUtils2;

import java.math.RoundingMode;
import java.util.List;

/**
 * 横向滑动的商品列表
 */
public class SubjecSlideAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder>
        implements View.OnClickListener {

    /**
     * Supplies resources, placeholders, the transition start and the analytics context.
     */
    public Activity activity;

    public SubjecSlideAdapter(Activity activity, List<T> datas) {
        super(R.layout.subject_item_home_slide, datas);
        this.activity = activity;
    }

    /**
     * Maps the bean to an ecommerce Product with variant "1" under screen name "SubjectActivity"
     * and reports a product click.
     */
    public final void trackProductClick(SpecialNetBean.AppSpecialFloorBean.PositionsBean.GoodsListBean item) {
        Product product = new Product();
        product.setId(item.goodsSn);
        product.setName(item.goodsName);
        product.setCategory(item.catName);
        product.setPrice(item.shopPrice);
        product.setVariant("1");

        AnalyticsTracker.getInstance().trackProductClick(activity, "SubjectActivity", product);
    }

    @Override
    public void convert(BaseViewHolder helper, T item) {
        LinearLayout layout = helper.getView(R.id.ll_slide);
        RatioImageView imageView = helper.getView(R.id.iv_image);
        CurrencyTextView priceText = helper.getView(R.id.tv_price);
        // Any exception during binding is printed and swallowed, which can leave the cell partly
        // bound.
        try {
            int screenWidth = ScreenUtils2.getScreenWidth();
            // Integer division happens first: screenWidth 1080 gives 1080 / 7 = 154, times 2 =
            // 308, minus the dp_5 offset (say 15) = 293 px.
            int imageWidth = ((screenWidth / 7) * 2 - activity.getResources().getDimensionPixelOffset(R.dimen.dp_5));
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            param.width = imageWidth;
            // Only the width is set here; the 100:133 ratio is passed to the view alongside it.
            imageView.setRatio(100.0F, 133.0F);

            ViewGroup.MarginLayoutParams rllp = (RecyclerView.LayoutParams) layout.getLayoutParams();
            if (rllp == null) {
                // With no existing params, wrap_content params (-2) are created so that the
                // margins can still be applied.
                rllp = new RecyclerView.LayoutParams(-2, -2);
            }

            int airSpace = activity.getResources().getDimensionPixelOffset(R.dimen.dp_5);
            // With 3 items, positions 0 and 1 get only a left margin and position 2 gets left and
            // right margins, so the strip ends with the same gap it starts with.
            if (helper.getLayoutPosition() == mData.size() - 1) {
                rllp.setMargins(airSpace, 0, airSpace, 0);
            } else {
                rllp.setMargins(airSpace, 0, 0, 0);
            }
            layout.setLayoutParams(rllp);

            // Items of another type keep their size and margins but get no price, image or
            // listener.
            if (item instanceof SpecialNetBean.AppSpecialFloorBean.PositionsBean.GoodsListBean) {
                SpecialNetBean.AppSpecialFloorBean.PositionsBean.GoodsListBean bean =
                        (SpecialNetBean.AppSpecialFloorBean.PositionsBean.GoodsListBean) item;
                priceText.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(priceText, View.VISIBLE);
                priceText.setPrice(bean.shopPrice, RoundingMode.UP);
                imageView.setPlaceholderDrawable(PlaceholderDrawableFactory.create(activity,
                        helper.getAdapterPosition()));
                imageView.setUrl(bean.goodsImg);
                // The tag lets onClick recover the bean for this cell.
                helper.getView(R.id.ll_slide).setTag(R.id.recycler_view_item_id, bean);
                helper.getView(R.id.ll_slide).setOnClickListener(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 商品的点击事件
     */
    public void onGoodsClick(View view,
                             final SpecialNetBean.AppSpecialFloorBean.PositionsBean.GoodsListBean goodsBean) {
        if (goodsBean != null) {
            // 跳转详情
            ProductDetailActivity.startWithSharedElement(activity, view, goodsBean.goodsId, goodsBean.goodsImg, "");

            // Built from the Activity rather than a plain Context, unlike a newEvent call.
            EventTracker.EventBuilder builder = EventTracker.newActivityEvent(activity);
            builder.setScreenName("Special");

            EventTracker.EventBuilder productBuilder = EventTracker.newItem();
            productBuilder.setItemCategory(goodsBean.catName);
            productBuilder.setItemName(goodsBean.goodsName);
            productBuilder.setItemId(goodsBean.goodsSn);
            productBuilder.setCurrency("USD");
            productBuilder.setPrice(goodsBean.shopPrice);

            builder.addItem(productBuilder.build());
            builder.setContentType("click_item");
            builder.setEventName("select_content");
            builder.send();

            //Google 跟踪
            trackProductClick(goodsBean);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        Object obj = v.getTag(R.id.recycler_view_item_id);
        // Views without a GoodsListBean tag are ignored.
        if (obj != null && obj instanceof SpecialNetBean.AppSpecialFloorBean.PositionsBean.GoodsListBean) {
            onGoodsClick(v, (SpecialNetBean.AppSpecialFloorBean.PositionsBean.GoodsListBean) obj);
        }
    }
}
