/*
 * Holds shippingName, shippingNo and orderSn as strings, built from a JSON object or from a Parcel
 * and written back to a Parcel. There is no no-argument constructor, so every instance comes from
 * one of those two sources.
 */
package com.ralravo.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * description: 物流信息基础包
 */
public class TrackingInfoPackage implements Parcelable {
    private String shippingNo;
    private String orderSn;
    private String shippingName;

    public static final Creator<TrackingInfoPackage> CREATOR = new Creator<TrackingInfoPackage>() {
        public TrackingInfoPackage createFromParcel(Parcel in) {
            return new TrackingInfoPackage(in);
        }

        public TrackingInfoPackage[] newArray(int size) {
            return new TrackingInfoPackage[size];
        }
    };


    public TrackingInfoPackage(JSONObject json) {
        // A null object leaves all three fields null; a missing key yields an empty string from
        // optString.
        if (null != json) {
            setShippingName(json.optString("shippingName"));
            setShippingNo(json.optString("shippingNo"));
            setOrderSn(json.optString("orderSn"));
        }
    }

    public TrackingInfoPackage(Parcel in) {
        // The read order shippingNo, shippingName, orderSn must equal writeToParcel's order; the
        // JSON constructor's different order does not matter.
        shippingNo = in.readString();
        shippingName = in.readString();
        orderSn = in.readString();
    }

    public int describeContents() {
        return 0;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public String getShippingName() {
        return shippingName;
    }

    public String getShippingNo() {
        return shippingNo;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setShippingName(String shippingName) {
        this.shippingName = shippingName;
    }

    public void setShippingNo(String shippingNo) {
        this.shippingNo = shippingNo;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // Keep in step with the Parcel constructor: adding a field means writing and reading it at
        // the same position.
        dest.writeString(shippingNo);
        dest.writeString(shippingName);
        dest.writeString(orderSn);
    }

}
