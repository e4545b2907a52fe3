/*
 * Binds recommended products for a live stream into a two-column grid. Each cell sizes its cover
 * image from the screen width and shows the sale price. The struck-through market price and the
 * discount appear only when the item's active type is not "0". An active tag is shown as HTML
 * unless it is empty or equal to the sale tag string, and a colour marker appears when the item
 * groups more than one variant. Clicks on the content area, the image and the cart button are
 * registered as child clicks for the owner to handle.
 */
package com.ralravo.module.live.adapter;

import android.graphics.Paint;
import android.text.Html;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralravo.module.live.data.CommunityLiveItemsBean;
import com.ralravo.module.wiget.CurrencyTextView;
import com.ralravo.view.widget.RatioImageView;
import com.valvato.app.ralravo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

import app.common.util.PlaceholderDrawableFactory;
import com.ralravo.utils.NumberUtil;
import com.ralravo.utils.ResourceUtils;
import app.common.util.ScreenUtils2;
import com.ralravo.utils.StringUtils;
import app.core.util.StringEmptyUtils;

import java.math.RoundingMode;
import java.util.ArrayList;

/**
 * 直播商品推荐适配器
 */
public class ListDetailsItemAdapter extends BaseQuickAdapter<CommunityLiveItemsBean.GoodsBean, BaseViewHolder> {
    /**
     * Read once in the constructor; together with itemSpacing it fixes every cell's size.
     */
    public int screenWidth;
    public int itemSpacing;

    public ListDetailsItemAdapter() {
        // Starts with an empty, mutable list.
        super(R.layout.community_item_live_details_item, new ArrayList<>());
        screenWidth = ScreenUtils2.getScreenWidth();
        itemSpacing = ResourceUtils.getDimensionPixelSize(R.dimen.dp_12);
    }

    @Override
    public void convert(BaseViewHolder helper, CommunityLiveItemsBean.GoodsBean item) {
        RatioImageView imgCover = helper.getView(R.id.iv_product_image);
        com.ralravo.module.wiget.CurrencyTextView tvShopPrice = helper.getView(R.id.tv_shop_price);
        TextView tvDiscount = helper.getView(R.id.tv_cutoff);
        com.ralravo.module.wiget.CurrencyTextView tvMarketPrice = helper.getView(R.id.tv_market_price);
        TextView tvMobileExclusive = helper.getView(R.id.iv_mobile_exclusive);
        RelativeLayout contentLayout = helper.getView(R.id.rl_content);
        ImageView mCartImgBtn = helper.getView(R.id.img_cart);
        mCartImgBtn.setVisibility(View.VISIBLE);
        ImageView ivColorShow = helper.getView(R.id.img_color_show);
        imgCover.setPlaceholderDrawable(PlaceholderDrawableFactory.create(mContext, helper.getAdapterPosition()));
        // Three gaps (left, middle and right) are removed and the rest is split in two, then the
        // height is set to 4/3 of the width. With a 1080 px screen and 36 px spacing: (1080 − 108)
        // / 2 = 486 wide and 648 high.
        int width = (int) ((screenWidth - itemSpacing * 3) / 2f);
        int height = (int) (width * 4f / 3f);
        ViewGroup.LayoutParams layoutParams = imgCover.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        // Loads the image at the computed size so the request matches the cell.
        imgCover.loadImage(item.getGoodsImg(), width, height);
        String discount = item.getDiscount();// 折扣
        // 划线价
        double originalPrice = NumberUtil.toDouble(StringUtils.isNotEmpty(item.getMarketPrice()) ? item.getMarketPrice() : "0");
        // 售价
        double price = NumberUtil.toDouble(StringUtils.isNotEmpty(item.getShopPrice()) ? item.getShopPrice() : "0");
        // An empty market or shop price string is read as "0". The sale price then shows 0, and
        // the market price row is hidden.
        tvShopPrice.setPrice(price, RoundingMode.UP);

        // A null goodsActiveType is not equal to "0", so it counts as active here. The
        // strike-through flag is OR-ed into the paint's existing flags.
        if (!"0".equals(item.goodsActiveType) && originalPrice > 0) {
            tvMarketPrice.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvMarketPrice, View.VISIBLE);
            tvMarketPrice.setPrefix(ResourceUtils.getString(R.string.rrp_price_prefix));
            tvMarketPrice.setPrice(originalPrice, RoundingMode.UP);
            TextPaint textPaint = tvMarketPrice.getPaint();
            textPaint.setAntiAlias(true);
            textPaint.setFlags(textPaint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            tvMarketPrice.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvMarketPrice, View.GONE);
        }

        // Uses the same active-type rule as the market price, plus a non-empty discount string.
        if (!"0".equals(item.goodsActiveType) && StringEmptyUtils.isNotEmpty(discount)) {
            tvDiscount.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvDiscount, View.VISIBLE);
            tvDiscount.setText(discount);
        } else {
            tvDiscount.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvDiscount, View.GONE);
        }

        // Compares against the localized sale tag string, so only tags other than that one are
        // shown.
        if (TextUtils.isEmpty(item.goodsActiveTags)
                || ResourceUtils.getString(R.string.tag_sale).equals(item.goodsActiveTags)) {
            tvMobileExclusive.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvMobileExclusive, View.GONE);
        } else {
            tvMobileExclusive.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvMobileExclusive, View.VISIBLE);
            tvMobileExclusive.setText(Html.fromHtml(StringUtils.formatHtml(item.goodsActiveTags)));
        }

        // A null list, or a list of one, hides the colour marker.
        if (item.getGroupGoodsList() != null && item.getGroupGoodsList().size() > 1) {
            ivColorShow.setVisibility(View.VISIBLE);
        } else {
            ivColorShow.setVisibility(View.GONE);
        }
        // These are registered on every bind. The adapter's child-click listener receives these
        // view ids to tell the three targets apart.
        helper.addOnClickListener(R.id.rl_content);
        helper.addOnClickListener(R.id.iv_product_image);
        helper.addOnClickListener(R.id.img_cart);
    }
}
