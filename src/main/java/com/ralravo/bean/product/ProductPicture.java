/*
 * Parcelable holder of two image strings for a product picture, so it can travel between Android
 * components through a Parcel.
 */
package com.ralravo.bean.product;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductPicture implements Parcelable {

    /**
     * Rebuilds instances through the Parcel constructor; Android requires this public static field
     * named CREATOR on every Parcelable.
     */
    public static final Creator<ProductPicture> CREATOR = new Creator<ProductPicture>() {
        @Override
        public ProductPicture createFromParcel(Parcel source) {
            return new ProductPicture(source);
        }

        @Override
        public ProductPicture[] newArray(int size) {
            return new ProductPicture[size];
        }
    };
    private String goodsImgApp;
    private String imgOriginal;

    public ProductPicture() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getGoodsImgApp() {
        return goodsImgApp;
    }

    public String getImgOriginal() {
        return imgOriginal;
    }

    public void setGoodsImgApp(String goodsImgApp) {
        this.goodsImgApp = goodsImgApp;
    }

    public void setImgOriginal(String imgOriginal) {
        this.imgOriginal = imgOriginal;
    }

    /**
     * Writes goodsImgApp, then imgOriginal; the Parcel constructor must read them in this same
     * order, or the two values swap.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.goodsImgApp);
        dest.writeString(this.imgOriginal);
    }

    public ProductPicture(Parcel in) {
        this.goodsImgApp = in.readString();
        this.imgOriginal = in.readString();
    }
}
