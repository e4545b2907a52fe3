/*
 * Holds one name/value pair and makes it Parcelable. writeToParcel and the protected Parcel
 * constructor must use the same field order, and CREATOR rebuilds objects from a Parcel.
 */
package com.ralravo.bean.product;

import android.os.Parcel;
import android.os.Parcelable;

/** One row of a size chart: a measurement's name and its value. */
public class SizeChartAttr implements Parcelable {
    private String name;
    private String value;

    public SizeChartAttr() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
        // The name is written before the value; the Parcel constructor reads them back in that
        // order, so changing only one side swaps the two fields.
        dest.writeString(name);
        dest.writeString(value);
    }

    protected SizeChartAttr(Parcel in) {
        name = in.readString();
        value = in.readString();
    }

    /**
     * Parcelable needs a public static field with exactly this name.
     */
    public static final Creator<SizeChartAttr> CREATOR = new Creator<SizeChartAttr>() {
        @Override
        public SizeChartAttr createFromParcel(Parcel in) {
            return new SizeChartAttr(in);
        }

        @Override
        public SizeChartAttr[] newArray(int size) {
            return new SizeChartAttr[size];
        }
    };
}
