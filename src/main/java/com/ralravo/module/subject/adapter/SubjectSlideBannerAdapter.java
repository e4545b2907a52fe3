/*
 * Binds horizontally scrolling poster banners at a fixed height, with each width taken from the
 * banner's own width-to-height ratio. The first bind of each bean sends a GrowingIO impression
 * through trackBanner with false and sets isTracked, so rebinding the same bean does not report it
 * again. A click builds a BannerBean and sends a select_content event. It then records a GrowingIO
 * source entry, sends a banner click through trackBanner with true and reports a Google Analytics
 * promotion. Only after all of these does it launch the banner's deep link.
 */
package com.ralravo.module.subject.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralravo.bean.product.BannerBean;
import com.ralravo.bean.special.SpecialNetBean;
import com.ralravo.deeplink.DeepLinkLauncher;
import com.ralravo.enums.BannerType;
import com.ralravo.view.widget.RatioImageView;
import com.valvato.app.ralravo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import app.core.analytics.google.AnalyticsTracker;
import app.core.analytics.tracker.EventTracker;
import app.common.util.PlaceholderDrawableFactory;

import growingio.entity.SourceEntryEvarEntity;
import tracking.BranchSession;

import java.util.List;

/**
 * 横向滑动的 专题海报
 */
public class SubjectSlideBannerAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> implements View.OnClickListener {

    /**
     * channelName goes to every trackBanner call; firstSourceName goes into the source entry set
     * on click.
     */
    public String channelName;
    public String firstSourceName;
    public Context context;

    public SubjectSlideBannerAdapter(Context context, String channelName, String firstSource, List<T> data) {
        super(R.layout.subject_type_slide_banner_item, data);
        this.channelName = channelName;
        this.firstSourceName = firstSource;
        this.context = context;
    }

    /**
     * 海报的点击事件
     */
    public void onBannerClick(final SpecialNetBean.AppSpecialFloorBean.PositionsBean bannerItem) {
        BannerBean bean;
        // A null banner does nothing.
        if (bannerItem != null) {
            bean = new BannerBean();
            bean.setActionType(bannerItem.actionType);
            bean.setUrl(bannerItem.url);
            bean.setName(bannerItem.name);

            EventTracker.EventBuilder builder = EventTracker.newEvent(context);
            builder.setScreenName("Special Banner");

            EventTracker.EventBuilder productBuilder = EventTracker.newItem();
            // The action type becomes the item id through string concatenation.
            productBuilder.setItemId(bean.getActionType() + "");
            productBuilder.setItemName(bean.getName());
            productBuilder.setCreativeName("Special Scroll Banner");
            productBuilder.setContentType("Special Scroll Banner");
            productBuilder.setCreativeSlot("Special_Banner_");

            builder.addItem(productBuilder.build());
            builder.setItemId(bean.getActionType() + "");
            builder.setContentType("Special Scroll Banner");
            builder.setEventName("select_content");
            builder.send();

            //GrowingIO 点击原生海报来源入口
            SourceEntryEvarEntity entity = new SourceEntryEvarEntity();
            entity.firstSourceName = firstSourceName;
            entity.sndSourceId = bannerItem.positionId;
            entity.sndSourceName = bannerItem.name;
            BranchSession.getInstance().setSourceEntry(entity);

            // GrowingIO 海报埋点
            BranchSession.getInstance().trackBanner(bannerItem.positionId, bannerItem.name, channelName, "原生专题", true);

            // For example, the name "Sale" gives "impression_NativeSpecial_banner9_Sale".
            String impress = "impression_NativeSpecial_banner9_" + bannerItem.name;

            AnalyticsTracker.getInstance().trackPromotion(context, bean.getName(), impress, bannerItem.image, "1");

            // The deep link launches last, after every tracking call, with index 0.
            DeepLinkLauncher.launchBanner(context, BannerType.SpecialBanner, 0, bean);
        }
    }

    @Override
    public void convert(BaseViewHolder helper, T item) {
        // Any failure, including a ClassCastException for items that are not PositionsBean, is
        // printed and swallowed, leaving the cell unbound.
        try {
            RatioImageView iv = helper.getView(R.id.iv_banner);
            final SpecialNetBean.AppSpecialFloorBean.PositionsBean bean = (SpecialNetBean.AppSpecialFloorBean.PositionsBean) item;
            // Float division: width 750 and height 300 give 2.5, so a 280 px height gives a 700 px
            // width.
            float ratio = (float) bean.width / bean.height;
            int height = iv.getResources().getDimensionPixelOffset(R.dimen._100sdp);
            iv.getLayoutParams().width = (int) (height * ratio);
            iv.getLayoutParams().height = height;
            iv.setPlaceholderDrawable(PlaceholderDrawableFactory
                    .create(context, helper.getAdapterPosition()));
            iv.setUrl(bean.image);
            // 设置数据和listener
            iv.setTag(R.id.recycler_view_item_id, bean);
            iv.setOnClickListener(this);

            // The flag lives on the bean itself, so a bean whose flag is already set is not
            // reported again on later binds.
            if (!bean.isTracked) {
                // GrowingIO 海报埋点
                BranchSession.getInstance().trackBanner(bean.positionId, bean.name, channelName, "原生专题", false);
                bean.isTracked = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        Object obj = v.getTag(R.id.recycler_view_item_id);
        // Views without a PositionsBean tag are ignored.
        if (obj != null && obj instanceof SpecialNetBean.AppSpecialFloorBean.PositionsBean) {
            onBannerClick((SpecialNetBean.AppSpecialFloorBean.PositionsBean) obj);
        }
    }

}
