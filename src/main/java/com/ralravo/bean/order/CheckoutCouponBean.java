/*
 * Holds the checkout coupon. It is filled either from a JSONObject or from a Parcel, and it is
 * written back to a Parcel so it can pass between Android components. The Parcel constructor and
 * writeToParcel must read and write the same five fields in the same order: code, codeType,
 * codeMsg, saving, usedCouponCount.
 */
package com.ralravo.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralravo.remote.config.base.NetBaseBean;

import org.json.JSONObject;

public class CheckoutCouponBean extends NetBaseBean implements Parcelable {

    /**
     * Neither the JSON constructor nor the parcel touches this field, so every new or unparceled
     * instance starts at 0.
     */
    public int clickCount = 0;

    public String code;
    public int codeType;
    public String codeMsg;

    public double saving;
    public int usedCouponCount;

    public CheckoutCouponBean() {
    }

    /**
     * Reads the coupon of the checkout data; a null object leaves every field unset.
     */
    public CheckoutCouponBean(JSONObject object) {
        if (object == null) {
            return;
        }
        // optString and optInt fall back to an empty string and 0 for a missing key, so these
        // fields are never left null by this constructor.
        code = object.optString("code");
        codeType = object.optInt("codeType");
        codeMsg = object.optString("codeMsg");
        // The explicit fallback makes a missing or non-numeric saving come out as 0.
        saving = object.optDouble("saving", 0);
        usedCouponCount = object.optInt("usedCouponCount");
    }

    protected CheckoutCouponBean(Parcel in) {
        code = in.readString();
        codeType = in.readInt();
        codeMsg = in.readString();
        saving = in.readDouble();
        usedCouponCount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeInt(codeType);
        dest.writeString(codeMsg);
        dest.writeDouble(saving);
        dest.writeInt(usedCouponCount);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the contents flags are 0.
        return 0;
    }

    public static final Creator<CheckoutCouponBean> CREATOR = new Creator<CheckoutCouponBean>() {
        @Override
        public CheckoutCouponBean createFromParcel(Parcel source) {
            return new CheckoutCouponBean(source);
        }

        @Override
        public CheckoutCouponBean[] newArray(int size) {
            return new CheckoutCouponBean[size];
        }
    };
}
