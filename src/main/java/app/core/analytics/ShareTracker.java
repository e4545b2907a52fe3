package app.core.analytics;

import android.content.Context;

import com.ralravo.statistics.googleanalytics.EcommerceTracker;

/**
 * A share action of the share sheet, reported as a promotion by its id, name, creative and position:
 * logged as an impression and sent as a click through the app's EcommerceTracker.
 */
public final class ShareTracker {
    private static final ShareTracker INSTANCE = new ShareTracker();

    private ShareTracker() {
    }

    public static ShareTracker getInstance() {
        return INSTANCE;
    }

    public void logShareEvent(Context context, String id, String name, String creative, String position) {
        EcommerceTracker.getInstance().trackPromotionImpression(context, id, name, creative, position);
    }

    public void sendShareEvent(Context context, String id, String name, String creative, String position) {
        EcommerceTracker.getInstance().trackPromotionClick(context, id, name, creative, position);
    }
}
