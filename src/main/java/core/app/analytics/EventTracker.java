package core.app.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import analytics.gla.GlaAnalytics;

/** An event by its category, action, label and value, handed to the app's event uploader. */
public final class EventTracker {
    private static final EventTracker INSTANCE = new EventTracker();

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    private EventTracker() {
    }

    public void trackEvent(Context context, String category, String action, String label, String value) {
        Map<String, Object> values = new HashMap<>();
        values.put("category", category);
        values.put("label", label);
        values.put("value", value);
        GlaAnalytics.getInstance().trackEvent(action, values);
    }

    /** An event by its name with its own values. */
    public void trackEvent(Context context, String name, Map<String, Object> values) {
        GlaAnalytics.getInstance().trackEvent(name, values);
    }
}
