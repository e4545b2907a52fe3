/*
 * Holds one key/value pair and makes it Parcelable. Either the empty constructor followed by
 * setters or the two-argument constructor fills it, and writeToParcel and the Parcel constructor
 * keep one fixed field order.
 */
package com.ralravo.bean.product;

import android.os.Parcel;
import android.os.Parcelable;

/** One chosen attribute of a sku: its name (such as "Size" or "Color") and its value. */
public class SkuAttribute implements Parcelable {
    private String key;
    private String value;

    public SkuAttribute() {
    }

    public SkuAttribute(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The key goes before the value, matching the reads in the Parcel constructor; any new
        // field has to be added at the same position on both sides.
        dest.writeString(key);
        dest.writeString(value);
    }

    protected SkuAttribute(Parcel in) {
        key = in.readString();
        value = in.readString();
    }

    /**
     * Parcelable needs a public static field with exactly this name.
     */
    public static final Creator<SkuAttribute> CREATOR = new Creator<SkuAttribute>() {
        @Override
        public SkuAttribute createFromParcel(Parcel in) {
            return new SkuAttribute(in);
        }

        @Override
        public SkuAttribute[] newArray(int size) {
            return new SkuAttribute[size];
        }
    };
}
