/*
 * Binds banner positions into a horizontal row of images that share one height, reports each
 * banner's first bind as an impression, and on a tap records tracking data and opens the banner
 * target. The row height is always the height of the first position, read through
 * getFirstItemHeight, and each width is scaled from it but never falls below a standard width. The
 * bean travels from convert to onClick as a view tag. openBanner then sends the analytics events,
 * stores a source entry built from sourceName and the banner, logs a banner click and navigates
 * last.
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

import app.core.analytics.google.AnalyticsTracker;
import app.core.analytics.tracker.EventTracker;
import app.common.util.BannerNavigator;
import app.common.util.PlaceholderDrawableFactory;
import app.common.util.ScreenUtils2;

import growingio.entity.SourceEntryEvarEntity;

import tracking.BranchSession;

import java.util.List;

public class HomeSlideBannerAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> implements View.OnClickListener {

    public Context context;
    /**
     * Passed as the page argument of both BranchSession banner calls.
     */
    public String pageName;
    public String sourceName;
    public List<HomeNetBean.AppSpecialFloorBean.PositionsBean> positions;

    public HomeSlideBannerAdapter(Context context, String pageName, String sourceName, List data) {
        super(R.layout.home_type_slide_banner_item, data);
        this.context = context;
        this.pageName = pageName;
        this.sourceName = sourceName;
        // This is the same list as the adapter data, and its first element fixes the height used
        // by every row.
        positions = data;
        getFirstItemHeight();
    }

    @Override
    public void convert(BaseViewHolder helper, T item) {
        try {
            RatioImageView imageView = helper.getView(R.id.iv_banner);

            HomeNetBean.AppSpecialFloorBean.PositionsBean bean = (HomeNetBean.AppSpecialFloorBean.PositionsBean) item;
            float ratio = bean.width / bean.height;

            int imageHeight = getFirstItemHeight();
            int imageWidth = (int) (imageHeight * ratio);
            // Example: a 1080 px screen gives a minimum of 432 px, so a banner whose scaled width
            // comes out narrower is widened to 432.
            int standardWidth = (int) (ScreenUtils2.getScreenWidth() / 2.5);//标准宽度=屏幕宽度 / 2.5
            imageWidth = imageWidth < standardWidth ? standardWidth : imageWidth;

            imageView.getLayoutParams().width = imageWidth;
            imageView.getLayoutParams().height = imageHeight;
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);

            imageView.setPlaceholderDrawable(PlaceholderDrawableFactory.getPlaceholder(context, helper.getAdapterPosition()));
            imageView.setImageUrl(bean.image);
            imageView.setTag(R.id.recycler_view_item_id, bean);
            imageView.setOnClickListener(this);

            // isTracked lives on the bean, so the impression is sent once per bean object however
            // often the row is rebound; this call passes false where openBanner passes true.
            if (!bean.isTracked) {
                BranchSession.getInstance().trackBanner(bean.positionId, bean.name, pageName, "首页", false);
                bean.isTracked = true;
            }

        } catch (Exception e) {
            // Cast failures and other errors are printed, and the row stays partly bound.
            e.printStackTrace();
        }
    }

    //获得列表的第一个数据的高度
    public final int getFirstItemHeight() {
        // Returns 0 for a null or empty list, which makes every image 0 px tall while its width
        // falls back to the standard width.
        return positions != null && positions.size() > 0 ? positions.get(0).height : 0;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        Object object = v.getTag(R.id.recycler_view_item_id);
        if (object == null || !(object instanceof HomeNetBean.AppSpecialFloorBean.PositionsBean)) {
            return;
        }

        HomeNetBean.AppSpecialFloorBean.PositionsBean bean = (HomeNetBean.AppSpecialFloorBean.PositionsBean) object;

        if (bean != null) {
            openBanner(bean);
        }
    }

    public void openBanner(HomeNetBean.AppSpecialFloorBean.PositionsBean bean) {
        if (bean != null) {
            //埋点增加banner数据,
            BannerBean bannerBean = new BannerBean();
            bannerBean.setActionType(bean.actionType);
            bannerBean.setUrl(bean.url);
            bannerBean.setName(bean.name);

            //Track event ---> select_content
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

            String eventName = "impression_channel_banner_slide_" + bean.name;
            AnalyticsTracker.getInstance().logEvent(context, eventName, eventName, eventName, eventName);


            // 来源
            SourceEntryEvarEntity evarBean = new SourceEntryEvarEntity();
            // The source entry names this adapter's sourceName first and the tapped banner's id
            // and name second.
            evarBean.firstSourceName = sourceName;
            evarBean.sndSourceId = bean.positionId;
            evarBean.sndSourceName = bean.name;

            BranchSession.getInstance().setSourceEntry(evarBean);

            // growing 埋点 首页营销位
            BranchSession.getInstance().trackBanner(bean.positionId, bean.name, pageName, "首页", true);
            // Navigation comes after every tracking call and uses a BannerBean holding only
            // actionType, url and name.
            BannerNavigator.open(context, BannerType.SpecialBanner, "", 0, bannerBean);
        }
    }
}
