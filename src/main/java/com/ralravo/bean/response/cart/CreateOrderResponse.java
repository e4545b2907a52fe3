/*
 * Parses an order-creation reply. Every key of the nested data object goes into the result map as
 * a string, and the top-level method, url, order ids, pay code and amount are copied onto public
 * fields.
 */
package com.ralravo.bean.response.cart;

import com.ralravo.bean.response.base.BaseResponse;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class CreateOrderResponse extends BaseResponse<HashMap<String, String>, CreateOrderResponse> {
  public double orderAmount;

  public String method;
  public String orderSn;
  public String orderId;
  public String url;
  public String payCode;


  @Override
  public String toString() {
    return "CreateOrderResponse{" +
            "method='" + method + '\'' +
            ", url='" + url + '\'' +
            ", orderSn='" + orderSn + '\'' +
            ", orderId='" + orderId + '\'' +
            "} " + super.toString();
  }

  @Override
  public CreateOrderResponse parseJsonObject(JSONObject jsonObject) {
    // A null input leaves every field unchanged and still returns this.
    if (jsonObject != null) {
      JSONObject data = jsonObject.optJSONObject("data");
      if (data != null) {
        // result is replaced only when data is present; otherwise it keeps any earlier value.
        result = new HashMap<>();
        for (Iterator<String> iterator = data.keys(); iterator.hasNext(); ) {
          String next = iterator.next();
          result.put(next, data.optString(next));
        }
      }
      method = jsonObject.optString("method");
      url = jsonObject.optString("url");
      orderSn = jsonObject.optString("orderSn");
      orderId = jsonObject.optString("orderId");
      payCode = jsonObject.optString("payCode");
      // optDouble yields NaN when orderAmount is missing or not numeric.
      orderAmount = jsonObject.optDouble("orderAmount");
    }
    return this;
  }
}
