/* Stand-in for Google Analytics (play-services-analytics), a tracking service that is not rebuilt here: hits are built as the app asks and sent nowhere. */
package com.google.android.gms.analytics.ecommerce;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps every product field set through the chained setters as a string under a short key in one
 * map, which values() returns.
 */
public class Product {
    final Map<String, String> values = new HashMap<>();

    private Product put(String key, Object value) {
        values.put(key, String.valueOf(value));
        return this;
    }

    public Product setId(String value) {
        return put("id", value);
    }

    public Product setName(String value) {
        return put("nm", value);
    }

    public Product setCategory(String value) {
        return put("ca", value);
    }

    public Product setBrand(String value) {
        return put("br", value);
    }

    public Product setVariant(String value) {
        return put("va", value);
    }

    public Product setPrice(double value) {
        return put("pr", value);
    }

    public Product setQuantity(int value) {
        return put("qt", value);
    }

    public Product setPosition(int value) {
        return put("ps", value);
    }

    public Product setCouponCode(String value) {
        return put("cc", value);
    }

    public Product setCustomDimension(int index, String value) {
        return put("cd" + index, value);
    }

    public Map<String, String> values() {
        return values;
    }
}
