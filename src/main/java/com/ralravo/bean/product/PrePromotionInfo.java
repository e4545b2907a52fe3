/*
 * Holds an upcoming promotion read from one JSON object: a tip text, start and end strings and a
 * price, with plain getters and setters.
 */
package com.ralravo.bean.product;

import org.json.JSONObject;

public class PrePromotionInfo {
    public String futurePromoteTipsStr;
    public String futurePromoteStart;
    public String futurePromoteEnd;
    public double price;

    /**
     * A null object leaves the strings null and price 0.0. With a present object, a missing key
     * yields an empty string, or NaN for price, since optString and optDouble fall back to those
     * values.
     */
    public PrePromotionInfo(JSONObject data) {
        if (data != null) {
            futurePromoteTipsStr = data.optString("futurePromoteTipsStr");
            futurePromoteStart = data.optString("futurePromoteStart");
            futurePromoteEnd = data.optString("futurePromoteEnd");
            price = data.optDouble("price");
        }
    }

    public String getFuturePromoteEnd() {
        return futurePromoteEnd;
    }

    public String getFuturePromoteStart() {
        return futurePromoteStart;
    }

    public String getFuturePromoteTipsStr() {
        return futurePromoteTipsStr;
    }

    public double getPrice() {
        return price;
    }

    public void setFuturePromoteEnd(String futurePromoteEnd) {
        this.futurePromoteEnd = futurePromoteEnd;
    }

    public void setFuturePromoteStart(String futurePromoteStart) {
        this.futurePromoteStart = futurePromoteStart;
    }

    public void setFuturePromoteTipsStr(String futurePromoteTipsStr) {
        this.futurePromoteTipsStr = futurePromoteTipsStr;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
