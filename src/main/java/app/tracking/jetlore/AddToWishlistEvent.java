/*
 * Event for adding products to the wishlist. The inherited product builder gathers the products,
 * build() passes them to the event, and getParams sends them as JSON under "data" with the action
 * "add_to_wishlist".
 */
package app.tracking.jetlore;

import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import app.network3.HttpClient;

/**
 * The event for "user just added a product to the wishlist."
 *
 * @see TrackEvent
 */
public class AddToWishlistEvent extends TrackEvent<String> {

    public List<Product2> products;

    /**
     * Private, so the only route to an instance is AddToWishlistBuilder.build().
     */
    private AddToWishlistEvent(AddToWishlistBuilder builder) {
        super(builder);
        products = builder.products;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        try {
            // If serialisation throws, only a log line is written and the returned map has no
            // "data" key.
            params.put("data", productsToJson(products));
        } catch (JSONException e) {
            Log.e("JetloreActionTracker", String.format("AddToCart failed to represent products as JSON"));
        }
        return params;
    }

    @Override
    public String getAction() {
        return "add_to_wishlist";
    }

    public static class AddToWishlistBuilder extends TrackEvent.ProductEventBuilder<AddToWishlistEvent> {

        public AddToWishlistBuilder(String userId, String apiUrl, String accessToken, HttpClient sender) {
            super(userId, apiUrl, accessToken, sender);
        }

        @Override
        public AddToWishlistEvent build() {
            return new AddToWishlistEvent(this);
        }
    }
}
