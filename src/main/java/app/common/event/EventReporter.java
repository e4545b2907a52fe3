package app.common.event;

import java.util.List;

import analytics.AnalyticsEvents;

/** The app's own usage events for a page's recommended goods and banners (sent through AnalyticsEvents). */
public final class EventReporter {
    private EventReporter() {
    }

    /** The goods a list shows, under the list's name. */
    public static void trackRecommendGoods(String listName, String sourceName, List<?> goods) {
        AnalyticsEvents.sendListEvent(listName, sourceName, goods);
    }

    /** A banner the page shows: the page, the banner's name, its action type and position id. */
    public static void trackBannerImpression(String page, String name, int actionType, String positionId) {
        AnalyticsEvents.sendAccountEvent(page, name, String.valueOf(actionType), positionId);
    }
}
