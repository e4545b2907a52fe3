package app.core.util;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

/**
 * The screens and named events (menu taps, clicks, banner impressions) that the app reports to
 * Firebase Analytics. It also stands under the names ScreenTracker and ToolbarHelper.
 */
public class TrackerHolder {

    private final FirebaseAnalytics analytics;

    protected TrackerHolder(Context context) {
        analytics = FirebaseAnalytics.getInstance(context);
    }

    public static TrackerHolder getInstance(Context context) {
        return new TrackerHolder(context);
    }

    public static TrackerHolder with(Context context) {
        return getInstance(context);
    }

    public static TrackerHolder get(Context context) {
        return getInstance(context);
    }

    public static TrackerHolder getTracker(Context context) {
        return getInstance(context);
    }

    public void logEvent(String name) {
        analytics.logEvent(name, null);
    }

    public void logEvent(String name, Bundle params) {
        analytics.logEvent(name, params);
    }

    /** Reports an event such as "login" or "sign_up" with the method it took (email, Google...). */
    public void trackEvent(Object method, String name) {
        Bundle params = new Bundle();
        params.putString("method", String.valueOf(method));
        analytics.logEvent(name, params);
    }

    public void track(Object method, String name) {
        trackEvent(method, name);
    }

    /** Reports a sign-in by a third-party account, with that account's id as the user id. */
    public void trackLogin(String userId, Object method, String name) {
        analytics.setUserId(userId);
        trackEvent(method, name);
    }

    public void logClick(String name) {
        logEvent(name);
    }

    public void trackEvent(String name) {
        logEvent(name);
    }

    public void track(String name) {
        logEvent(name);
    }

    /** Reports that a screen is shown. */
    public void setScreenName(String screenName) {
        Bundle params = new Bundle();
        params.putString("screen_name", screenName);
        analytics.logEvent("screen_view", params);
    }

    public void trackScreen(String screenName) {
        setScreenName(screenName);
    }

    public void logScreen(String screenName) {
        setScreenName(screenName);
    }

    public void sendScreen(String screenName) {
        setScreenName(screenName);
    }

    /** Reports that a row of banners was shown, with how many it holds. */
    public void trackImpressions(List<?> positions, String name) {
        Bundle params = new Bundle();
        params.putInt("count", positions == null ? 0 : positions.size());
        analytics.logEvent(name, params);
    }
}
