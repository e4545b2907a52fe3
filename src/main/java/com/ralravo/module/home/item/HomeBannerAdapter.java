/*
 * Binds home banner positions into image rows that split the screen width evenly, and turns a tap
 * into analytics plus navigation. convert sizes each RatioImageView from the item's own width and
 * height, stores the bean as the view tag and makes the adapter the click listener. onClick reads
 * that tag back and hands the bean to trackBannerClick, which reports the selection to two
 * trackers and then opens the banner target. The public context and positions fields are read
 * while binding, and context is also read on click, yet nothing in this class assigns them.
 */
package com.ralravo.module.home.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralravo.bean.product.BannerBean;
import com.ralravo.bean.special.HomeNetBean;
import com.ralravo.enums.BannerType;
import com.ralravo.view.widget.RatioImageView;
import com.valvato.app.ralravo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import app.core.analytics.tracker.EventTracker;
import app.common.util.BannerNavigator;
import app.common.util.PlaceholderDrawableFactory;
import app.common.util.ScreenUtils2;

import java.util.List;

/**
 * package:com.ralravo.module.home.item
 */
public class HomeBannerAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> implements View.OnClickListener {

    public Context context;
    /**
     * Only its size is read, as the number of slots that share the screen width.
     */
    public List<HomeNetBean.AppSpecialFloorBean.PositionsBean> positions;

    /**
     * Copies actionType, url and name into a BannerBean, which supplies the event's item id and
     * name and is also the target handed to BannerNavigator.open; a null bean does nothing.
     */
    public void trackBannerClick(HomeNetBean.AppSpecialFloorBean.PositionsBean bean) {
        //Track
        if(bean != null){
            //埋点增加banner数据,
            BannerBean bannerBean = new BannerBean();
            bannerBean.setActionType(bean.actionType);
            bannerBean.setUrl(bean.url);
            bannerBean.setName(bean.name);

            EventTracker.EventBuilder eventBuilder = EventTracker.newEvent(context);
            eventBuilder.setScreenName("Home Banner");

            EventTracker.EventBuilder itemBuild = EventTracker.newItem();
            itemBuild.setItemId(bannerBean.getActionType() + "");
            itemBuild.setItemName(bannerBean.getName());
            itemBuild.setCreativeName("Home Scroll Banner");
            itemBuild.setContentType("Home Scroll Banner");
            itemBuild.setCreativeSlot("Home_Banner_");
            eventBuilder.addItem(itemBuild.build());

            eventBuilder.setItemId(bannerBean.getActionType() + "");
            eventBuilder.setContentType("Home Scroll Banner");
            eventBuilder.setEventName("select_content");
            eventBuilder.send();

            // A second event on another tracker, named from the banner name and repeated in all
            // four arguments, e.g. banner "Sale" gives impression_channel_banner_slide_Sale.
            String eventName = "impression_channel_banner_slide_" + bean.name;
            core.app.analytics.EventTracker.getInstance().trackEvent(context, eventName, eventName, eventName, eventName);
            BannerNavigator.open(context, BannerType.SpecialBanner, "", 0, bannerBean);
        }
    }

    protected HomeBannerAdapter() {
        super(0);
    }

    @Override
    public void convert(BaseViewHolder helper, T item) {
        // Any exception while binding, such as a non-PositionsBean item, a zero width or height,
        // or a null or empty positions list, is printed and leaves the row partly bound.
        try {
            RatioImageView imageView = helper.getView(R.id.iv_banner);

            HomeNetBean.AppSpecialFloorBean.PositionsBean bean = (HomeNetBean.AppSpecialFloorBean.PositionsBean) item;
            int ratio = bean.width / bean.height;
            // Example: a 1080 px screen and three positions give 360 px; a 750x300 banner then
            // gets 300 * 360 / 750 = 144 px height, keeping its aspect ratio.
            int imageWidth = ScreenUtils2.getScreenWidth() / positions.size();
            int imageHeight = bean.height * imageWidth / bean.width;

            imageView.getLayoutParams().width = imageWidth;
            imageView.getLayoutParams().height = imageHeight;
            imageView.setPlaceholderDrawable(PlaceholderDrawableFactory.getPlaceholder(context, helper.getAdapterPosition()));
            imageView.setUrlAndScaleType(bean.image, ImageView.ScaleType.FIT_XY);
            // The tag key is the one onClick reads to recover the bean.
            imageView.setTag(R.id.recycler_view_item_id, bean);
            imageView.setOnClickListener(this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        Object object = v.getTag(R.id.recycler_view_item_id);
        if (object != null && object instanceof HomeNetBean.AppSpecialFloorBean.PositionsBean) {
            trackBannerClick((HomeNetBean.AppSpecialFloorBean.PositionsBean) object);
        }
    }

}
