/*
 * Builds the product lines of a paid order and reports the purchase. parseProductParams splits an
 * order's comma-joined goods numbers, prices and quantities and makes one BranchProductParams for
 * each through buildProductParams. trackPurchaseEvent turns the order and those lines into a
 * "purchase" event with one map per product. getInitListener gives a Branch session listener that
 * only logs. One shared instance serves every caller.
 */
package app.core.net.api;

import android.app.Activity;
import android.content.Context;

import com.ralravo.remote.config.BranchEventParams;
import com.ralravo.remote.config.BranchProductParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import analytics.gla.GlaAnalytics;
import app.logging.AppLogger;
import io.branch.referral.Branch;

/**
 * The purchase report of a paid order: its goods as product lines, and the purchase event, handed
 * to the app's event uploader.
 */
public final class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    private ConfigManager() {
    }

    public BranchProductParams buildProductParams(double price, double quantity, String sku, String catalogue) {
        BranchProductParams params = new BranchProductParams();
        params.price = price;
        params.quantity = quantity;
        params.sku = sku;
        // The sku doubles as the product's canonical identifier, and the catalogue fills both
        // category name fields.
        params.canonicalIdentifier = sku;
        params.productCategoryName = catalogue;
        params.productCatName = catalogue;
        return params;
    }

    /** Product lines of comma-joined goods numbers, prices and quantities; null when they do not pair up. */
    public BranchProductParams[] parseProductParams(String goodsSns, String prices, String quantities) {
        String[] sns = split(goodsSns);
        String[] priceList = split(prices);
        String[] quantityList = split(quantities);
        // Lists of unequal length can't be paired, so no lines are made: for example "A,B" with
        // prices "9.5" gives null.
        if (sns.length == 0 || sns.length != priceList.length || sns.length != quantityList.length) {
            return null;
        }
        BranchProductParams[] products = new BranchProductParams[sns.length];
        // A price or quantity that is not a number, such as the empty entry in "9.5,,3", makes the
        // whole order return null rather than a partly filled array.
        try {
            for (int i = 0; i < sns.length; i++) {
                // These strings carry no category, so each line's category stays null.
                products[i] = buildProductParams(Double.parseDouble(priceList[i]), Double.parseDouble(quantityList[i]), sns[i], null);
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return products;
    }

    public void trackPurchaseEvent(Context context, BranchEventParams order, BranchProductParams[] products) {
        Map<String, Object> values = new HashMap<>();
        values.put("order_sn", order.orderSn);
        values.put("pay_method", order.payMethod);
        values.put("ship_price", order.shipPrice);
        values.put("total_price", order.totalPrice);
        values.put("coupon_code", order.couponCode);
        List<Map<String, Object>> items = new ArrayList<>();
        // Looping needs a non-null products array; each line becomes a map of its sku, price,
        // quantity and category name.
        for (BranchProductParams product : products) {
            Map<String, Object> item = new HashMap<>();
            item.put("sku", product.sku);
            item.put("price", product.price);
            item.put("quantity", product.quantity);
            item.put("category", product.productCategoryName);
            items.add(item);
        }
        values.put("products", items);
        GlaAnalytics.getInstance().trackEvent("purchase", values);
    }

    private static String[] split(String joined) {
        if (joined == null || joined.isEmpty()) return new String[0];
        // Only one trailing comma is dropped, so "A,B," gives ["A", "B"], while an input of just
        // "," ends up empty and gives no entries.
        String trimmed = joined.endsWith(",") ? joined.substring(0, joined.length() - 1) : joined;
        return trimmed.isEmpty() ? new String[0] : trimmed.split(",");
    }

    /** The listener of a re-initialised Branch session (a push tap): it logs the session's answer. */
    public Branch.BranchReferralInitListener getInitListener(Activity activity) {
        // The listener holds the activity only to name it in the debug log line.
        return (referringParams, error) -> AppLogger.debug("branch reInit " + activity.getClass().getSimpleName()
                + " error=" + error + " params=" + referringParams);
    }
}
