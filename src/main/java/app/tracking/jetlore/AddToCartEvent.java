/*
 * Event for adding products to the cart. The builder collects products through
 * ProductEventBuilder, build() moves that list into the event, and getParams serialises it under
 * "data" with the action "add_to_cart".
 */
package app.tracking.jetlore;

import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import app.network3.HttpClient;

/**
 * The event for "user just added a product to the cart."
 *
 * @see TrackEvent
 */
public class AddToCartEvent extends TrackEvent<String> {

  public List<Product2> products;

  /**
   * Private, so instances come only from AddToCartBuilder.build().
   */
  private AddToCartEvent(AddToCartBuilder builder) {
    super(builder);
    products = builder.products;
  }

  @Override
  public Map<String, String> getParams() {
    Map<String, String> params = new HashMap<>();
    try {
      // On a JSONException the error is logged and the map is returned without a "data" entry.
      params.put("data", productsToJson(products));
    } catch (JSONException e) {
      Log.e("JetloreActionTracker", String.format("AddToCart failed to represent products as JSON"));
    }
    return params;
  }

  @Override
  public String getAction() {
    return "add_to_cart";
  }

  public static class AddToCartBuilder extends TrackEvent.ProductEventBuilder<AddToCartEvent> {

    public AddToCartBuilder(String userId, String apiUrl, String accessToken, HttpClient sender) {
      super(userId, apiUrl, accessToken, sender);
    }

    @Override
    public AddToCartEvent build() {
      return new AddToCartEvent(this);
    }
  }
}
