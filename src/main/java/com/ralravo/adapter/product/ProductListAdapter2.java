/*
 * Binds a mixed recycler list with three row kinds: product cards (type 0), centered count titles
 * (type 1) and cart-add rows (type 2). Each row casts AdapterBean.value to the type it expects.
 * The constructor reads screen width and spacing, registers the layouts and child click ids, and
 * requests theme info; themeData stays null until that callback delivers, and until then product
 * cards are bound without theme styling. Product cards size their image for a two-column grid,
 * show market price and discount only for active goods, and send image and cart taps to the
 * GoodsActionListener. applyThemeStyle recolors the discount badge and can load its background
 * image on an IO thread and apply it on the main thread.
 */
package com.ralravo.adapter.product;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.adapter4.AbstractMultiItemAdapter;
import app.settings.Callback;
import app.listener.GoodsActionListener;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralravo.bean.product.AdapterBean;
import com.ralravo.bean.product.GoodsBean;
import com.ralravo.bean.system.ActivityThemeInfo;
import com.ralravo.module.wiget.CurrencyTextView;
import com.ralravo.remote.config.RemoteCallback;
import com.ralravo.remote.model.AppConfigModel;
import com.ralravo.utils.AppUtils;
import com.fz.common.utils.ColorUtils;
import com.ralravo.utils.NumberUtils;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.utils.RxUtils2;
import com.ralravo.utils.ScreenUtils;
import com.ralravo.utils.TextFormatUtils;
import com.ralravo.view.widget.RatioImageView;
import com.valvato.app.ralravo.R;

import java.io.InputStream;
import java.math.RoundingMode;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public class ProductListAdapter2
        extends AbstractMultiItemAdapter<AdapterBean, BaseViewHolder> {

    /**
     * Screen width in pixels, read once at construction; a later rotation or resize does not
     * update it.
     */
    public int screenWidth;
    public int spacing;
    /**
     * When true, the active-tag label on product cards is hidden; it is read on each bind.
     */
    public boolean hidePrice;
    public boolean hideCart;
    /**
     * Set by the theme callback in the constructor and checked on every product bind, so cards
     * bound before it arrives keep their default badge style.
     */
    public ActivityThemeInfo.DataJsonBean themeData = null;
    public GoodsActionListener listener;

    public ProductListAdapter2() {
        super(new ArrayList<>());
        hidePrice = false;
        screenWidth = ScreenUtils.getScreenWidth();
        spacing = ResourceUtils.getDimen(R.dimen.dp_12);

        // onNext stores the theme for later binds; onError only defers to the base callback, so
        // themeData stays null on failure.
        AppConfigModel.getInstance().loadThemeInfo(new RemoteCallback<ActivityThemeInfo.DataJsonBean>() {
            @Override
            public void onNext(ActivityThemeInfo.DataJsonBean dataJsonBean) {
                themeData = dataJsonBean;
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        });

        // These view type numbers are the ones convert switches on, so each AdapterBean's item
        // type must be 0, 1 or 2 to be bound.
        addItemType(2, R.layout.cart_add_item_port_item);
        addItemType(0, R.layout.item_product_layout);
        addItemType(1, R.layout.item_title_center);

        // Registered ids let the base adapter's child-click dispatch fire for these views,
        // separately from the listeners bindProduct sets itself.
        addChildClickViewIds(R.id.iv_goods_pic, R.id.iv_cart);
    }

    @Override
    public void convert(@NonNull final BaseViewHolder holder, AdapterBean item) {
        // A view type other than 0, 1 or 2 falls through and binds nothing.
        switch (holder.getItemViewType()) {
            case 0:
                bindProduct(holder, item);
                break;
            case 1:
                bindTitleItem(holder, item);
                break;
            case 2:
                bindCartItem(holder, item);
        }
    }

    /**
     * item.value must be a GoodsBean, or the cast throws ClassCastException.
     */
    public void bindProduct(final BaseViewHolder holder, AdapterBean item) {
        final GoodsBean goodsBean = (GoodsBean) item.value;

        RatioImageView img_picture = holder.getView(R.id.iv_product_image);
        CurrencyTextView ctv_shop_price = holder.getView(R.id.tv_shop_price);
        TextView tv_cutoff = holder.getView(R.id.tv_cutoff);
        CurrencyTextView ctv_rrp_price = holder.getView(R.id.tv_market_price);
        TextView tv_mobile_exclusive = holder.getView(R.id.iv_mobile_exclusive);
        RelativeLayout rl_product_content = holder.getView(R.id.rl_content);
        ImageView iv_cart = holder.getView(R.id.img_cart);
        iv_cart.setVisibility(View.VISIBLE);
        ImageView iv_like = holder.getView(R.id.img_color_show);
        // The placeholder drawable is chosen from the adapter position, so it can vary from row to
        // row while the image loads.
        img_picture.setPlaceholderDrawable(AppUtils.getColorDrawable(getContext(), holder.getAdapterPosition()));
        // Two columns with three gaps, image at a 3:4 ratio
        int validWidth = (screenWidth - (spacing * 3)) / 2;
        // Integer division truncates. For example, screenWidth 1080 and spacing 36 give (1080 -
        // 108) / 2 = 486 wide and 4 * 486 / 3 = 648 high.
        int height = 4 * validWidth / 3;
        // The params object is edited in place before loadImage, so the image is requested at the
        // same size the view is given.
        ViewGroup.LayoutParams params = img_picture.getLayoutParams();
        params.width = validWidth;
        params.height = height;
        img_picture.loadImage(goodsBean.goodsImg, validWidth, height);
        String discount = goodsBean.getDiscount();
        double rrpPrice = goodsBean.getMarketPrice();
        // The shop price is always shown and rounds up.
        ctv_shop_price.setPrice(goodsBean.getShopPrice(), RoundingMode.UP);
        // Market price is hidden when goodsActiveType is "0" or the price is zero or negative;
        // otherwise it gets the prefix and strike-through.
        if ("0".equals(goodsBean.goodsActiveType) || rrpPrice <= 0) {
            ctv_rrp_price.setVisibility(View.GONE);
        } else {
            ctv_rrp_price.setVisibility(View.VISIBLE);
            ctv_rrp_price.setPrefix(ResourceUtils.getString(R.string.rrp_price_prefix));
            ctv_rrp_price.setPrice(rrpPrice, RoundingMode.UP);
            Paint paint = ctv_rrp_price.getPaint();
            paint.setAntiAlias(true);
            // The flag is OR'd into the existing flags, so other paint flags are kept. On a
            // recycled view the strike-through stays set, which only matters while the view is
            // visible.
            paint.setFlags(paint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // The discount badge needs goods that are not of active type "0" and a discount string
        // that is a nonzero number.
        if ("0".equals(goodsBean.goodsActiveType) || !NumberUtils.isNonZeroNumeric(discount)) {
            tv_cutoff.setVisibility(View.GONE);
        } else {
            tv_cutoff.setVisibility(View.VISIBLE);
            tv_cutoff.setText(discount);
        }
        // The tag shows only when prices are not hidden, the tag is non-empty, and it differs from
        // the localized sale tag. Prices inside it are formatted and the result is parsed as HTML.
        if (!hidePrice && !TextUtils.isEmpty(goodsBean.goodsActiveTags) && !ResourceUtils.getString(R.string.tag_sale).equals(goodsBean.goodsActiveTags)) {
            tv_mobile_exclusive.setVisibility(View.VISIBLE);
            tv_mobile_exclusive.setText(Html.fromHtml(TextFormatUtils.formatPricesInText(goodsBean.goodsActiveTags)));
        } else {
            tv_mobile_exclusive.setVisibility(View.GONE);
        }
        // The colour marker appears only when there are at least two grouped goods; a null, empty
        // or one-item list hides it.
        if (goodsBean.getGroupGoodsList() != null && goodsBean.getGroupGoodsList().size() > 1) {
            iv_like.setVisibility(View.VISIBLE);
        } else {
            iv_like.setVisibility(View.GONE);
        }
        // Both click listeners capture this bind's goodsBean and are replaced on every bind, so a
        // recycled view reports its current item. Taps do nothing while listener is null.
        iv_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onGoodsSelected(goodsBean);
                }
            }
        });
        img_picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onGoodsViewClick(view, goodsBean);
                }
            }
        });
        // Theme styling is applied to the discount badge, and only after themeData has loaded with
        // a category section.
        if (themeData != null && themeData.category != null) {
            applyThemeStyle(themeData, tv_cutoff);
        }
    }

    /**
     * item.value must be a GoodsBean. The row shows its image, name and rounded-up shop price.
     */
    public void bindCartItem(BaseViewHolder holder, AdapterBean item) {
        final GoodsBean value = (GoodsBean) item.value;
        String goodsImg = value.getGoodsImg();
        com.fz.imageloader.widget.RatioImageView iv = (RatioImageView) holder.getView(R.id.iv_goods_pic);
        iv.setPlaceholderDrawable(AppUtils.getColorDrawable(getContext(), holder.getAdapterPosition()));
        iv.setImageUrl(goodsImg);
        holder.setText(R.id.tv_title, value.getGoodsName());
        CurrencyTextView tv = holder.getView(R.id.tv_price);
        tv.setPrice(value.getShopPrice(), RoundingMode.UP);
    }

    /**
     * item.value must be an Integer; for example, 3 renders as "3 items".
     */
    public void bindTitleItem(BaseViewHolder holder, AdapterBean item) {
        TextView tv = holder.getView(R.id.tv_title);
        tv.setText(((Integer) item.value).intValue() + " items");
    }

    /**
     * The caller must ensure themeData.category is non-null. Nothing changes unless isShow is "1"
     * (case-insensitive) and an Android section exists. A picture URL takes precedence over a
     * background color; when neither is usable, the background is left as it was.
     */
    public final void applyThemeStyle(ActivityThemeInfo.DataJsonBean themeData, TextView iv_mobile_exclusive) {
        if ("1".equalsIgnoreCase(themeData.category.isShow) && themeData.category.android != null) {
            final ActivityThemeInfo.DataJsonBean.CategoryBean.AndroidCategoryBean androidCategoryBean = themeData.category.android;

            // A blank or invalid text color falls back to white.
            if (!NumberUtils.isBlank(androidCategoryBean.discountFcolor) && ColorUtils.isValidColor(androidCategoryBean.discountFcolor) && iv_mobile_exclusive != null) {
                iv_mobile_exclusive.setTextColor(Color.parseColor(androidCategoryBean.discountFcolor));
            } else {
                iv_mobile_exclusive.setTextColor(ResourceUtils.getColor(R.color.white));
            }
            if (!NumberUtils.isBlank(androidCategoryBean.discountPic)) {
                // The catch covers only building and subscribing the stream. The empty onFailure
                // leaves the background unchanged when the load fails.
                try {
                    // Load the badge background off the main thread
                    RxUtils2.fromCallable(new Callable<Drawable>() {
                        @Override
                        public Drawable call() throws Exception {
                            // try-with-resources closes the network stream after decoding.
                            // createFromStream can return null for data it cannot decode, which
                            // onSuccess checks for.
                            try (InputStream in = new URL(androidCategoryBean.discountPic).openStream()) {
                                return Drawable.createFromStream(in, null);
                            }
                        }
                    })
                            .compose(RxUtils2.ioTransformer())
                            .compose(RxUtils2.mainTransformer())
                            .subscribe(RxUtils2.toObserver(new Callback<Drawable>() {
                                @Override
                                public void onFailure(String errorMessage) {
                                }

                                @Override
                                public void onSuccess(Drawable drawable) {
                                    if (drawable != null && iv_mobile_exclusive != null) {
                                        iv_mobile_exclusive.setBackground(drawable);
                                    }
                                }
                            }));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (!NumberUtils.isBlank(androidCategoryBean.discountBcolor) && ColorUtils.isValidColor(androidCategoryBean.discountBcolor)) {
                if (iv_mobile_exclusive != null) {
                    iv_mobile_exclusive.setBackgroundColor(Color.parseColor(androidCategoryBean.discountBcolor));
                }
            }
        }
    }

    /**
     * Only stores the flag; rows already bound change at their next bind.
     */
    public void setPriceHidden(boolean hidePrice) {
        this.hidePrice = hidePrice;
    }

    public void setCartHidden(boolean hide) {
        hideCart = hide;
    }

    /**
     * A null listener is allowed; taps are then ignored.
     */
    public void setListener(GoodsActionListener listener) {
        this.listener = listener;
    }
}
