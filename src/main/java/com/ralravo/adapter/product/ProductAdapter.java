/*
 * Fills product-list cells with an image, a rounded-up selling price, a struck-through retail
 * price, a discount label, an activity tag and a colour marker. Taps on the image go to a
 * listener. After filling the views, onBindHolder asks the app config model for theme info.
 * applyDiscountStyle then sets the discount label's text colour, and gives it either a background
 * picture loaded from a URL off the main thread or a plain background colour. These callbacks hold
 * the holder itself, not the position, so they style whatever item that holder shows when they
 * run.
 */
package com.ralravo.adapter.product;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralravo.bean.product.GoodsBean;
import com.ralravo.bean.system.ActivityThemeInfo;
import com.ralravo.module.wiget.CurrencyTextView;
import com.ralravo.view.widget.RatioImageView;
import com.valvato.app.ralravo.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import com.ralravo.adapter.base.BaseListAdapter;
import app.settings.Callback;
import com.fz.common.utils.ColorUtils;
import com.ralravo.utils.TextFormatUtils;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.utils.RxUtils2;
import com.ralravo.utils.StringUtils;
import com.ralravo.remote.config.RemoteCallback;
import com.ralravo.remote.model.AppConfigModel;

import java.io.InputStream;
import java.math.RoundingMode;
import java.net.URL;
import java.util.concurrent.Callable;

public class ProductAdapter extends BaseListAdapter<GoodsBean> {


    /**
     * Receives image taps; while it is null, taps do nothing.
     */
    public ProductClickListener clickListener;

    public ProductAdapter(Context context) {
        super(context);
    }


    public void setClickListener(ProductClickListener clickListener) {
        this.clickListener = clickListener;
    }


    public void setSelectable(boolean isSetSelectAble) {

    }

    @Override
    public BaseViewHolder onCreateHolder(View view, int viewType) {
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, int viewType, int position) {
        if (holder == null) {
            return;
        }
        GoodsBean item = getItem(position);
        if (item == null) {
            return;
        }

        // The cast holds because onCreateHolder builds a ProductViewHolder for every view type.
        ProductViewHolder productHolder = (ProductViewHolder) holder;

        // Any exception while binding is caught and printed below. A failing item leaves the cell
        // partly filled, and the list keeps running.
        try {
            String disCount = item.getDiscount();
            double marketPrice = item.getMarketPrice();

            productHolder.ivProductImage.setImageUrl(item.goodsImg);

            productHolder.tvShopPrice.setPrice(item.getShopPrice(), RoundingMode.UP);
        // The retail price shows only when the goods active type is not the string "0" and the
        // market price is above zero. For example, a price of 0 or -5 hides it.
        if ("0".equals(item.goodsActiveType) ||marketPrice <= 0) {
            productHolder.tvMarketPrice.setVisibility(View.GONE);
        } else {
            productHolder.tvMarketPrice.setVisibility(View.VISIBLE);
            productHolder.tvMarketPrice.setPrefix(ResourceUtils.getString(R.string.rrp_price_prefix));
            productHolder.tvMarketPrice.setPrice(marketPrice, RoundingMode.UP);
            TextPaint paint = productHolder.tvMarketPrice.getPaint();
            paint.setAntiAlias(true);
            paint.setFlags(paint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // The discount label follows the same active-type rule. It is also hidden when
        // StringUtils.isNotEmpty rejects the discount text.
        if ("0".equals(item.goodsActiveType) || !StringUtils.isNotEmpty(disCount)) {
            productHolder.tvCutoff.setVisibility(View.GONE);
        } else {
            productHolder.tvCutoff.setVisibility(View.VISIBLE);
            productHolder.tvCutoff.setText(disCount);
        }
        // The tag is hidden when it is empty or equals the localized sale tag. Any other tag has
        // its prices formatted and is shown as HTML.
        if (TextUtils.isEmpty(item.goodsActiveTags) || ResourceUtils.getString(R.string.tag_sale).equals(item.goodsActiveTags))
            productHolder.ivMobileExclusive.setVisibility(View.GONE);
        else {
            productHolder.ivMobileExclusive.setVisibility(View.VISIBLE);
            String tag = TextFormatUtils.formatPricesInText(item.goodsActiveTags);
            productHolder.ivMobileExclusive.setText(Html.fromHtml(tag));
        }

        // The colour marker shows only when the item has two or more group goods; a null list or a
        // single entry hides it.
        if (item.getGroupGoodsList() == null || item.getGroupGoodsList().size() <= 1)
            productHolder.imgColor.setVisibility(View.GONE);
        else
            productHolder.imgColor.setVisibility(View.VISIBLE);

        // Each bind sets a new listener that replaces the last one. It captures this item, so a
        // tap reports the goods shown at bind time.
        productHolder.ivProductImage.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (clickListener != null) {
                    clickListener.onProductClick(v, item);
                }
            }

        });

            // Theme info is requested on every bind. A non-null answer restyles the discount
            // label. The error path passes null, on which applyDiscountStyle returns at once, so
            // the label keeps its current style.
            AppConfigModel.getInstance().loadThemeInfo(new RemoteCallback<ActivityThemeInfo.DataJsonBean>() {
                @Override
                public void onNext(ActivityThemeInfo.DataJsonBean dataJsonBean) {
                    if (dataJsonBean != null) {
                        applyDiscountStyle(dataJsonBean, productHolder);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    applyDiscountStyle(null, productHolder);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns without a change unless both arguments are present, the category's isShow equals "1"
     * in any case, and an Android block exists. Text colour comes from discountFcolor when that is
     * a valid colour, and is white otherwise. The background is the discountPic picture when one
     * is given; otherwise it is discountBcolor, if that is valid.
     */
    public final void applyDiscountStyle(ActivityThemeInfo.DataJsonBean dataJson, ProductViewHolder viewHolder) {
        if ((viewHolder == null) || (dataJson == null)) {
            return;
        }
        ActivityThemeInfo.DataJsonBean.CategoryBean categoryBean = dataJson.category;
        if ((categoryBean == null) || (!"1".equalsIgnoreCase(categoryBean.isShow))) {
            return;
        }
        final ActivityThemeInfo.DataJsonBean.CategoryBean.AndroidCategoryBean androidCategoryBean = dataJson.category.android;
        if (androidCategoryBean == null) {
            return;
        }
        if (StringUtils.isEmpty(androidCategoryBean.discountFcolor)
                || !ColorUtils.isValidColor(androidCategoryBean.discountFcolor)
                || (viewHolder.tvCutoff == null)
                ) {
            // Falls back to white when the colour string is empty or fails
            // ColorUtils.isValidColor.
            viewHolder.tvCutoff.setTextColor(ResourceUtils.getColor(com.im.sdk.R.color.white));
        } else {
            viewHolder.tvCutoff.setTextColor(Color.parseColor(androidCategoryBean.discountFcolor));
        }
        if (!StringUtils.isEmpty(androidCategoryBean.discountPic)) {
            try {
                // The picture is downloaded and decoded on an IO thread, then set as the label's
                // background on the main thread. A null drawable or a failure leaves the
                // background as it was.
                RxUtils2.fromCallable(new Callable<Drawable>() {

                    @Override
                    public Drawable call() throws Exception {
                        // try-with-resources closes the stream after decoding, even when decoding
                        // throws.
                        try (InputStream in = new URL(androidCategoryBean.discountPic).openStream()) {
                            return Drawable.createFromStream(in, null);
                        }
                    }

                })
                        .compose(RxUtils2.subscribeOnIo())
                        .compose(RxUtils2.observeOnMain())
                        .subscribe(RxUtils2.toObserver(new Callback<Drawable>() {
                            @Override
                            public void onSuccess(Drawable o) {
                                if (o != null)
                                    if (viewHolder.tvCutoff!= null)
                                    viewHolder.tvCutoff.setBackground(o);
                            }

                            @Override
                            public void onFailure(String msg) {

                            }
                        }));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // With no picture, a background colour is set only when discountBcolor is valid.
            // Otherwise the label keeps the background it already has.
            if (!StringUtils.isEmpty(androidCategoryBean.discountBcolor)
                    && ColorUtils.isValidColor(androidCategoryBean.discountBcolor)) {
                if (viewHolder.tvCutoff != null)
                    viewHolder.tvCutoff.setBackgroundColor(Color.parseColor(androidCategoryBean.discountBcolor));
            }
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_product_layout;
    }

    /**
     * Holder for one product cell; ButterKnife.bind in the constructor fills all eleven fields
     * from the cell layout.
     */
    public static class ProductViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_product_image)
        public RatioImageView ivProductImage;
        @BindView(R.id.tv_shop_price)
        public CurrencyTextView tvShopPrice;
        @BindView(R.id.tv_cutoff)
        public TextView tvCutoff;
        @BindView(R.id.tv_market_price)
        public CurrencyTextView tvMarketPrice;
        @BindView(R.id.iv_mobile_exclusive)
        public TextView ivMobileExclusive;
        @BindView(R.id.rl_content)
        public RelativeLayout rlContent;
        @BindView(R.id.rl_color_group)
        public RelativeLayout rlColorGroup;
        @BindView(R.id.recycler_view)
        public RecyclerView rlColors;
        @BindView(R.id.img_cart)
        public ImageView imgCart;
        @BindView(R.id.img_color_show)
        public ImageView imgColor;
        @BindView(R.id.ln_dot_group)
        public LinearLayout lnDotGroup;

        public ProductViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
