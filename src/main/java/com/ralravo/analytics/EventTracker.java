package com.ralravo.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Fluent form of the analytics events the old goods detail screen sends: a screen view, a click
 * (label and action) or an item event. Each is sent through core.app.analytics.EventTracker.
 */
public final class EventTracker {
    private final Context context;
    private final Map<String, Object> values = new HashMap<>();
    private String label;
    private String action;

    private EventTracker(Context context) {
        this.context = context;
    }

    public static EventTracker with(Context context) {
        return new EventTracker(context);
    }

    public static Product product() {
        return new Product();
    }

    public EventTracker setScreenName(String screenName) {
        values.put("screen_name", screenName);
        return this;
    }

    public EventTracker setTitle(String title) {
        values.put("screen_class", title);
        return this;
    }

    public EventTracker setLabel(String label) {
        this.label = label;
        return this;
    }

    public EventTracker setAction(String action) {
        this.action = action;
        return this;
    }

    /** The item's values go out with the event. */
    public EventTracker setItem(Map<String, Object> item) {
        values.putAll(item);
        return this;
    }

    public void sendScreen() {
        core.app.analytics.EventTracker.getInstance().trackEvent(context, "screen_view", values);
    }

    /** A label makes it a click event; otherwise the action is sent with the item's values. */
    public void send() {
        if (label != null) {
            core.app.analytics.EventTracker.getInstance().trackEvent(context, null, action, label, null);
        } else {
            core.app.analytics.EventTracker.getInstance().trackEvent(context, action, values);
        }
    }

    /** One product's values for an item event. */
    public static final class Product {
        private final Map<String, Object> item = new HashMap<>();

        private Product put(String key, Object value) {
            item.put(key, value);
            return this;
        }

        public Product setCategory(String category) {
            return put("item_category", category);
        }

        public Product setName(String name) {
            return put("item_name", name);
        }

        public Product setId(String id) {
            return put("item_id", id);
        }

        public Product setVariant(String variant) {
            return put("item_variant", variant);
        }

        public Product setCurrency(String currency) {
            return put("currency", currency);
        }

        public Product setQuantity(int quantity) {
            return put("quantity", quantity);
        }

        public Product setPrice(double price) {
            return put("price", price);
        }

        public Map<String, Object> build() {
            return item;
        }
    }
}
