/*
 * Holds one process-wide set of Google Analytics trackers built from the application context.
 * initialize must run once before getInstance, which throws otherwise, and both methods lock on
 * the class. getTracker creates a tracker for a target on first use and caches it in the map.
 * Later calls return the cached tracker. When the tracker is created, its tracking id is chosen by
 * AppConfig.isTestEnvironment.
 */
package com.ralravo.googleanalytics;

import android.content.Context;

import com.ralravo.configs.AppConfig;
import com.valvato.app.ralravo.R;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import app.util.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * 作用：应用内谷歌追踪器
 * 移动应用分析
 * 使用google analytics移动端的sdk
 */
public final class AnalyticsTrackers {
    public static AnalyticsTrackers instance;

    /**
     * Must run exactly once, before getInstance; a second call throws instead of replacing the
     * instance.
     */
    public static synchronized void initialize(Context context) {
        if (instance != null) {
            throw new IllegalStateException("Extra call to initialize analytics trackers");
        }

        instance = new AnalyticsTrackers(context);
    }

    public static synchronized AnalyticsTrackers getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Call initialize() before getInstance()");
        }

        return instance;
    }

    public final Context appContext;

    /**
     * Holds one tracker per target, filled lazily by getTracker and accessed only under that
     * method's instance lock.
     */
    public final Map<Target, Tracker> trackers = new HashMap<Target, Tracker>();

    public AnalyticsTrackers(Context context) {
        // Keeps the application context, not the caller's, so an Activity passed in is not
        // retained.
        appContext = context.getApplicationContext();
    }

    /**
     * 获得GA的实例
     */
    public synchronized Tracker getTracker(Target target) {
        if (!trackers.containsKey(target)) {
            Tracker tracker;
            switch (target) {
                case APP:
                    tracker = GoogleAnalytics.getInstance(appContext).
                            newTracker(R.xml.app_tracker);
                    // The release id is the default, and the debug id replaces it when
                    // isTestEnvironment is true at the time of first creation.
                    String gaId = appContext.getString(R.string.google_analytics_id_release);
                    Logger.log("AnalyticsTrackers>>>AppConfig.isTestEnvironment:" + AppConfig.isTestEnvironment);
                    if(AppConfig.isTestEnvironment){
                        gaId= appContext.getString(R.string.google_analytics_id_debug);
                    }
                    Logger.log("AnalyticsTrackers>>>gaId:" + gaId);
                    // Sets the tracking-id field of the new tracker to the chosen id.
                    tracker.set("&tid",gaId);
                    Logger.log("AnalyticsTrackers>>>&tid:" + tracker.get("&tid"));
                    trackers.put(target, tracker);
                    break;
                default:
                    // Any Target without a case here throws, so a new enum constant needs its own
                    // branch.
                    throw new IllegalArgumentException("Unhandled analytics target "
                            + target);
            }
        }
        return trackers.get(target);
    }

    @SuppressWarnings("unused")
    public enum Target {
        APP
    }
}
