/*
 * Parses the reply to an immediate payment request. Every key of the nested "data" object becomes
 * a string entry in the result map. The top-level method, url, order number, order id, pay code
 * and amount are copied into public fields. "orderInfo" is handed to the nested OrderInfo, which
 * builds its own goods list.
 */
package com.ralravo.bean.response.user;

import com.ralravo.bean.cart.CartGoods;
import com.ralravo.bean.response.base.BaseResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Response结构：
 * <p></p>
 * {JSONObject
 * data => JSONObject, 键值对存入 result,
 * url => JSONString,
 * orderInfo=>{
 * orderSn=>JSONString,
 * orderId=>JSONString,
 * orderAmount=>JSONNumber,
 * orderShippingCost=>JSONNumber,
 * goodsList=>JSONArray,
 * orderCoupon
 * },
 * method=>JSONString,
 * payCode=>JSONString,
 * orderSn=>JSONString,
 * orderId=>JSONString,
 * orderAmount=>JSONNumber
 * }
 */

public class PayNowOrderResponse extends BaseResponse<HashMap<String, String>, PayNowOrderResponse> {

    public String method;
    public String url;
    public String orderSn;
    public String orderId;
    public String payCode;
    public double orderAmount;
    public OrderInfo orderInfo;

    @Override
    public PayNowOrderResponse parseJsonObject(JSONObject jsonObject) {
        // A null object skips all parsing, leaving result and every field at their current values.
        if (jsonObject != null) {
            JSONObject data = jsonObject.optJSONObject("data");
            if (data != null) {
                // The map is built only when "data" is an object; otherwise result is not touched.
                result = new HashMap<>();
                Iterator<String> keyIterator = data.keys();
                String key;
                while (keyIterator.hasNext()) {
                    // Values go through optString, so numbers, booleans or nested objects are
                    // stored as their text.
                    key = keyIterator.next();
                    ((HashMap) result).put(key, data.optString(key));
                }
            }
            method = jsonObject.optString("method");
            url = jsonObject.optString("url");
            orderSn = jsonObject.optString("orderSn");
            orderId = jsonObject.optString("orderId");
            payCode = jsonObject.optString("payCode");
            // An absent or non-numeric amount falls back to 0.
            orderAmount = jsonObject.optDouble("orderAmount", 0);
            // OrderInfo reads straight from what it is given, so this expects "orderInfo" to be
            // present as an object in the reply.
            orderInfo = new OrderInfo(jsonObject.optJSONObject("orderInfo"));
        }
        return this;
    }

    @Override
    public String toString() {
        // Prints only method, url, order number and order id, then the superclass text; payCode,
        // amount and orderInfo are left out.
        return "PayNowOrderResponse{" +
                "method='" + method + '\'' +
                ", url='" + url + '\'' +
                ", orderSn='" + orderSn + '\'' +
                ", orderId='" + orderId + '\'' +
                "} " + super.toString();
    }


    /**
     * Order summary nested in the payment reply, filled once by its constructor; the setters allow
     * later changes.
     */
    public static class OrderInfo {
        private ArrayList<CartGoods> goodsList;
        private double orderAmount;
        private String orderCoupon;
        private String orderId;
        private double orderShippingCost;
        private String orderSn;

        /**
         * jsonObject must be non-null. Missing string keys become empty strings and missing
         * numbers become 0.
         */
        public OrderInfo(JSONObject jsonObject) {
            orderSn = jsonObject.optString("orderSn");
            orderId = jsonObject.optString("orderId");
            orderCoupon = jsonObject.optString("orderCoupon");
            orderAmount = jsonObject.optDouble("orderAmount", 0);
            orderShippingCost = jsonObject.optDouble("orderShippingCost", 0);
            JSONArray goodsListArray = jsonObject.optJSONArray("goodsList");
            // Created even when "goodsList" is absent, so getGoodsList returns an empty list
            // rather than null unless replaced.
            goodsList = new ArrayList<>();
            int size;
            JSONObject cartGoodsJSONObject;
            if (goodsListArray != null) {
                size = goodsListArray.length();
                for (int i = 0; i < size; i++) {
                    // A non-object element comes back as null and is passed to CartGoods as is.
                    cartGoodsJSONObject = goodsListArray.optJSONObject(i);
                    goodsList.add(new CartGoods(cartGoodsJSONObject));
                }
            }
        }

        public ArrayList<CartGoods> getGoodsList() {
            return goodsList;
        }

        public double getOrderAmount() {
            return orderAmount;
        }

        public String getOrderCoupon() {
            return orderCoupon;
        }

        public String getOrderId() {
            return orderId;
        }

        public double getOrderShippingCost() {
            return orderShippingCost;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public void setGoodsList(ArrayList<CartGoods> goodsList) {
            this.goodsList = goodsList;
        }

        public void setOrderAmount(double orderAmount) {
            this.orderAmount = orderAmount;
        }

        public void setOrderCoupon(String orderCoupon) {
            this.orderCoupon = orderCoupon;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setOrderShippingCost(double orderShippingCost) {
            this.orderShippingCost = orderShippingCost;
        }

        public void setOrderSn(String orderSn) {
            this.orderSn = orderSn;
        }
    }
}
