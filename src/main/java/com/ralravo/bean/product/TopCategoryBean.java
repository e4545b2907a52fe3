/*
 * Parcelable pair of a top-level category id and name, with public fields and no getters.
 */
package com.ralravo.bean.product;

import android.os.Parcel;
import android.os.Parcelable;

public class TopCategoryBean implements Parcelable {
    public String catId;

    public String catName;

    public TopCategoryBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes catId before catName; the Parcel constructor reads them in that order, and a mismatch
     * would put the id in the name field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.catId);
        dest.writeString(this.catName);
    }

    public TopCategoryBean(Parcel in) {
        this.catId = in.readString();
        this.catName = in.readString();
    }

    public static final Parcelable.Creator<TopCategoryBean> CREATOR = new Parcelable.Creator<TopCategoryBean>() {
        @Override
        public TopCategoryBean createFromParcel(Parcel source) {
            return new TopCategoryBean(source);
        }

        @Override
        public TopCategoryBean[] newArray(int size) {
            return new TopCategoryBean[size];
        }
    };
}
