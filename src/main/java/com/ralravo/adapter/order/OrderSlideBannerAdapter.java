/*
 * Shows cart goods as a horizontal strip of fixed-width thumbnails, each with its quantity, sized
 * so four and a half items fit across the screen. The constructor reads the spacing and padding
 * dimensions once, and convert uses them for every row. onClick opens the product page for a view
 * tagged with a CartGoods.
 */
package com.ralravo.adapter.order;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralravo.bean.cart.CartGoods;
import com.ralravo.module.product.ProductDetailActivity;
import com.ralravo.view.widget.RatioImageView;
import com.valvato.app.ralravo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import app.common.util.PlaceholderDrawableFactory;
import com.ralravo.utils.ResourceUtils;
import app.common.util.ScreenUtils2;

import java.util.List;

public class OrderSlideBannerAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> implements View.OnClickListener {

    public Context context;
    //ItemView之间的间距
    public int itemSpacing = 0;
    /**
     * Outer padding on each side of the strip; together with itemSpacing it is subtracted from the
     * screen width before that width is divided among the items.
     */
    public int sidePadding = 0;


    public OrderSlideBannerAdapter(Context context, List<T> data) {
        super(R.layout.order_slide_banner_item, data);
        this.context = context;
        itemSpacing = ResourceUtils.getDimension(R.dimen._12sdp);
        sidePadding = ResourceUtils.getDimension(R.dimen._16sdp);
    }


    @Override
    public void convert(BaseViewHolder helper, T item) {

        try {
            RatioImageView imageView = (RatioImageView)helper.getView(R.id.iv_banner);
            // A non-CartGoods item throws here and is caught below, so the row keeps whatever it
            // showed before.
            CartGoods goods = (CartGoods)item;
            //根据屏幕宽度算出自适应图片宽度,一屏显示4.5张
            int imgWidth = (int)((ScreenUtils2.getScreenWidth()-4*itemSpacing-2*sidePadding)/4.5);
            // The width from the line above leaves room for four gaps and two side paddings,
            // shares the rest among 4.5 items and truncates to int. A 1080 px screen with 36 px
            // spacing and 48 px padding gives (1080 - 144 - 96) / 4.5 = 186; the count label gets
            // the same width so it lines up.
            imageView.getLayoutParams().width = imgWidth;
            //设置默认的占位Drawable
            imageView.setPlaceholderDrawable(PlaceholderDrawableFactory.getPlaceholderDrawable(context, helper.getAdapterPosition()));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            //设置图片资源
            imageView.loadImage(goods.goodsImg, imgWidth, ResourceUtils.getDimension(R.dimen._72sdp));

            RelativeLayout rl_item_view = (RelativeLayout)helper.getView(R.id.rl_item_view);
            View viewItemCount = helper.getView(R.id.text_item_count);
            viewItemCount.getLayoutParams().width = imgWidth;
            helper.setText(R.id.text_item_count,"X"+goods.goodsCartNum);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Only a view tagged with a CartGoods under this key navigates; any other tag, or no tag,
        // is ignored.
        Object tagData = v.getTag(R.id.recycler_view_item_id);

        //进入商品详情页
        if (tagData != null) {

            if (tagData instanceof CartGoods) {
                CartGoods item = (CartGoods)v.getTag(R.id.recycler_view_item_id);
                ProductDetailActivity.start(context, item.goodsId, item.goodsImg);
            }
        }
    }


}
