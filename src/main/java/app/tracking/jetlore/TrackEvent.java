/*
 * Provides the base for Jetlore tracking events. Each builder collects the event name, token,
 * access token and HttpClient, and each event builds its request path from these plus the action
 * its subclass returns. Product-based events share ProductEventBuilder, which checks every product
 * before storing it. They also share productsToJson, which turns the product list into the data
 * parameter.
 */
package app.tracking.jetlore;

import androidx.annotation.NonNull;

import app.network3.HttpClient;
import app.tracker.GetAction;
import app.tracker.TrackingAction;
import app.tracker.Validators;

import com.jetlore.sdk.common.InvalidUseException;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;

public abstract class TrackEvent<T> extends GetAction<T> {
    public String accessToken;

    public TrackEvent(TrackEventBaseBuilder<? extends TrackEvent> builder) {
        super(builder);
        this.accessToken = TrackEventBaseBuilder.getAccessToken(builder);
    }

    @NonNull
    public abstract String getAction();

    /**
     * Joins each product's toJson output with commas inside brackets. Null or empty input gives
     * [], and a JSONException from any product propagates to the caller.
     */
    public static String productsToJson(List<Product2> products) throws JSONException {
        StringBuilder out = new StringBuilder();
        out.append("[");

        if (products != null && !products.isEmpty()) {
            Iterator<Product2> iterator = products.iterator();
            out.append(iterator.next().toJson());
            while (iterator.hasNext()) {
                out.append(",").append(iterator.next().toJson());
            }
        }

        out.append("]");
        return out.toString();
    }

    public static abstract class ProductEventBuilder<T> extends TrackEventBaseBuilder<T> {
        public List<Product2> products = new LinkedList<>();

        public ProductEventBuilder(String eventName, String token, String accessToken, HttpClient client) {
            super(eventName, token, accessToken, client);
        }

        /**
         * Throws InvalidUseException when Validators.isEmpty reports the id as empty or when the
         * quantity is zero or less.
         */
        public void validateProduct(Product2 product) {
            if (Validators.isEmpty(product.getProductId())) {
                throw new InvalidUseException("Product id is required");
            }
            if (product.getQuantity() <= 0L) {
                throw new InvalidUseException("Product count <= 0");
            }
        }

        public ProductEventBuilder<T> addProduct(Product2 product) {
            // A null product is ignored, not rejected.
            if (product != null) {
                validateProduct(product);
                products.add(product);
            }
            return this;
        }

        public ProductEventBuilder<T> addProducts(List<Product2> products) {
            if (products != null) {
                // Every product is checked before any is added, so one invalid product leaves the
                // list unchanged.
                for (Product2 p : products) {
                    validateProduct(p);
                }
                this.products.addAll(products);
            }
            return this;
        }

        public abstract T build();

    }

    public static abstract class TrackEventBaseBuilder<T> extends TrackingAction.Builder<T> {
        public String accessToken;

        public TrackEventBaseBuilder(String eventName, String token, String accessToken, HttpClient client) {
            super(eventName, token, client);
            this.accessToken = accessToken;
        }

        public static String getAccessToken(TrackEventBaseBuilder builder) {
            return builder.accessToken;
        }
    }

    @Override
    public String getBasePath() {
        // Example: token T, action search, event name home and access token abc give
        // T/track/search/home?access_token=abc&jl_ctx=mobile, provided Validators.encode leaves
        // those three parts unchanged.
        return "" + String.format("%s/track/%s/%s?access_token=%s&jl_ctx=mobile", token, Validators.encode(getAction()), Validators.encode(eventName), Validators.encode(accessToken));
    }
}
