package app.common.analytics.tracker;

import android.content.Context;

import com.ralravo.bean.product.BannerBean;
import com.ralravo.bean.product.GoodsBean;
import com.ralravo.bean.special.HomeNetBean;

import java.util.ArrayList;
import java.util.List;

import app.analytics.promotion.PromotionTracker;

/** Banner and recommended-goods reports of the account page, sent as promotions through PromotionTracker. */
public final class BannerTracker {
    private BannerTracker() {
    }

    /** A tap on a banner or an entry: the tag names it, index is its position. */
    public static void trackBannerClick(Context context, String tag, BannerBean bannerBean, String index) {
        PromotionTracker.trackBannerPromotion(context, tag, bannerBean, index);
    }

    public static void trackEvent(Context context, String tag, BannerBean bannerBean, String index) {
        PromotionTracker.trackBannerPromotion(context, tag, bannerBean, index);
    }

    /** The goods shown under the tag, as promotion impressions. */
    public static void trackEvent(String tag, List<GoodsBean> goods) {
        PromotionTracker.trackProductImpressions(tag, goods);
    }

    /** The banners of each floor of a home channel, as promotion impressions of that floor type. */
    public static void trackBanners(Context context, HomeNetBean homeNetBean) {
        if (homeNetBean == null || homeNetBean.appSpecialFloor == null) {
            return;
        }
        for (HomeNetBean.AppSpecialFloorBean floor : homeNetBean.appSpecialFloor) {
            if (floor == null || floor.positions == null) {
                continue;
            }
            List<BannerBean> banners = new ArrayList<>();
            for (HomeNetBean.AppSpecialFloorBean.PositionsBean position : floor.positions) {
                BannerBean banner = new BannerBean();
                banner.setName(position.name);
                banner.setImage(position.image);
                banners.add(banner);
            }
            PromotionTracker.trackBannerImpressions("impression_home_banner_" + floor.floorType + "_", "HomeFragment", banners);
        }
    }
}
