package com.ralravo.tracker;

import android.content.Context;

import com.ralravo.MyApplication;
import com.ralravo.bean.product.BannerBean;
import com.ralravo.statistics.googleanalytics.EcommerceTracker;

import java.util.List;

/**
 * The category pages' promotion events: banners shown and a banner clicked, each sent through
 * EcommerceTracker as a promotion named by the prefix and the banner's name (e.g.
 * "impression_Category2_Dresses").
 */
public final class DataTracker {
    private DataTracker() {
    }

    /** One impression for each banner, at its place (from 1) in the list. */
    public static void trackImpression(String prefix, String creative, List<BannerBean> banners) {
        if (banners == null) {
            return;
        }
        Context context = MyApplication.getContext();
        for (int i = 0; i < banners.size(); i++) {
            String name = banners.get(i).getName();
            EcommerceTracker.getInstance().trackPromotionImpression(context, name, prefix + name, creative, String.valueOf(i + 1));
        }
    }

    public static void trackClick(Context context, String prefix, BannerBean banner, String position) {
        EcommerceTracker.getInstance().trackPromotionClick(context, banner.getName(), prefix + banner.getName(), prefix, position);
    }
}
