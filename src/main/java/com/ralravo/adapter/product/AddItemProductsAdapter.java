/*
 * Binds a two-column product list whose rows come in three kinds, picked by each AdapterBean's
 * type: a product card, a count title and a compact product line. The constructor subscribes to
 * ActivityThemeManager and keeps the latest theme in activityTheme. Each product card bind reads
 * that theme and, when it has a category, restyles the discount label through applyDiscountStyle.
 * Taps on the card image and cart icon go to itemListener, while the compact line registers child
 * clicks with the base adapter instead. hideMobileExclusive, when set before binding, suppresses
 * the tag label.
 */
package com.ralravo.adapter.product;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralravo.bean.product.AdapterBean;
import com.ralravo.bean.product.GoodsBean;
import com.ralravo.bean.system.ActivityThemeInfo;
import com.ralravo.module.wiget.CurrencyTextView;
import com.ralravo.view.widget.RatioImageView;
import com.gb.bind.adapter.GBBaseBindAdapter;
import com.gb.bind.annotations.BindItem;
import com.valvato.app.ralravo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import app.common.data.manager.ActivityThemeManager;
import app.common.data.observer.BaseObserver;
import app.common.listener.ProductItemListener;
import app.common.net.callback.SimpleCallback;
import com.fz.common.utils.ColorUtils;
import app.common.util.PlaceholderDrawableFactory;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.utils.RxUtils;
import app.common.util.ScreenUtils2;
import app.core.util.StringEmptyUtils;
import com.ralravo.utils.StringUtils;

import java.io.InputStream;
import java.math.RoundingMode;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public class AddItemProductsAdapter extends GBBaseBindAdapter<AdapterBean, BaseViewHolder> {
    public ProductItemListener itemListener;
    /**
     * Latest theme pushed by ActivityThemeManager; while it stays null, product cards keep the
     * styling from their layout.
     */
    public ActivityThemeInfo.DataJsonBean activityTheme = null;
    /**
     * Screen width and the 12dp gap are read once, when the adapter is built, and feed the card
     * size calculation in itemProductLayout.
     */
    public int screenWidth = ScreenUtils2.getScreenWidth();
    public int spacing = ResourceUtils.getDimensionPixelSize(R.dimen.dp_12);

    /**
     * Hides the active tag label when set.
     */
    public boolean hideMobileExclusive;

    public AddItemProductsAdapter() {
        super(new ArrayList<>());

        // The subscription is made in the constructor, so a theme that arrives later only affects
        // rows bound after it; rows already on screen are not rebound here.
        ActivityThemeManager.getInstance().subscribe(new BaseObserver<ActivityThemeInfo.DataJsonBean>() {
            @Override
            public void onNext(ActivityThemeInfo.DataJsonBean dataJsonBean) {
                activityTheme = dataJsonBean;
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Styles the discount label from the theme. This needs dataJsonBean.category to be non-null;
     * without isShow nothing changes. A background picture takes precedence over a background
     * colour. If the text colour is missing or invalid, white is used.
     */
    public final void applyDiscountStyle(ActivityThemeInfo.DataJsonBean dataJsonBean, final TextView discountTextView) {
        if ("1".equalsIgnoreCase(dataJsonBean.category.isShow)) {
            ActivityThemeInfo.DataJsonBean.CategoryBean.AndroidCategoryBean categoryBean = dataJsonBean.category.android;
            if (categoryBean != null) {
                if (!StringEmptyUtils.isEmpty(categoryBean.discountFcolor) && ColorUtils.isColor(categoryBean.discountFcolor) && discountTextView != null) {
                    discountTextView.setTextColor(Color.parseColor(categoryBean.discountFcolor));
                } else {
                    discountTextView.setTextColor(ResourceUtils.getColor(com.im.sdk.R.color.white));
                }

                if (!StringEmptyUtils.isEmpty(categoryBean.discountPic)) {
                    try {
                        // The picture is fetched from its URL and decoded on an IO thread, then
                        // set as the background on the main thread; a failed download reaches
                        // onFailure, which leaves the label unchanged.
                        RxUtils.fromCallable(new Callable<Drawable>() {
                            @Override
                            public Drawable call() throws Exception {
                                URL url = new URL(categoryBean.discountPic);
                                InputStream inputStream = url.openStream();
                                try {
                                    // Decoding can return null for data that is not an image, and
                                    // onSuccess skips that case; the stream is closed in finally
                                    // even when decoding throws.
                                    Drawable drawable = Drawable.createFromStream(inputStream, null);
                                    return drawable;
                                } finally {
                                    inputStream.close();
                                }
                            }
                        }).compose(RxUtils.subscribeOnIo())
                                .compose(RxUtils.observeOnMain())
                                .subscribe(
                                        RxUtils.toObserver(new SimpleCallback<Drawable>() {
                                            @Override
                                            public void onSuccess(Drawable drawable) {
                                                if (drawable != null) {
                                                    if (discountTextView != null)
                                                        discountTextView.setBackground(drawable);
                                                }

                                            }

                                            @Override
                                            public void onFailure(String errMsg) {
                                            }
                                        })
                                );
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (!StringEmptyUtils.isEmpty(categoryBean.discountBcolor) && ColorUtils.isColor(categoryBean.discountBcolor)) {
                    if (discountTextView != null)
                        discountTextView.setBackgroundColor(Color.parseColor(categoryBean.discountBcolor));
                }
            }
        }
    }

    /**
     * Product card row (type 0). Each bind sets the visibility of every optional view again,
     * because holders are reused across products.
     */
    @BindItem(type = 0, layout = 2131493297)
    public void itemProductLayout(BaseViewHolder helper, final AdapterBean item) {
        final GoodsBean product = (GoodsBean) item.value;

        final RatioImageView ivGoodsPic = helper.getView(R.id.iv_product_image);
        final CurrencyTextView tvPrice = helper.getView(R.id.tv_shop_price);
        final TextView tvDiscount = helper.getView(R.id.tv_cutoff);
        final CurrencyTextView tvMarketPrice = helper.getView(R.id.tv_market_price);
        final TextView tvMobileExclusive = helper.getView(R.id.iv_mobile_exclusive);
        final RelativeLayout llContent = helper.getView(R.id.rl_content);

        final ImageView cartImageView = helper.getView(R.id.img_cart);
        // The cart icon is shown on every card.
        cartImageView.setVisibility(View.VISIBLE);
        final ImageView img_color_show = helper.getView(R.id.img_color_show);

        // The placeholder is chosen from the adapter position and shows until the image loads.
        ivGoodsPic.setPlaceholderDrawable(PlaceholderDrawableFactory.createPlaceholder(mContext, helper.getAdapterPosition()));

        // Two cards per row need three gaps: left edge, middle and right edge. With a 1080 px
        // screen and 36 px spacing, width is (1080 - 108) / 2 = 486 and height is 486 * 4 / 3 =
        // 648, a 3:4 portrait box.
        int productImageWidth = (screenWidth - 3 * spacing) / 2;
        int productImageHeight = productImageWidth * 4 / 3;
        // The existing layout params are changed in place, and the image is requested at the same
        // size, so the loader decodes for the box actually shown.
        ViewGroup.LayoutParams headerLayoutParams = ivGoodsPic.getLayoutParams();
        headerLayoutParams.width = productImageWidth;
        headerLayoutParams.height = productImageHeight;
        ivGoodsPic.loadImage(product.goodsImg, productImageWidth, productImageHeight);

        String discount = product.getDiscount();
        double marketPrice = product.getMarketPrice();// tv_market_price
        tvPrice.setPrice(product.getShopPrice(), RoundingMode.UP);
        // The struck-through market price is hidden when goodsActiveType is "0" or the market
        // price is zero or below.
        if (("0").equals(product.goodsActiveType) || marketPrice <= 0) {
            tvMarketPrice.setVisibility(View.GONE);
            // Each visibility change is also passed to VdsAgent, alongside the view call.
            VdsAgent.onSetViewVisibility(tvMarketPrice, View.GONE);
        } else {
            tvMarketPrice.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvMarketPrice, View.VISIBLE);
            tvMarketPrice.setPrefix(ResourceUtils.getString(R.string.rrp_price_prefix));
            tvMarketPrice.setPrice(marketPrice, RoundingMode.UP);
            TextPaint paint = tvMarketPrice.getPaint();
            paint.setAntiAlias(true); // 抗锯齿
            // The strike flag is OR-ed into the current flags, so the other paint flags survive.
            paint.setFlags(paint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 中划线
        }

        // The discount shows only when it is non-blank and the product's goodsActiveType is not
        // "0".
        if (("0").equals(product.goodsActiveType) || !StringEmptyUtils.isNotBlank(discount)) {
            tvDiscount.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvDiscount, View.GONE);
        } else {
            tvDiscount.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvDiscount, View.VISIBLE);
            tvDiscount.setText(discount);
        }

        // The tag label is hidden when the adapter flag is set, the tag is empty, or the tag
        // equals the localized sale string; otherwise the tag passes through
        // StringUtils.formatHtml and is rendered as HTML.
        if (hideMobileExclusive || TextUtils.isEmpty(product.goodsActiveTags) || ResourceUtils.getString(R.string.tag_sale).equals(product.goodsActiveTags)) {
            tvMobileExclusive.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvMobileExclusive, View.GONE);
        } else {
            tvMobileExclusive.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvMobileExclusive, View.VISIBLE);
            tvMobileExclusive.setText(Html.fromHtml(StringUtils.formatHtml(product.goodsActiveTags)));
        }

        // The colour indicator appears only when the product has two or more group goods; a null
        // list or a single entry hides it.
        if (product.getGroupGoodsList() == null || product.getGroupGoodsList().size() <= 1) {
            img_color_show.setVisibility(View.GONE);
        } else {
            img_color_show.setVisibility(View.VISIBLE);
        }
        // The listeners capture this bind's product, and each new bind replaces them, so a
        // recycled holder reports the product it now shows. When itemListener is null, taps do
        // nothing.
        cartImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (itemListener != null) {
                    itemListener.onAddToCart(product);
                }
            }
        });

        ivGoodsPic.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (itemListener != null) {
                    itemListener.onProductClick(v, product);
                }
            }
        });

        // This guard meets applyDiscountStyle's need for a non-null category.
        if (activityTheme != null && activityTheme.category != null) {
            applyDiscountStyle(activityTheme, tvDiscount);
        }
    }

    public void setItemListener(ProductItemListener listener) {
        itemListener = listener;
    }

    /**
     * Title row (type 1). value holds a boxed Integer count, so 12 shows as "12 items"; any other
     * value type fails the cast.
     */
    @BindItem(type = 1, layout = 2131493331)
    public void itemTilteLayout(BaseViewHolder baseViewHolder, AdapterBean adapterBean) {
        TextView tv_title = baseViewHolder.getView(R.id.tv_title);
        tv_title.setText(((int) adapterBean.value) + " items");
    }

    /**
     * Compact line row (type 2). Unlike the card, it sets no listeners of its own: the image and
     * cart ids are registered as child clicks, which the base adapter forwards to its item-child
     * click listener.
     */
    @BindItem(type = 2, layout = 2131492957)
    public void itemProductLineLayout(BaseViewHolder helper, AdapterBean item) {
        GoodsBean product = (GoodsBean) item.value;

        String thumpPic = product.getGoodsImg();
        RatioImageView iv_goods_pic = helper.getView(R.id.iv_goods_pic);
        iv_goods_pic.setPlaceholderDrawable(PlaceholderDrawableFactory.createPlaceholder(mContext, helper.getAdapterPosition()));
        iv_goods_pic.setImageUrl(thumpPic);

        helper.setText(R.id.tv_title, product.getGoodsName());
        CurrencyTextView tv_shop_price = helper.getView(R.id.tv_price);
        tv_shop_price.setPrice(product.getShopPrice(), RoundingMode.UP);

        helper.addOnClickListener(R.id.iv_goods_pic);
        helper.addOnClickListener(R.id.iv_cart);

    }

    public void setCompact(boolean compact) {
        // Empty method body
    }

    public void setHideMobileExclusive(boolean hideMobileExclusive) {
        this.hideMobileExclusive = hideMobileExclusive;
    }
}
