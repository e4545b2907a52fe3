/*
 * Event for removing products from the cart. The product builder fills the list, build() hands it
 * to the event, and getParams serialises it as JSON under "data" with the action
 * "remove_from_cart".
 */
package app.tracking.jetlore;

import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import app.network3.HttpClient;

/**
 * The event for "user just removed products from the cart."
 *
 * @see TrackEvent
 */
public class RemoveFromCartEvent extends TrackEvent<String> {

  public List<Product2> products;

  /**
   * Private, so instances come only from RemoveFromCartBuilder.build().
   */
  private RemoveFromCartEvent(RemoveFromCartBuilder builder) {
    super(builder);
    products = builder.products;
  }

  @Override
  public Map<String, String> getParams() {
    Map<String, String> params = new HashMap<>();
    try {
      // Serialisation errors are logged and the map is returned without "data".
      params.put("data", productsToJson(products));
    } catch (JSONException e) {
      Log.e("JetloreActionTracker", String.format("PurchaseProduct failed to represent products as JSON"));
    }
    return params;
  }

  @Override
  public String getAction() {
    return "remove_from_cart";
  }

  public static class RemoveFromCartBuilder extends TrackEvent.ProductEventBuilder<RemoveFromCartEvent> {

    public RemoveFromCartBuilder(String userId, String apiUrl, String accessToken, HttpClient sender) {
      super(userId, apiUrl, accessToken, sender);
    }

    @Override
    public RemoveFromCartEvent build() {
      return new RemoveFromCartEvent(this);
    }
  }
}
