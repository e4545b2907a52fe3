/*
 * Describes one advertising slot: name, target URL and action type, image and its size, four ids,
 * an alert count and a position. The SerializedName annotation maps the JSON key img to image.
 * toDeepLink builds a DeepLinkBean from the action type, URL and name. All twelve fields
 * round-trip through Parcel in one fixed order.
 */
package com.ralravo.kt_cms.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralravo.deeplink.DeepLinkBean;
import com.google.gson.annotations.SerializedName;

public class CmsAdvertisingPit implements Parcelable {
    public String name;//名称
    public String url;//跳转地址
    /**
     * Objects built with the no-arg constructor start with "-2" here until something overwrites
     * it; the Parcel constructor replaces it with whatever was written, including null.
     */
    public String actionType = "-2";//跳转类型
    @SerializedName("img")
    public String image;//图片
    public int width;//图片宽
    public int height;//图片高
    public String menuId;//菜单id
    public String advertsId;//广告id
    public String componentId;//组id
    public String colId;//栏位id
    public int alertNum;//显示次数
    public int position;//位置

    public CmsAdvertisingPit() {

    }

    public DeepLinkBean toDeepLink() {
        // Arguments are passed as action type, URL, then name, with the current field values,
        // nulls included.
        return new DeepLinkBean(actionType, url, name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "CmsAdvertisingPit{" +
                "name='" + name + '\'' +
                ", url='" + url + '\'' +
                ", actionType='" + actionType + '\'' +
                ", image='" + image + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", menuId='" + menuId + '\'' +
                ", advertsId='" + advertsId + '\'' +
                ", componentId='" + componentId + '\'' +
                ", colId='" + colId + '\'' +
                ", alertNum=" + alertNum +
                ", position=" + position +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order fixes the Parcel layout. Strings and ints are interleaved, so the constructor
        // below must read the same types in the same order.
        dest.writeString(this.name);
        dest.writeString(this.url);
        dest.writeString(this.actionType);
        dest.writeString(this.image);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeString(this.menuId);
        dest.writeString(this.advertsId);
        dest.writeString(this.componentId);
        dest.writeString(this.colId);
        dest.writeInt(this.alertNum);
        dest.writeInt(this.position);
    }

    /**
     * Reading out of step, for example readInt where a string was written, corrupts every field
     * after that point.
     */
    public CmsAdvertisingPit(Parcel in) {
        this.name = in.readString();
        this.url = in.readString();
        this.actionType = in.readString();
        this.image = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
        this.menuId = in.readString();
        this.advertsId = in.readString();
        this.componentId = in.readString();
        this.colId = in.readString();
        this.alertNum = in.readInt();
        this.position = in.readInt();
    }

    public static final Creator<CmsAdvertisingPit> CREATOR = new Creator<CmsAdvertisingPit>() {
        @Override
        public CmsAdvertisingPit createFromParcel(Parcel source) {
            return new CmsAdvertisingPit(source);
        }

        @Override
        public CmsAdvertisingPit[] newArray(int size) {
            // Parcel calls this to size arrays when it reads typed arrays of slots.
            return new CmsAdvertisingPit[size];
        }
    };
}
