/*
 * Wraps a list of CategoryBean together with a position and two text fields, mapped by Gson and
 * moved as a Parcelable.
 */
package com.ralravo.module.category;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryListBean  implements Parcelable {

    public int position;
    public String shippingTips;
    public String addPrice;
    @SerializedName("category")
    public List<CategoryBean> category;

    public CategoryListBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel order differs from declaration order: position is written third, after the two
        // strings. The parcel constructor reads in this same order, so the two must change
        // together.
        dest.writeString(this.shippingTips);
        dest.writeString(this.addPrice);
        dest.writeInt(this.position);
        dest.writeTypedList(this.category);
    }

    public CategoryListBean(Parcel in) {
        this.shippingTips = in.readString();
        this.addPrice = in.readString();
        this.position = in.readInt();
        this.category = in.createTypedArrayList(CategoryBean.CREATOR);
    }

    public static final Parcelable.Creator<CategoryListBean> CREATOR = new Parcelable.Creator<CategoryListBean>() {
        @Override
        public CategoryListBean createFromParcel(Parcel source) {
            return new CategoryListBean(source);
        }

        @Override
        public CategoryListBean[] newArray(int size) {
            return new CategoryListBean[size];
        }
    };
}
