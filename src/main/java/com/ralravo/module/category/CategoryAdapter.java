/*
 * A two-type list adapter for a category page. Type 1 items show as a banner image whose height
 * follows the item's image proportions, and type 2 items show as square product tiles with a
 * caption. Clicks on either type go to onBannerClick. It opens the item's target through
 * openCategoryBanner, records a promotion impression, and then sends a click event through
 * trackImpression. Banner and tile widths are computed once from the screen width in the
 * constructor. setCategoryInfo should run before any click, because parentPath feeds the
 * breadcrumb and every analytics event.
 */
package com.ralravo.module.category;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralravo.bean.product.BannerBean;
import com.ralravo.deeplink.DeepLinkLauncher;
import com.ralravo.statistics.googleanalytics.EcommerceTracker;
import com.ralravo.utils.AppUtils;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.utils.ScreenUtils;
import com.ralravo.view.widget.RatioImageView;
import com.ralravo.view.widget.ThrottledClickListener;
import com.valvato.app.ralravo.R;

import java.util.List;

import analytics.AnalyticsEvents;
import app.model.ItemHolder;

public class CategoryAdapter extends BaseMultiItemQuickAdapter<ItemHolder, BaseViewHolder> {
    public Context context;
    public int bannerWidth;
    public int productWidth;
    public String categoryName;
    public String parentPath;

    public CategoryAdapter(Context context, List<ItemHolder> list) {
        super(list);
        this.context = context;
        // The banner column takes 70% of the screen width with integer math: a 1080 px screen
        // gives 1080 * 7 / 10 = 756.
        bannerWidth = ScreenUtils.getScreenWidth() * 7 / 10;
        // Three tiles share the banner width after four dp_12 gaps are taken off. For example,
        // with dp_12 = 36 px, (756 - 144) / 3 = 204 px per tile.
        productWidth = (bannerWidth - ResourceUtils.getDimen(R.dimen.dp_12) * 4) / 3;
        // These type numbers must match the cases in convert; an item of any other type gets its
        // layout but is never bound.
        addItemType(1, R.layout.item_category_top_banner);
        addItemType(2, R.layout.item_category_product);
    }

    public void setCategoryInfo(String parentName, String parentPath) {
        this.categoryName = parentName;
        this.parentPath = parentPath;
    }

    @Override
    public void convert(BaseViewHolder helper, ItemHolder item) {
        switch (item.getItemType()) {
            case 1:
                bindBanner(helper, item);
                break;
            case 2:
                bindProduct(helper, item);
                break;
        }
    }

    public final void bindBanner(BaseViewHolder helper, ItemHolder item) {
        if (helper == null) {
            return;
        }
        RatioImageView imageView = helper.getView(R.id.iv_banner);
        // A missing payload hides the image so an empty banner cell collapses instead of showing a
        // stale picture from a recycled holder.
        if (item != null && item.payload != null) {
            imageView.setVisibility(View.VISIBLE);
            try {
                // The payload is cast without a check; a payload of another class throws
                // ClassCastException, which the catch below prints, leaving the image unbound.
                final NavigationBean.NavigationChildBean clickBean = (NavigationBean.NavigationChildBean) item.payload;
                // The image is inset by one dp_12 margin on each side of the banner column.
                int width = bannerWidth - ResourceUtils.getDimen(R.dimen.dp_12) * 2;
                int imgWidth = clickBean.getImgWidth();
                int imgHeight = clickBean.getImgHeight();
                int height;
                if (imgWidth > 0 && imgHeight > 0) {
                    // The height keeps the source aspect ratio. For example, width 684 with a 750
                    // x 300 image gives 684 * 300 / 750 = 273.6, truncated to 273.
                    height = (int) (width * imgHeight * 1f / imgWidth);
                } else {
                    // Without both dimensions the banner falls back to a square.
                    height = width;
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
                imageView.setLayoutParams(params);
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                // The placeholder colour is picked from the adapter position, so neighbouring
                // cells get their own placeholder.
                imageView.setPlaceholderDrawable(AppUtils.getColorDrawable(context, helper.getAdapterPosition()));
                imageView.setImageUrl(clickBean.getNavImage());
                imageView.setOnClickListener(new ThrottledClickListener() {
                    @Override
                    public void onSafeClick(View v) {
                        onBannerClick(clickBean);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    public final void bindProduct(BaseViewHolder helper, ItemHolder item) {
        // Only a null item is guarded; a null payload reaches the cast and the getters and is
        // caught as an exception below.
        if (item == null) {
            return;
        }
        try {
            final NavigationBean.NavigationChildBean clickBean = (NavigationBean.NavigationChildBean) item.payload;
            RelativeLayout rlGroup = helper.getView(R.id.rl_cate_group);
            RatioImageView imageView = helper.getView(R.id.iv_cart_recommend);
            // Tiles are forced square at the width computed in the constructor.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(productWidth, productWidth);
            imageView.setLayoutParams(params);
            imageView.setPlaceholderDrawable(AppUtils.getColorDrawable(context, helper.getAdapterPosition()));
            imageView.setUrl(clickBean.getNavImage());
            helper.setText(R.id.tv_cart_recommend_price, clickBean.getNavName());
            // The whole tile group takes the click, not only the image, and it runs the same path
            // as a banner click.
            rlGroup.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onSafeClick(View v) {
                    onBannerClick(clickBean);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void onBannerClick(NavigationBean.NavigationChildBean clickBean) {
        if (clickBean == null) {
            return;
        }
        try {
            // Navigation runs before tracking, so an exception while launching skips both
            // analytics calls; the catch only prints it.
            openCategoryBanner(clickBean);
            // A promotion impression is sent on click, with a fixed creative tag and slot "1" for
            // every item.
            EcommerceTracker.getInstance().trackPromotionImpression(getContext(), clickBean.getNavName(),
                    "impression_Category_header_banner1_", clickBean.getNavImage(), "1");

            // The event is sent with isClick set to true, which picks the click variant of the
            // category event names.
            trackImpression(clickBean, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报入口的曝光或点击事件
     */
    public void trackImpression(NavigationBean.NavigationChildBean clickBean, boolean isClick) {
        if (clickBean == null) {
            return;
        }
        String eventName = null;
        String actionUrl = null;
        // The action type picks the event name. Types 3, 4 and 2 also send the action URL, while
        // type 11 and all other types send a null URL. Only type 2 tells clicks from impressions
        // and virtual from real categories.
        switch (clickBean.getActionType()) {
            case 3:
                actionUrl = clickBean.getActionUrl();
                eventName = "product_impression";
                break;
            case 4:
                actionUrl = clickBean.getActionUrl();
                eventName = "search_impression";
                break;
            case 11:
                eventName = "cart_impression";
                break;
            case 2:
                if (isClick) {
                    eventName = isVirtualCategory(clickBean) ? "Vitural_Catentrance_click" : "Real_Catentrance_click";
                } else {
                    eventName = isVirtualCategory(clickBean) ? "Vitural_Catentrance_impression" : "Real_Catentrance_impression";
                }
                actionUrl = clickBean.getActionUrl();
                break;
            default:
                eventName = "other_impression";
        }

        // Every event carries the action type, a fixed 2, and parentPath, which stays null until
        // setCategoryInfo is called.
        AnalyticsEvents.sendLoginEvent(isClick, eventName, actionUrl, clickBean.getNavName(), clickBean.getActionType(), 2, parentPath);
    }

    /**
     * 是否虚拟分类--分类id小于等于0代表虚拟分类
     */
    public boolean isVirtualCategory(NavigationBean.NavigationChildBean clickBean) {
        if (clickBean != null) {
            try {
                // The action URL is read as a category id. For example, "0" or "-3" counts as
                // virtual, while "25" does not. A null or non-numeric URL throws
                // NumberFormatException, which is caught, so the result is false.
                int cateId = Integer.parseInt(clickBean.getActionUrl());
                return cateId <= 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public void openCategoryBanner(NavigationBean.NavigationChildBean clickBean) {
        if (clickBean != null) {
            BannerBean data = new BannerBean();
            data.setActionType(clickBean.getActionType());
            data.setUrl(clickBean.getActionUrl());
            String categoryName;
            // For action types 2 and 13, an empty nav name falls back to the parent path as the
            // page title; other types pass the nav name even when it is empty.
            if (clickBean.getActionType() == 2 || clickBean.getActionType() == 13) {
                categoryName = TextUtils.isEmpty(clickBean.getNavName()) ? this.parentPath : clickBean.getNavName();
            } else {
                categoryName = clickBean.getNavName();
            }
            data.setName(categoryName);
            // 面包屑
            data.setCateParentPath(parentPath + ";" + clickBean.getNavName());
            DeepLinkLauncher.launchBanner(getContext(), null, 0, data);
            AnalyticsEvents.sendPhoneEvent("CategoryPage", data.getName(), data.getActionType(), data.id);
        }
    }
}
