/*
 * Holds one second-level category (id, name, image) that sits in CategoryBean.subclass. It parcels
 * its three strings in field order, and the parcel constructor reads them back in that same order.
 */
package com.ralravo.module.category;

import android.os.Parcel;
import android.os.Parcelable;

public class SecondCategoryBean implements Parcelable {
    public String catId;
    public String name;
    public String image;// 分类图片

    public SecondCategoryBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.catId);
        dest.writeString(this.name);
        dest.writeString(this.image);
    }

    public SecondCategoryBean(Parcel in) {
        this.catId = in.readString();
        this.name = in.readString();
        this.image = in.readString();
    }

    public static final Parcelable.Creator<SecondCategoryBean> CREATOR = new Parcelable.Creator<SecondCategoryBean>() {
        @Override
        public SecondCategoryBean createFromParcel(Parcel source) {
            return new SecondCategoryBean(source);
        }

        @Override
        public SecondCategoryBean[] newArray(int size) {
            return new SecondCategoryBean[size];
        }
    };
}
