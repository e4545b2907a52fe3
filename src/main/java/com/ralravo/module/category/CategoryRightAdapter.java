/*
 * Feeds the right-hand panel of a category screen and binds two item types. Type 1 is a banner
 * image whose height follows the image's own aspect ratio. Type 2 is a square product tile sized
 * so three fit across. Both bind paths attach a click listener that calls handleBannerClick, which
 * runs trackBannerClick (analytics event plus navigation), a banner impression, source-entry
 * reporting and trackImpression. sourceId and sourceName are shared state read by every tracking
 * call, so setSourceInfo should run before items are bound or clicked.
 */
package com.ralravo.module.category;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralravo.bean.product.BannerBean;
import com.ralravo.view.widget.RatioImageView;
import com.valvato.app.ralravo.R;

import app.base.analytics.tracker.AnalyticsTracker;
import app.base.analytics.tracker.EventTracker;
import app.base.event.TrackHelper;
import com.ralravo.adapter.product.CategoryItem;
import app.base.ui.listener.ClickListener;
import app.common.util.BannerNavigator;
import app.common.util.PlaceholderDrawableFactory;
import com.ralravo.utils.ResourceUtils;
import app.common.util.ScreenUtils2;

import growingio.entity.SourceEntryEvarEntity;

import tracking.BranchSession;

import java.util.List;

public class CategoryRightAdapter extends BaseMultiItemQuickAdapter<CategoryItem, BaseViewHolder> {

    /**
     * Side length of a square product tile: the panel width minus four 12dp gaps, divided by
     * three. For example, a 756px panel with a 36px gap gives (756 - 144) / 3 = 204.
     */
    public int itemWidth;
    public Context context;
    /**
     * Set only through setSourceInfo and null until then; sourceName is also concatenated into the
     * parent path, where a null appears as the text "null".
     */
    public String sourceId;
    public String sourceName;
    /**
     * Seventy percent of the screen width in integer math, multiplied before dividing so no
     * precision is lost: a 1080px screen gives 1080 * 7 / 10 = 756.
     */
    public int panelWidth;

    public CategoryRightAdapter(Context context, List<CategoryItem> data) {
        super(data);
        this.context = context;
        panelWidth = ScreenUtils2.getScreenWidth() * 7 / 10;

        final int padding = ResourceUtils.getDimenPx(R.dimen.dp_12);
        itemWidth = (panelWidth - (padding * 4))/ 3;

        // These codes must match CategoryItem.getItemType, since convert switches on the same 1
        // and 2.
        addItemType(1, R.layout.item_category_top_banner);
        addItemType(2, R.layout.item_category_product);
    }

    @Override
    public void convert(BaseViewHolder helper, CategoryItem item) {
        // Any item type other than 1 or 2 falls through, and its holder is left unbound.
        switch (item.getItemType()) {
            case 1:
                bindBannerItem(helper, item);
                break;
            case 2:
                bindProductItem(helper, item);
                break;
        }
    }

    /**
     * Copies the clicked child into a BannerBean and sends a "select_content" event carrying a
     * sub-event. It then navigates through BannerNavigator and records a page click, so every
     * click routed here also triggers navigation.
     */
    public void trackBannerClick(NavigationBean.NavigationChildBean bean) {
        if (bean == null) {
            return;
        }

        BannerBean extInfoBean = new BannerBean();
        extInfoBean.setActionType(bean.getActionType());
        extInfoBean.setUrl(bean.getUrl());
        // For action types 2 and 13, an empty child name is replaced with sourceName so the event
        // label and navigation target still carry a title. Other types keep the name exactly as
        // given.
        if (bean.getActionType() == 2 || bean.getActionType() == 13) {
            String name = TextUtils.isEmpty(bean.getName()) ? sourceName : bean.getName();
            extInfoBean.setName(name);
        } else {
            extInfoBean.setName(bean.getName());
        }

        // Joins the panel's source name and the child name with a semicolon, e.g. "Shoes" and
        // "Boots" give "Shoes;Boots".
        extInfoBean.setCateParentPath(sourceName + ";" + bean.getName());
        EventTracker.EventBuilder builder = EventTracker.newEvent(mContext);
        builder.setName("Category Banner");
        EventTracker.EventBuilder subbuilder = EventTracker.newBuilder();
        subbuilder.setValue(extInfoBean.getActionType() + "");
        subbuilder.setLabel(extInfoBean.getName());
        subbuilder.setPage("Category_Banner");
        subbuilder.setAction("Category_Banner");
        subbuilder.setPosition("Category_Banner");
        builder.setSubEvent(subbuilder.build());
        builder.setValue(extInfoBean.getActionType() + "");
        builder.setAction("Category_Banner");
        builder.setType("select_content");
        builder.send();

        BannerNavigator.navigate(mContext, null, "", 0, extInfoBean);

        TrackHelper.trackPageClick("CategoryPage", extInfoBean.getName(), extInfoBean.getActionType(), extInfoBean.id);
    }

    /**
     * Reads the child's URL as a numeric category id, and a value of zero or below counts as
     * virtual. A null or non-numeric URL throws inside the try, is logged, and yields false, as a
     * null bean does. For example, "0" gives true, while "125" and "abc" give false.
     */
    public boolean isVirtualCategory(NavigationBean.NavigationChildBean bean) {
        boolean isVirtual = false;
        if (bean != null) {
            try {
                if (Integer.parseInt(bean.getUrl()) <= 0) {
                    isVirtual = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return isVirtual;
    }

    /**
     * Runs click tracking and navigation first, then the impression, the source entry, the source
     * click, and finally trackImpression with isClicked set to true. An exception at any step is
     * caught and logged, so the remaining steps are skipped but the click does not crash the list.
     */
    public final void handleBannerClick(final NavigationBean.NavigationChildBean bean) {
        if (bean == null) {
            return;
        }

        try {
            trackBannerClick(bean);

            AnalyticsTracker.getInstance().trackBannerImpression(mContext, bean.getName(), "impression_Category_header_banner1_", bean.getImageUrl(), "1");

            SourceEntryEvarEntity evarEntity = new SourceEntryEvarEntity();
            // The same fixed first-level label is reused by the source-click call below, which
            // passes a sidebar-specific variant.
            evarEntity.firstSourceName = "分类首页";
            evarEntity.sndSourceId = sourceId;
            evarEntity.sndSourceName = sourceName;
            evarEntity.thirdSourceId = bean.getId();
            evarEntity.thirdSourceName = bean.getName();
            BranchSession.getInstance().sendSourceEntry(evarEntity);
            BranchSession.getInstance().trackSourceClick(bean.getId(), bean.getName(), sourceName, "分类首页-侧边栏", true);

            trackImpression(bean, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses the event action and label from the action type. Types 2, 3 and 4 use the URL as the
     * label. Type 11 sets only the action and leaves the label null. Any other type keeps
     * "other_impression" with a null label. Type 2 splits four ways on clicked versus shown and
     * virtual versus real: a click on URL "-1" sends "Vitural_Catentrance_click".
     */
    public void trackImpression(NavigationBean.NavigationChildBean bean, boolean isClicked) {
        if (bean == null) {
            return;
        }

        String eventAction = "other_impression";
        String label = null;
        int actionType = bean.getActionType();
        switch (actionType) {
            case 2:
                label = bean.getUrl();
                if (isClicked) {
                    if (isVirtualCategory(bean)) {
                        eventAction = "Vitural_Catentrance_click";
                    } else {
                        eventAction = "Real_Catentrance_click";
                    }
                } else {
                    if (isVirtualCategory(bean)) {
                        eventAction = "Vitural_Catentrance_impression";
                    } else {
                        eventAction = "Real_Catentrance_impression";
                    }
                }
                break;

            case 3:
                label = bean.getUrl();
                eventAction = "product_impression";
                break;

            case 4:
                label = bean.getUrl();
                eventAction = "search_impression";
                break;

            case 11:
                eventAction = "cart_impression";
                break;
        }

        // The fixed 2 and sourceName are passed for every action type.
        TrackHelper.trackCategoryEvent(isClicked, eventAction, label, bean.getName(), bean.getActionType(), 2, sourceName);
    }

    /**
     * 处理商品类型
     */
    public final void bindProductItem(BaseViewHolder helper, CategoryItem item) {
        // item.data is cast without its own null check. A null or wrong-typed data value throws,
        // and the exception is caught and logged, leaving the recycled views with whatever an
        // earlier bind set.
        if (item == null) {
            return;
        }

        try {
            final NavigationBean.NavigationChildBean bean = (NavigationBean.NavigationChildBean) item.data;
            RelativeLayout rl = helper.getView(R.id.rl_cate_group);
            RatioImageView imageView = helper.getView(R.id.iv_cart_recommend);
            // Fresh RelativeLayout params force the image to the computed square on every bind,
            // replacing any layout rules the XML gave the view.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(itemWidth, itemWidth);
            imageView.setLayoutParams(params);
            imageView.setPlaceholderDrawable(PlaceholderDrawableFactory.create(context, helper.getAdapterPosition()));
            imageView.setUrl(bean.getImageUrl());
            helper.setText(R.id.tv_cart_recommend_price, bean.getName());
            // The listener captures this bind's bean, and rebinding replaces it, so a recycled
            // tile always opens the item it currently shows.
            rl.setOnClickListener(new ClickListener() {
                @Override
                public void onClick(View v) {
                    handleBannerClick(bean);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Stores the parent category id and name used by every tracking call. Rows already bound are
     * not redrawn, and the source name is read when the next tracking call runs.
     */
    public void setSourceInfo(String sourceId, String sourceName) {
        this.sourceId = sourceId;
        this.sourceName = sourceName;
    }

    /**
     * 处理广告大图类型
     */
    public final void bindBannerItem(BaseViewHolder helper, CategoryItem item) {
        if (item == null || helper == null || item.data == null) {
            return;
        }

        try {
            final NavigationBean.NavigationChildBean bean = (NavigationBean.NavigationChildBean) item.data;
            LinearLayout ll = helper.getView(R.id.auto_weight_view);

            // 获取图片大小比例
            int width = panelWidth - ResourceUtils.getDimenPx(R.dimen.dp_12) * 2;
            // Height defaults to the width, a square, when either image dimension is missing or
            // zero. With a width of 684 and a 750x300 image, the height is 300 * 684 / 750 =
            // 273.6, truncated to 273. The 1.0f factor forces float division so the ratio is not
            // truncated early.
            int height = width;
            if (bean.getImageWidth() > 0 && bean.getImageHeight() > 0) {
                // 父布局的宽度 * （图片的高度/图片的宽度） = 根据图片比例算出的高度
                height = (int) (bean.getImageHeight() * width * 1.0f / bean.getImageWidth());
            }

            // A new image view is created on each bind and replaces any earlier one in the container.
            RatioImageView bannerView = new RatioImageView(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            bannerView.setLayoutParams(params);
            bannerView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            bannerView.setPlaceholderDrawable(PlaceholderDrawableFactory.create(context, helper.getAdapterPosition()));
            bannerView.setImageUrl(bean.getImageUrl());
            bannerView.setOnClickListener(new ClickListener() {
                @Override
                public void onClick(View v) {
                    handleBannerClick(bean);
                }
            });

            // Clearing before adding keeps exactly one banner in the container when a recycled
            // holder is rebound.
            ll.removeAllViews();
            ll.addView(bannerView);

            // The reported flag lives on the item, not the view, so this exposure is sent once per
            // item object however often it is rebound. It passes false where the click path passes
            // true.
            if (!item.reported) {
                BranchSession.getInstance().trackSourceClick(bean.getId(), bean.getName(), sourceName, "分类首页-侧边栏", false);
                item.reported = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
