package app.core.analytics.google;

import android.content.Context;

import com.google.android.gms.analytics.ecommerce.Product;
import com.ralravo.statistics.googleanalytics.EcommerceTracker;

import java.util.List;

/** The goods lists' and banners' e-commerce reports, sent through the app's EcommerceTracker. */
public final class AnalyticsTracker {
    private static final AnalyticsTracker INSTANCE = new AnalyticsTracker();

    public static AnalyticsTracker getInstance() {
        return INSTANCE;
    }

    private AnalyticsTracker() {
    }

    public void trackProductClick(Context context, String listName, Product product) {
        EcommerceTracker.getInstance().sendProductClick(context, listName, product);
    }

    /** A promotion's id, name, creative and position, sent as a click. */
    public void trackPromotion(Context context, String id, String name, String creative, String position) {
        EcommerceTracker.getInstance().trackPromotionClick(context, id, name, creative, position);
    }

    /** The same four fields, sent as a promotion impression. */
    public void logEvent(Context context, String id, String name, String creative, String position) {
        EcommerceTracker.getInstance().trackPromotionImpression(context, id, name, creative, position);
    }

    public void trackProductImpressions(Context context, String listName, List<Product> products) {
        EcommerceTracker.getInstance().sendProductImpressions(context, listName, products);
    }
}
