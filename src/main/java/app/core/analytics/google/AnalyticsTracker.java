package app.core.analytics.google;

import android.content.Context;

import com.google.android.gms.analytics.ecommerce.Product;
import com.ralravo.statistics.googleanalytics.EcommerceTracker;

import java.util.List;

/** The goods list's e-commerce reports, sent through the app's EcommerceTracker. */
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

    public void trackProductImpressions(Context context, String listName, List<Product> products) {
        EcommerceTracker.getInstance().sendProductImpressions(context, listName, products);
    }
}
