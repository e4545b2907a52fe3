/*
 * Sends promotion clicks and promotion impressions by passing them unchanged to the
 * EcommerceTracker instance. It is a single shared instance that holds no state of its own.
 */
package app.common.analytics.tracker;

import android.content.Context;

import com.google.android.gms.analytics.ecommerce.Promotion;
import com.ralravo.statistics.googleanalytics.EcommerceTracker;

import java.util.List;

/** Promotion clicks and impressions, sent through the app's EcommerceTracker. */
public final class AnalyticsTracker {
    /**
     * Created when the class loads and reached only through getInstance, since the constructor is
     * private.
     */
    private static final AnalyticsTracker INSTANCE = new AnalyticsTracker();

    private AnalyticsTracker() {
    }

    public static AnalyticsTracker getInstance() {
        return INSTANCE;
    }

    /**
     * Both tracking methods forward their arguments unchanged, so any checking is left to
     * EcommerceTracker.
     */
    public void trackPromotionClick(Context context, Promotion promotion) {
        EcommerceTracker.getInstance().sendPromotionClick(context, promotion);
    }

    public void trackPromotionImpressions(Context context, String screenName, List<Promotion> promotions) {
        EcommerceTracker.getInstance().sendPromotionImpressions(context, screenName, promotions);
    }
}
