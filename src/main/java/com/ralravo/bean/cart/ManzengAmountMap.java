/*
 * Carries three amounts of a gift offer group and can move both through an Android Parcel and
 * through Java serialization.
 */
package com.ralravo.bean.cart;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ManzengAmountMap implements Parcelable , Serializable {

    /**
     * Fixed so that Java serialization keeps accepting instances written by earlier builds;
     * changing it makes previously serialized data fail to load.
     */
    private static final long serialVersionUID = 9202532202654491322L;

    public double headerAmount;
    public double titleAmount;
    public double diffAmount;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the order header, title, diff and read back in the same order. All three are
        // doubles, so a mismatch would swap amounts without any error.
        dest.writeDouble(this.headerAmount);
        dest.writeDouble(this.titleAmount);
        dest.writeDouble(this.diffAmount);
    }

    public ManzengAmountMap() {
    }

    public ManzengAmountMap(Parcel in) {
        this.headerAmount = in.readDouble();
        this.titleAmount = in.readDouble();
        this.diffAmount = in.readDouble();
    }

    public static final Parcelable.Creator<ManzengAmountMap> CREATOR = new Parcelable.Creator<ManzengAmountMap>() {
        @Override
        public ManzengAmountMap createFromParcel(Parcel source) {
            return new ManzengAmountMap(source);
        }

        @Override
        public ManzengAmountMap[] newArray(int size) {
            return new ManzengAmountMap[size];
        }
    };
}
