/*
 * Holds one top-level category (id, name, image, a second-level list and a banner list) and moves
 * it between Android components as a Parcelable, with Gson mapping the JSON key subclass onto the
 * second-level list. The parcel constructor must read in the same order writeToParcel writes:
 * three strings, then the subclass list, then the banner list.
 */
package com.ralravo.module.category;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralravo.bean.product.BannerBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryBean  implements Parcelable {
    public String catId;
    public String name;
    public String image;// 分类图片

    @SerializedName("subclass")
    public List<SecondCategoryBean> subclass;// 二级分类
    public List<BannerBean> banenr;//  分类Banenr

    public CategoryBean() {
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
        // Each list element is written through its own writeToParcel. A null list is written as a
        // marker, so createTypedArrayList gives null back on the reading side.
        dest.writeTypedList(this.subclass);
        dest.writeTypedList(this.banenr);
    }

    public CategoryBean(Parcel in) {
        this.catId = in.readString();
        this.name = in.readString();
        this.image = in.readString();
        this.subclass = in.createTypedArrayList(SecondCategoryBean.CREATOR);
        this.banenr = in.createTypedArrayList(BannerBean.CREATOR);
    }

    public static final Parcelable.Creator<CategoryBean> CREATOR = new Parcelable.Creator<CategoryBean>() {
        @Override
        public CategoryBean createFromParcel(Parcel source) {
            return new CategoryBean(source);
        }

        @Override
        public CategoryBean[] newArray(int size) {
            return new CategoryBean[size];
        }
    };
}
