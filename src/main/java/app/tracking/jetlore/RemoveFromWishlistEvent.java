/*
 * Builds a GET tracking event with the action remove_from_wishlist. Its only parameter, data, is
 * the JSON array of the products the builder collected.
 */
package app.tracking.jetlore;

import android.util.Log;

import app.network3.HttpClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class RemoveFromWishlistEvent extends TrackEvent<String> {
    public List<Product2> products;

    @Override
    public String getAction() {
        return "remove_from_wishlist";
    }

    private RemoveFromWishlistEvent(RemoveFromWishlistBuilder builder) {
        super(builder);
        // Takes the builder's list reference instead of a copy, so products added to the builder
        // later also appear here.
        this.products = builder.products;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> out = new HashMap<>();
        try {
            String json = productsToJson(products);
            out.put("data", json);
        } catch (JSONException e) {
            Log.e("JetloreActionTracker", String.format("PurchaseProduct failed to represent products as JSON"));
        }
        return out;
    }

    public static class RemoveFromWishlistBuilder extends ProductEventBuilder<RemoveFromWishlistEvent> {
        public RemoveFromWishlistBuilder(String eventName, String token, String accessToken, HttpClient client) {
            super(eventName, token, accessToken, client);
        }

        @Override
        public RemoveFromWishlistEvent build() {
            return new RemoveFromWishlistEvent(this);
        }
    }
}
