/*
 * Event for purchases. PurchaseBuilder collects the products, build() copies them into the event,
 * and getParams serialises them under "data" with the action "purch".
 */
package app.tracking.jetlore;

import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import app.network3.HttpClient;

/**
 * The event for "user just purchased products."
 *
 * @see TrackEvent
 */
public class PurchaseEvent extends TrackEvent<String> {

  public List<Product2> products;

  /**
   * Private constructor, so events come only from PurchaseBuilder.build().
   */
  private PurchaseEvent(PurchaseBuilder builder) {
    super(builder);
    products = builder.products;
  }

  @Override
  public Map<String, String> getParams() {
    Map<String, String> params = new HashMap<>();
    try {
      // A JSON failure is logged and the params go out without "data".
      params.put("data", productsToJson(products));
    } catch (JSONException e) {
      Log.e("JetloreActionTracker", String.format("PurchaseProduct failed to represent products as JSON"));
    }
    return params;
  }

  @Override
  public String getAction() {
    return "purch";
  }

  public static class PurchaseBuilder extends TrackEvent.ProductEventBuilder<PurchaseEvent> {

    public PurchaseBuilder(String userId, String apiUrl, String accessToken, HttpClient sender) {
      super(userId, apiUrl, accessToken, sender);
    }

    @Override
    public PurchaseEvent build() {
      return new PurchaseEvent(this);
    }
  }
}
