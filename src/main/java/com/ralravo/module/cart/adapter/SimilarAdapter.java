/*
 * Binds a similar-products screen made of three kinds of SimilarItem: a main product (type 1),
 * product cards (type 2) and an item-count header (type 3). Each binder method is tied to its
 * layout and type by @BindItem, and each casts SimilarItem.data to the payload that type carries.
 * Price, discount and promotion-tag visibility for each card are derived from the
 * RecommandProductBean fields. formatDiscount turns the raw discount into its label.
 */
package com.ralravo.module.cart.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralravo.bean.cart.RecommandProductBean;
import com.ralravo.module.wiget.CurrencyTextView;
import com.ralravo.view.widget.RatioImageView;
import com.gb.bind.adapter.GBBaseBindAdapter;
import com.gb.bind.annotations.BindItem;
import com.valvato.app.ralravo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

import com.ralravo.utils.NumberFormatUtils;
import app.common.util.PlaceholderDrawableFactory;
import com.ralravo.utils.ResourceUtils;
import app.common.util.ScreenUtils2;
import com.ralravo.utils.StringUtils;
import app.base.util.StringValidator;

import app.base.module.cart.similar.SimilarItem;

import java.math.RoundingMode;
import java.util.List;

public class SimilarAdapter extends GBBaseBindAdapter<SimilarItem, BaseViewHolder> {
    /**
     * Used to build the position-based placeholder drawables for product images.
     */
    public Context context;

    public SimilarAdapter(Context context, List<SimilarItem> data) {
        super(data);
        this.context = context;
    }

    /**
     * For type 3, data must be a List, or null. The title reads its size plus " items": a null
     * list gives "0 items" and a five-element list gives "5 items". The title's top margin is also
     * set to 12sdp.
     */
    @BindItem(layout = R.layout.item_textview_pre, type = 3)
    public void GoodsTotal(BaseViewHolder baseViewHolder, SimilarItem similarItem) {
        List data = (List) similarItem.data;
        String text = (data == null ? 0 : data.size()) + " items";
        TextView textView = baseViewHolder.getView(R.id.tv_title);
        textView.setText(text);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
        params.topMargin = ResourceUtils.getDimen(R.dimen._12sdp);
    }

    //general goods presentation
    @BindItem(layout = R.layout.item_watch_history, type = 2)
    public void NormalGood(BaseViewHolder baseViewHolder, SimilarItem similarItem) {
        // For type 2, data must be a RecommandProductBean. Each visibility change is mirrored to
        // VdsAgent.
        CurrencyTextView shopPriceView = baseViewHolder.getView(R.id.tv_shop_price);
        CurrencyTextView marketPriceView = baseViewHolder.getView(R.id.tv_market_price);
        TextView tvCutOff = baseViewHolder.getView(R.id.tv_cutoff);
        TextView mobileExclusive = baseViewHolder.getView(R.id.iv_mobile_exclusive);

        RecommandProductBean data = (RecommandProductBean) similarItem.data;
        RatioImageView iv_product_image = baseViewHolder.getView(R.id.iv_product_image);
        // 根据屏幕宽度计算图片尺寸
        int width = (ScreenUtils2.getScreenWidth() - ResourceUtils.getDimen(R.dimen._12sdp) * 3) / 2;
        // The width fits two columns with three 12sdp gaps, and the height keeps a 3:4
        // width-to-height ratio. For example, a 1080 px screen with 36 px gaps gives (1080 - 108)
        // / 2 = 486 px wide and 486 * 4 / 3 = 648 px high.
        int height = width * 4 / 3;
        ViewGroup.LayoutParams layoutParams = iv_product_image.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        iv_product_image.setPlaceholderDrawable(PlaceholderDrawableFactory.create(context, baseViewHolder.getAdapterPosition()));
        iv_product_image.loadImage(data.goodsImg, width, height);
        shopPriceView.setPrice(data.shopPrice, RoundingMode.UP);

        // The crossed-out market price appears only when goodsActiveType is not "0" and
        // marketPrice is non-zero. It then gets the RRP prefix and the market-price style. In
        // every other case the view is GONE.
        if (!"0".equals(data.goodsActiveType)
                && 0 != data.marketPrice) {
            marketPriceView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(marketPriceView, View.VISIBLE);
            marketPriceView.setPrefix(ResourceUtils.getString(R.string.rrp_price_prefix));
            marketPriceView.setPrice(data.marketPrice, RoundingMode.UP);
            marketPriceView.applyMarketPriceStyle();
        } else {

            marketPriceView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(marketPriceView, View.GONE);
        }

        // A zero discount hides the cut-off label. Any other value is turned into a string and
        // passed through formatDiscount.
        if (data.discount == 0) {
            tvCutOff.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvCutOff, View.GONE);
        } else {
            tvCutOff.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvCutOff, View.VISIBLE);
            tvCutOff.setText(formatDiscount(data.discount + ""));
        }
        // Active types "5" and "0" never show the promotion tag. Other types show it only when
        // goodsActiveTags is non-empty, converted by StringUtils.toHtml and rendered through
        // Html.fromHtml.
        if ("5".equals(data.goodsActiveType)
                || "0".equals(data.goodsActiveType)) {

            mobileExclusive.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mobileExclusive, View.GONE);

        } else {
            if (!TextUtils.isEmpty(data.goodsActiveTags)) {
                mobileExclusive.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mobileExclusive, View.VISIBLE);
                mobileExclusive.setText(Html.fromHtml(StringUtils.toHtml(data.goodsActiveTags)));
            } else {

                mobileExclusive.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mobileExclusive, View.GONE);
            }

        }
    }

    /**
     * Returns "-" + discount, adding "%" only when it is missing. For example, "30" gives "-30%"
     * and "30%" also gives "-30%". An empty value or "0" gives an empty string.
     */
    public String formatDiscount(String discount) {
        if (!StringValidator.isEmpty(discount) && !"0".equals(discount)) {
            return discount.endsWith("%") ? ("-" + discount) : "-" + discount + "%";
        } else {
            return "";
        }
    }

    //main good
    @BindItem(layout = R.layout.item_present_good, type = 1)
    public void headGood(BaseViewHolder baseViewHolder, SimilarItem similarItem) {
        // For type 1, data must be a RecommandProductBean. The cell shows the product's name,
        // price and image.
        RecommandProductBean data = (RecommandProductBean) similarItem.data;
        baseViewHolder.setText(R.id.tv_good_title, data.goodsName);
        CurrencyTextView ct_good_price = baseViewHolder.getView(R.id.ct_good_price);
        ct_good_price.setPrice(data.shopPrice, RoundingMode.UP);
        RatioImageView img_useless_good = baseViewHolder.getView(R.id.img_useless_good);
        img_useless_good.setPlaceholderDrawable(PlaceholderDrawableFactory.create(context, baseViewHolder.getAdapterPosition()));
        img_useless_good.setUrl(data.goodsImg);
        // With BaseViewHolder.setGone, true makes the view VISIBLE. So the out-of-stock label
        // shows only when goodsNumber converts to 0 and is hidden otherwise.
        if (NumberFormatUtils.toInteger(data.goodsNumber).intValue() == 0) {
            baseViewHolder.setGone(R.id.tv_sold_out, true);
            baseViewHolder.setText(R.id.tv_sold_out, R.string.text_out_of_stock);
        } else {
            baseViewHolder.setGone(R.id.tv_sold_out, false);
        }
    }
}
