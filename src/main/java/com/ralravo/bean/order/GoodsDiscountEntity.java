/*
 * Carries a discount price for one goods sn, along with a catalogue string. It is Parcelable
 * through a Parcel constructor and writeToParcel that handle the three strings in the same order.
 */
package com.ralravo.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodsDiscountEntity implements Parcelable {

    public String goodsSn;
    public String discountPrice;
    public String catalogue;

    public GoodsDiscountEntity(Parcel in) {
        goodsSn = in.readString();
        discountPrice = in.readString();
        catalogue = in.readString();
    }

    public static final Creator<GoodsDiscountEntity> CREATOR = new Creator<GoodsDiscountEntity>() {
        @Override
        public GoodsDiscountEntity createFromParcel(Parcel in) {
            return new GoodsDiscountEntity(in);
        }

        @Override
        public GoodsDiscountEntity[] newArray(int size) {
            return new GoodsDiscountEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the constructor reads them. Swapping any two lines would swap those values
        // after a round trip.
        dest.writeString(this.goodsSn);
        dest.writeString(this.discountPrice);
        dest.writeString(this.catalogue);
    }
}
