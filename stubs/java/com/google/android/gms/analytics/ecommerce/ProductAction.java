/* Stand-in for Google Analytics (play-services-analytics), a tracking service that is not rebuilt here: hits are built as the app asks and sent nowhere. */
package com.google.android.gms.analytics.ecommerce;

import java.util.HashMap;
import java.util.Map;

/**
 * Starts its map with the action under "pa"; each chained setter then stores its value as a string
 * under a short key, and values() returns that map itself, not a copy.
 */
public class ProductAction {
    public static final String ACTION_ADD = "add";
    public static final String ACTION_CHECKOUT = "checkout";
    public static final String ACTION_CHECKOUT_OPTION = "checkout_option";
    public static final String ACTION_CLICK = "click";
    public static final String ACTION_DETAIL = "detail";
    public static final String ACTION_PURCHASE = "purchase";
    public static final String ACTION_REFUND = "refund";
    public static final String ACTION_REMOVE = "remove";
    final Map<String, String> values = new HashMap<>();

    public ProductAction(String action) {
        values.put("pa", action);
    }

    private ProductAction put(String key, Object value) {
        values.put(key, String.valueOf(value));
        return this;
    }

    public ProductAction setProductActionList(String value) {
        return put("pal", value);
    }

    public ProductAction setProductListSource(String value) {
        return put("pls", value);
    }

    public ProductAction setTransactionId(String value) {
        return put("ti", value);
    }

    public ProductAction setTransactionAffiliation(String value) {
        return put("ta", value);
    }

    public ProductAction setTransactionRevenue(double value) {
        return put("tr", value);
    }

    public ProductAction setTransactionTax(double value) {
        return put("tt", value);
    }

    public ProductAction setTransactionShipping(double value) {
        return put("ts", value);
    }

    public ProductAction setTransactionCouponCode(String value) {
        return put("tcc", value);
    }

    public ProductAction setCheckoutStep(int value) {
        return put("cos", value);
    }

    public ProductAction setCheckoutOptions(String value) {
        return put("col", value);
    }

    public Map<String, String> values() {
        return values;
    }
}
