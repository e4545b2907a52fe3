/* Stand-in for Google Analytics (play-services-analytics), a tracking service that is not rebuilt here: hits are built as the app asks and sent nowhere. */
package com.google.android.gms.analytics.ecommerce;

import java.util.HashMap;
import java.util.Map;

public class Promotion {
    public static final String ACTION_CLICK = "click";
    public static final String ACTION_VIEW = "view";
    final Map<String, String> values = new HashMap<>();

    public Promotion setId(String value) {
        values.put("id", value);
        return this;
    }

    public Promotion setName(String value) {
        values.put("nm", value);
        return this;
    }

    public Promotion setCreative(String value) {
        values.put("cr", value);
        return this;
    }

    public Promotion setPosition(String value) {
        values.put("ps", value);
        return this;
    }

    public Map<String, String> values() {
        return values;
    }
}
