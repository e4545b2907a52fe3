/*
 * Binds recommended goods into thumbnails sized four to a row and opens the product page when one
 * is tapped. GBBaseBindAdapter routes items of type 0 to itemProductLayout through its @BindItem
 * annotation. The adapter starts with an empty list, and the stored activity serves as both the
 * context for placeholders and the source for navigation.
 */
package com.ralravo.module.home.item;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralravo.bean.product.AdapterBean;
import com.ralravo.module.home.entity.HomeRecommendGoodsEntity;
import com.ralravo.module.product.ProductDetailActivity;
import com.ralravo.view.widget.RatioImageView;
import com.gb.bind.adapter.GBBaseBindAdapter;
import com.gb.bind.annotations.BindItem;
import com.valvato.app.ralravo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

import app.common.util.PlaceholderDrawableFactory;
import com.ralravo.utils.ResourceUtils;
import app.common.util.ScreenUtils2;

import java.util.ArrayList;

/**
 * 主页为你推荐
 *
 */
public class HomeRecommendGoodsDialogAdapter extends GBBaseBindAdapter<AdapterBean, BaseViewHolder> {

    public Activity activity;
    public int screenWidth;
    public int smallMargin;
    public int largeMargin;

    public HomeRecommendGoodsDialogAdapter(Activity activity) {
        super(new ArrayList<>());
        this.activity = activity;
        screenWidth = ScreenUtils2.getScreenWidth();
        //商品间的间距
        smallMargin = ResourceUtils.getDimensionPixelSize(R.dimen._4sdp);
        //item边节距
        largeMargin = ResourceUtils.getDimensionPixelSize(R.dimen._30sdp);
    }

    /**
     * Reports the lambda click to the GrowingIO agent, then starts the detail page with the tapped
     * image view, the goods id and image, and the "home_recommend" source.
     */
    private void openGoodsDetail(RatioImageView cimgurl, HomeRecommendGoodsEntity.RecommendGoodsEntity goodsItem, View v) {
        VdsAgent.lambdaOnClick(v);
        ProductDetailActivity.startDetail(activity, cimgurl, goodsItem.goods_id, goodsItem.goods_img_list, "home_recommend");
    }

    @BindItem(layout = 2131493301, type = 0)
    public void itemProductLayout(BaseViewHolder helper, AdapterBean item) {
        RatioImageView cimgurl = helper.getView(R.id.iv_product_image);
        // item.value must be a RecommendGoodsEntity or the cast throws.
        HomeRecommendGoodsEntity.RecommendGoodsEntity goodsItem = (HomeRecommendGoodsEntity.RecommendGoodsEntity) item.value;
        cimgurl.setPlaceholderDrawable(PlaceholderDrawableFactory.getPlaceholder(activity, helper.getAdapterPosition()));

        //获得宽度
        int itemSpace = (screenWidth - largeMargin * 2) - (smallMargin * 3);
        int itemWidth = itemSpace / 4;
        int itemHeight = itemWidth * 4 / 3;
        ViewGroup.LayoutParams imgUrlLayout = cimgurl.getLayoutParams();
        imgUrlLayout.width = itemWidth;
        imgUrlLayout.height = itemHeight;

        cimgurl.loadImage(goodsItem.goods_img_list, itemWidth, itemHeight);

        cimgurl.setOnClickListener(v -> openGoodsDetail(cimgurl, goodsItem, v));
    }
}
