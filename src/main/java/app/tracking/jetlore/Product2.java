/*
 * Value object for one tracked product: an id, a quantity that defaults to 1, an optional price
 * and free-form string attributes. toJson flattens all of these into one JSON object string.
 */
package app.tracking.jetlore;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A value object class for representing a tracked product.
 */
public class Product2 {
    public String productId;
    public Long quantity;
    public BigDecimal price;
    /**
     * Attributes are written at the top level after pid, count and price. An attribute named
     * "pid", "count" or "price" therefore overwrites that field in the JSON.
     */
    public Map<String, String> attributes = new HashMap<>();

    public Product2(String pid) {
        this.productId = pid;
        this.quantity = 1L;
    }

    public Product2(String pid, Long count) {
        this.productId = pid;
        // A null count falls back to 1, the same default as the single-argument constructor.
        this.quantity = count != null ? count : 1L;
    }

    public Product2(String pid, Long count, BigDecimal price) {
        this.productId = pid;
        this.quantity = count != null ? count : 1L;
        this.price = price;
    }

    /**
     * Returns this for chaining; a repeated name replaces the earlier value.
     */
    public Product2 putAttribute(String name, String value) {
        attributes.put(name, value);
        return this;
    }

    public Long getQuantity() {
        return quantity;
    }

    public String getProductId() {
        return productId;
    }

    public String toJson() throws JSONException {
        JSONObject json = new JSONObject();

        // Null id, quantity or price fields are left out of the JSON rather than written as null.
        if (productId != null) {
            json.put("pid", productId);
        }
        if (quantity != null) {
            json.put("count", quantity);
        }
        if (price != null) {
            // The price is written as a string through BigDecimal.toString, so 19.90 stays "19.90"
            // with its scale kept.
            json.put("price", price.toString());
        }
        for (Map.Entry<String, String> e : attributes.entrySet()) {
            json.put(e.getKey(), e.getValue());
        }
        return json.toString();
    }
}
