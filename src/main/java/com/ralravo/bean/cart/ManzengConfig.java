/*
 * Holds a type code, a message and an added price, and implements Parcelable so it can pass
 * between Android components.
 */
package com.ralravo.bean.cart;

import android.os.Parcel;
import android.os.Parcelable;

public class ManzengConfig implements Parcelable {

    public int type;
    public String msg;
    public double addPrice;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int, string and double are written in this order and read back in the same order by
        // the Parcel constructor, so both sides must change together.
        dest.writeInt(this.type);
        dest.writeString(this.msg);
        dest.writeDouble(this.addPrice);
    }

    public ManzengConfig() {
    }

    public ManzengConfig(Parcel in) {
        this.type = in.readInt();
        this.msg = in.readString();
        this.addPrice = in.readDouble();
    }

    public static final Parcelable.Creator<ManzengConfig> CREATOR = new Parcelable.Creator<ManzengConfig>() {
        @Override
        public ManzengConfig createFromParcel(Parcel source) {
            return new ManzengConfig(source);
        }

        @Override
        public ManzengConfig[] newArray(int size) {
            return new ManzengConfig[size];
        }
    };
}
