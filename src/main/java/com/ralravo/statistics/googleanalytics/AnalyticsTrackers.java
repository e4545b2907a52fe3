/*
 * Keeps one lazily built Google Analytics tracker per Target behind a process-wide instance.
 * initialize(context) must run once before getInstance(), which otherwise throws. getTracker
 * builds the APP tracker on its first request and returns the cached one afterwards.
 */
package com.ralravo.statistics.googleanalytics;

import android.content.Context;

import app.logging.AppLogger;

import com.ralravo.configs.AppConfig;
import com.valvato.app.ralravo.R;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Collection of {@link Tracker}s for Google Analytics. Each {@link Tracker} corresponds to a {@link Target}.
 */
public final class AnalyticsTrackers {

    public enum Target {
        APP,
    }

    public static AnalyticsTrackers instance;

    /**
     * Fails fast instead of returning null. initialize must run first.
     */
    public static synchronized AnalyticsTrackers getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Call initialize() before getInstance()");
        }

        return instance;
    }

    /**
     * A second call throws rather than replacing the instance, so trackers already handed out stay
     * the only ones.
     */
    public static synchronized void initialize(Context context) {
        if (instance != null) {
            throw new IllegalStateException("Extra call to initialize analytics trackers");
        }

        instance = new AnalyticsTrackers(context);
    }

    /**
     * Filled only by getTracker, whose synchronized lock guards it.
     */
    public final Map<Target, Tracker> trackers = new HashMap<>();
    public final Context context;

    private AnalyticsTrackers(Context context) {
        // The application context is kept so the singleton does not hold on to the Activity or
        // other context passed in.
        this.context = context.getApplicationContext();
    }

    public synchronized Tracker getTracker(Target target) {
        if (!trackers.containsKey(target)) {
            Tracker tracker;
            switch (target) {
                case APP:
                    tracker = GoogleAnalytics.getInstance(context).newTracker(R.xml.app_tracker);
                    // The release id is the default, and AppConfig.IS_TEST_ENVIRONMENT swaps in
                    // the debug id.
                    String gaId = context.getString(R.string.google_analytics_id_release);
                    boolean isTestEnvironment = AppConfig.IS_TEST_ENVIRONMENT;
                    AppLogger.debug("AnalyticsTrackers>>>AppConfig.isTestEnvironment:" + isTestEnvironment);
                    if (isTestEnvironment) {
                        gaId = context.getString(R.string.google_analytics_id_debug);
                    }
                    AppLogger.debug("AnalyticsTrackers>>>gaId:" + gaId);
                    // Setting "&tid" overrides the tracking id from the app_tracker XML for every
                    // hit this tracker sends.
                    tracker.set("&tid", gaId);
                    AppLogger.debug("AnalyticsTrackers>>>&tid:" + tracker.get("&tid"));
                    trackers.put(target, tracker);
                    break;

                default:
                    throw new IllegalArgumentException("Unhandled analytics target " + target);
            }
        }

        return trackers.get(target);
    }
}
