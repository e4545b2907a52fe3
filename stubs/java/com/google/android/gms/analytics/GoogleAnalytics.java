/* Stand-in for Google Analytics (play-services-analytics), a tracking service that is not rebuilt here: hits are built as the app asks and sent nowhere. */
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Tracker newTracker(int configResId) {
        return new Tracker();
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker();
    }

    public void setLocalDispatchPeriod(int seconds) {
    }

    public void dispatchLocalHits() {
    }

    public void setDryRun(boolean dryRun) {
    }

    public void setAppOptOut(boolean optOut) {
    }

    public void reportActivityStart(Activity activity) {
    }

    public void reportActivityStop(Activity activity) {
    }
}
