/*
 * Holds a deal's title, price and value as strings. It is built from a JSONObject or a Parcel and
 * written back to a Parcel in the same title, price, value order that the Parcel constructor
 * reads.
 */
package com.ralravo.bean.product;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class DealBean implements Parcelable {

    public String title;
    public String price;
    public String value;

    /**
     * A null object raises a NullPointerException instead of producing an empty bean, while
     * missing keys still become "" through optString.
     */
    public DealBean(JSONObject categoryJson) {
        if (categoryJson != null) {
            this.title = categoryJson.optString("title");
            this.price = categoryJson.optString("price");
            this.value = categoryJson.optString("value");
        } else {
            throw new NullPointerException("categoryJson == null");
        }
    }

    public DealBean() {
    }

    public DealBean(Parcel in) {
        this.title = in.readString();
        this.price = in.readString();
        this.value = in.readString();
    }

    public static final Creator<DealBean> CREATOR = new Creator<DealBean>() {
        @Override
        public DealBean createFromParcel(Parcel in) {
            return new DealBean(in);
        }

        @Override
        public DealBean[] newArray(int size) {
            return new DealBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(price);
        dest.writeString(value);
    }
}
