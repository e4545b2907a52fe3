/*
 * Shows category banners as a list where each row has an image and a name view sized to match it.
 * On API 21 and later both views get transition names built from the id in the banner's URL.
 */
package com.ralravo.adapter.product;

import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralravo.R;
import com.ralravo.adapter.base.BaseListAdapter;
import com.ralravo.bean.product.BannerBean;
import com.ralravo.util.UrlUtils;
import com.ralravo.view.widget.photoview.CustomDraweeView;

/**
 * 分类banner列表
 */

public class CategoryBannerAdapter extends BaseListAdapter<BannerBean> {

    private int itemHeight;
    private int itemWidth;

    @Override
    protected BaseViewHolder createViewHolder(View itemView, int viewType) {
        return new CategoryBannerViewHolder(itemView);
    }

    @Override
    protected void bindViewHolder(BaseViewHolder holder, int viewType, final int position) {
        final CategoryBannerViewHolder bannerHolder = (CategoryBannerViewHolder) holder;
        final BannerBean banner = getItem(position);
        bannerHolder.cdvCategoryImg.setImageSize(itemWidth, itemHeight);
        bannerHolder.cdvCategoryImg.setRemoteImageUrl(banner.getImage());
        bannerHolder.tvCategoryName.setText(banner.getName());
        // The name view gets the same itemWidth and itemHeight as the image; FrameLayout params
        // assume its parent is a FrameLayout.
        bannerHolder.tvCategoryName.setLayoutParams(
                new FrameLayout.LayoutParams(itemWidth,
                        itemHeight));
        // setTransitionName exists only from Lollipop on. The names join a fixed prefix with the
        // URL id, so two banners with the same URL id get the same names.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            bannerHolder.cdvCategoryImg.setTransitionName(
                    "categoryImage-" + UrlUtils.getUrlId(banner.getUrl()));
            bannerHolder.tvCategoryName.setTransitionName(
                    "categoryItem-" + UrlUtils.getUrlId(banner.getUrl()));
        }
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.item_category_banner_layout;
    }

    protected CategoryBannerAdapter() {
        super(null);
    }

    public CategoryBannerAdapter(android.content.Context context) {
        super(context);
    }

    static class CategoryBannerViewHolder extends BaseViewHolder {
        @BindView(R.id.cdv_category_img)
        CustomDraweeView cdvCategoryImg;
        @BindView(R.id.tv_category_name)
        TextView tvCategoryName;

        CategoryBannerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
