/*
 * Shows product cards in a two-column layout. Each bind sizes the image from the screen width at a
 * 3:4 ratio. It then fills the shop price, a struck-through market price, a discount label and an
 * activity tag, and finally asks AppConfigModel for theme info to style the discount label. The
 * theme callback reaches applyThemeCutoff through applyThemeToHolder. That method either keeps the
 * default white-on-red style or applies configured colors or a background image. The image is
 * downloaded off the main thread and applied on it.
 */
package com.ralravo.adapter.product;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralravo.bean.product.GoodsBean;
import com.ralravo.bean.system.ActivityThemeInfo.DataJsonBean;
import com.ralravo.module.wiget.CurrencyTextView;
import com.ralravo.remote.config.RemoteCallback;
import com.ralravo.remote.model.AppConfigModel;
import com.ralravo.utils.AppUtils;
import com.fz.common.utils.ColorUtils;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.utils.RxUtils2;
import com.ralravo.utils.ScreenUtils;
import com.ralravo.utils.StringUtils;
import com.ralravo.utils.TextFormatUtils;
import com.ralravo.view.widget.RatioImageView;
import com.valvato.app.ralravo.R;

import app.settings.Callback;

import ui.EntityRecyclerAdapter;

import java.io.InputStream;
import java.math.RoundingMode;
import java.net.URL;
import java.util.concurrent.Callable;

public class NormalProductAdapter extends EntityRecyclerAdapter<GoodsBean> {

    public NormalProductAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public void bindView(RecyclerItemHolder itemHolder, int itemViewType, int position) {
        // A null holder or item returns early, leaving the row as last bound.
        if (itemHolder == null) {
            return;
        }
        GoodsBean goodsBean = getItem(position);
        if (goodsBean == null) {
            return;
        }
        ProductViewHolder holder = (ProductViewHolder) itemHolder;
        // Any exception while binding is printed, and the remaining steps for this row are
        // skipped.
        try {
            String discount = goodsBean.getDiscount();
            double marketPrice = goodsBean.getMarketPrice();
            //加载图片
            holder.ivProductImage.setPlaceholderDrawable(AppUtils.getColorDrawable(context, position));
            // Two columns share the width left after three gutters. Example: a 1080 px screen with
            // a 36 px gutter gives (1080 - 108) / 2 = 486 px wide. The height is then 486 * 4 / 3
            // = 648 px, with integer division at each step.
            int width = (ScreenUtils.getScreenWidth() - ResourceUtils.getDimensionPixelSize(R.dimen._12sdp) * 3) / 2;
            int height = width * 4 / 3;
            // The existing layout params are changed in place, and the same size is passed to
            // loadImage.
            ViewGroup.LayoutParams params = holder.ivProductImage.getLayoutParams();
            params.width = width;
            params.height = height;
            holder.ivProductImage.loadImage(goodsBean.goodsImg, width, height);
            //显示商品价格
            holder.tvShopPrice.setAmount(goodsBean.getShopPrice(), RoundingMode.UP);
            //市场价不大于0时不显示
            if ("0".equals(goodsBean.goodsActiveType) || marketPrice <= 0) {
                holder.tvMarketPrice.setVisibility(View.GONE);
            } else {
                holder.tvMarketPrice.setVisibility(View.VISIBLE);
                holder.tvMarketPrice.setPrefix(ResourceUtils.getString(R.string.rrp_price_prefix));
                holder.tvMarketPrice.setAmount(marketPrice, RoundingMode.UP);
                Paint p = holder.tvMarketPrice.getPaint();
                p.setAntiAlias(true);
                // OR-ing keeps the paint's current flags and adds the strike-through.
                p.setFlags(p.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            //显示商品折扣
            if (!"0".equals(goodsBean.goodsActiveType)
                    && StringUtils.isNonZeroNumeric(discount)) {
                holder.tvCutoff.setVisibility(View.VISIBLE);
                holder.tvCutoff.setText(discount);
            } else {
                holder.tvCutoff.setVisibility(View.GONE);
            }

            //显示商品类型标签
            //特卖标签不显示
            if (TextUtils.isEmpty(goodsBean.goodsActiveTags)
                    || ResourceUtils.getString(R.string.tag_sale).equals(goodsBean.goodsActiveTags)) {
                holder.ivMobileExclusive.setVisibility(View.GONE);
            } else {
                holder.ivMobileExclusive.setVisibility(View.VISIBLE);
                String tagValue = goodsBean.goodsActiveTags;
                // Prices inside the tag text are formatted first; the result is then rendered as
                // HTML.
                tagValue = TextFormatUtils.formatPricesInText(tagValue);
                holder.ivMobileExclusive.setText(Html.fromHtml(tagValue));
            }

            // Theme info is requested on every bind, and the callback captures this holder. On
            // error, null is passed so the label falls back to the default style.
            AppConfigModel.getInstance().loadThemeInfo(new RemoteCallback<DataJsonBean>() {
                @Override
                public void onNext(DataJsonBean dataJsonBean) {
                    if (dataJsonBean != null) {
                        applyThemeToHolder(NormalProductAdapter.this, dataJsonBean, holder);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    applyThemeToHolder(NormalProductAdapter.this, null, holder);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerItemHolder createHolder(View layoutView, int viewType) {
        return new ProductViewHolder(layoutView);
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_similar_adapter;
    }

    /**
     * A static bridge that lets the anonymous callback reach the adapter's instance method.
     */
    public static void applyThemeToHolder(NormalProductAdapter adapter, DataJsonBean data, ProductViewHolder holder) {
        adapter.applyThemeCutoff(data, holder);
    }

    //根据配置的样式更新折扣标签
    public final void applyThemeCutoff(DataJsonBean data, ProductViewHolder holder) {
        if(holder == null){
            return;
        }
        // Missing data or category gives the default white text on the red rounded background.
        if (data == null || data.category == null) {
            holder.tvCutoff.setTextColor(ResourceUtils.getColor(R.color.white));
            holder.tvCutoff.setBackgroundResource(R.drawable.share_round_price_red);
            return;
        }
        // The theme applies only when isShow is "1", compared case-insensitively; any other value
        // keeps the default style.
        if (!"1".equalsIgnoreCase(data.category.isShow)) {
            holder.tvCutoff.setTextColor(ResourceUtils.getColor(R.color.white));
            holder.tvCutoff.setBackgroundResource(R.drawable.share_round_price_red);
            return;
        }

        DataJsonBean.CategoryBean.AndroidCategoryBean android = data.category.android;
        if (android == null) {
            holder.tvCutoff.setTextColor(ResourceUtils.getColor(R.color.white));
            holder.tvCutoff.setBackgroundResource(R.drawable.share_round_price_red);
            return;
        }

        //设置折扣率文字颜色
        if (!StringUtils.isBlank(android.discountFcolor) && ColorUtils.isValidColor(android.discountFcolor)
                && holder.tvCutoff != null) {
            holder.tvCutoff.setTextColor(Color.parseColor(android.discountFcolor));
        } else {
            holder.tvCutoff.setTextColor(ResourceUtils.getColor(R.color.white));
        }

        //通过背景图设置折扣标签
        if (!StringUtils.isBlank(android.discountPic)) {
            try {
                RxUtils2
                        .fromCallable(new Callable<Drawable>() {
                            @Override
                            public Drawable call() throws Exception {
                                // The stream is closed by try-with-resources. createFromStream can
                                // return null, which onSuccess checks for.
                                try (InputStream in = new URL(android.discountPic).openStream()) {
                                    return Drawable.createFromStream(in, null);
                                }
                            }
                        })
                        .compose(RxUtils2.ioTransformer())
                        .compose(RxUtils2.mainTransformer())
                        .subscribe(RxUtils2.toObserver(new Callback<Drawable>() {
                            @Override
                            public void onSuccess(Drawable drawable) {
                                if (drawable != null && holder.tvCutoff != null) {
                                    holder.tvCutoff.setBackground(drawable);
                                }
                            }

                            @Override
                            public void onFailure(String message) {
                            }
                        }));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Without an image, a valid configured color becomes the background; otherwise the red
            // rounded drawable is used.
            if (!StringUtils.isBlank(android.discountBcolor) && ColorUtils.isValidColor(android.discountBcolor)
                    && holder.tvCutoff != null) {
                holder.tvCutoff.setBackgroundColor(Color.parseColor(android.discountBcolor));
            } else {
                holder.tvCutoff.setBackgroundResource(R.drawable.share_round_price_red);
            }
        }
    }

    /**
     * Views are injected by ButterKnife in the constructor through the generated ProductViewHolder
     * binding.
     */
    public static class ProductViewHolder extends RecyclerItemHolder {

        @BindView(R.id.iv_product_image)
        RatioImageView ivProductImage;

        @BindView(R.id.tv_shop_price)
        CurrencyTextView tvShopPrice;

        @BindView(R.id.tv_cutoff)
        TextView tvCutoff;

        @BindView(R.id.tv_market_price)
        CurrencyTextView tvMarketPrice;

        @BindView(R.id.iv_mobile_exclusive)
        TextView ivMobileExclusive;

        @BindView(R.id.rl_content)
        RelativeLayout rlContent;

        public ProductViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
