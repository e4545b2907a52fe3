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

    /** A goods (its goodsSn, goodsName, catName and price) as an analytics item. */
    public Bundle toBundle(Object item) {
        Bundle bundle = new Bundle();
        if (item != null) {
            com.google.gson.JsonObject goods = new com.google.gson.Gson().toJsonTree(item).getAsJsonObject();
            putString(bundle, FirebaseAnalytics.Param.ITEM_ID, goods, "goodsSn");
            putString(bundle, FirebaseAnalytics.Param.ITEM_NAME, goods, "goodsName");
            putString(bundle, "item_category", goods, "catName");
            putString(bundle, FirebaseAnalytics.Param.PRICE, goods, "price");
        }
        return bundle;
    }

    private static void putString(Bundle bundle, String key, com.google.gson.JsonObject goods, String field) {
        com.google.gson.JsonElement value = goods.get(field);
        if (value != null && !value.isJsonNull()) bundle.putString(key, value.getAsString());
    }

    /** An event about the goods of the list listName. */
    public void trackItemList(String listName, List<?> goods, String event) {
        java.util.ArrayList<Bundle> items = new java.util.ArrayList<>();
        if (goods != null) {
            for (Object item : goods) {
                items.add(toBundle(item));
            }
        }
        logEvent(listName, items, event);
    }

    /** An event about one item of the list listName. */
    public void logEvent(String listName, Bundle item, String event) {
        java.util.ArrayList<Bundle> items = new java.util.ArrayList<>();
        items.add(item);
        logEvent(listName, items, event);
    }

    /** An event about the items of the list listName. */
    public void logEvent(String listName, List<Bundle> items, String event) {
        Bundle params = new Bundle();
        params.putString("item_list_name", listName);
        params.putParcelableArray(FirebaseAnalytics.Param.ITEMS, items == null ? new Bundle[0] : items.toArray(new Bundle[0]));
        analytics.logEvent(event, params);
    }
}
