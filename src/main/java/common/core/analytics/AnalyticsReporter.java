package common.core.analytics;

import analytics.AnalyticsEvents;

/** The app's own usage event for a tap on a page's banner (sent through AnalyticsEvents). */
public final class AnalyticsReporter {
    private AnalyticsReporter() {
    }

    /** The page, the banner's name, its action type and id. */
    public static void reportBannerClick(String page, String name, int actionType, String id) {
        AnalyticsEvents.sendPhoneEvent(page, name, actionType, id);
    }
}
