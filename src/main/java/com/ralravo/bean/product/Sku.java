/*
 * Models one product SKU with identifiers, an image, attribute strings, stock and sale counters, a
 * nested AttrArr of size and colour, and a list of SkuAttribute entries. Every field round-trips
 * through a Parcel: writeToParcel and the Parcel constructor share one fixed order that differs
 * from the declaration order, and CREATOR drives that constructor when Android unparcels. toString
 * reports only the first nine declared fields, so manzengId, goodsNumber, isOnSale and
 * currentSizeChartData never appear in it.
 */
package com.ralravo.bean.product;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Sku implements Parcelable {
    /**
     * These attribute names are public and not final, so any class can reassign them at runtime.
     */
    public static String COLOr = "Color";
    public static String SIZE = "Size";

    private String goodsSn;
    private String goodsId;
    private String goodsImg;
    private String attr;
    private String size;
    private String color;
    private int stockQuantity;
    private AttrArr attrArr;
    private List<SkuAttribute> attributes;
    private String manzengId;
    private int goodsNumber;
    private int isOnSale;

    private String currentSizeChartData;

    public String getAttr() {
        return attr;
    }

    public AttrArr getAttrArr() {
        return attrArr;
    }

    public List<SkuAttribute> getAttributes() {
        return attributes;
    }

    public String getColor() {
        return color;
    }

    public String getCurrentSizeChartData() {
        return currentSizeChartData;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public int getGoodsNumber() {
        return goodsNumber;
    }

    public String getGoodsSn() {
        return goodsSn;
    }

    public int getIsOnSale() {
        return isOnSale;
    }

    public String getManzengId() {
        return manzengId;
    }

    public String getSize() {
        return size;
    }

    public int getStockQuantity() {
        return stockQuantity;
    }

    public void setAttr(String attr) {
        this.attr = attr;
    }

    public void setAttrArr(AttrArr attrArr) {
        this.attrArr = attrArr;
    }

    public void setAttributes(List<SkuAttribute> attributes) {
        this.attributes = attributes;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCurrentSizeChartData(String currentSizeChartData) {
        this.currentSizeChartData = currentSizeChartData;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public void setGoodsNumber(int goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    public void setGoodsSn(String goodsSn) {
        this.goodsSn = goodsSn;
    }

    public void setIsOnSale(int isOnSale) {
        this.isOnSale = isOnSale;
    }

    public void setManzengId(String manzengId) {
        this.manzengId = manzengId;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setStockQuantity(int stockQuantity) {
        this.stockQuantity = stockQuantity;
    }

    @Override
    public String toString() {
        return "Sku{" +
                "goodsSn='" + goodsSn + '\'' +
                ", goodsId='" + goodsId + '\'' +
                ", goodsImg='" + goodsImg + '\'' +
                ", attr='" + attr + '\'' +
                ", size='" + size + '\'' +
                ", color='" + color + '\'' +
                ", stockQuantity=" + stockQuantity +
                ", attrArr=" + attrArr +
                ", attributes=" + attributes +
                '}';
    }

    /**
     * Android finds this static CREATOR by name to rebuild Sku objects through the Parcel
     * constructor; newArray only allocates an empty array of the requested size.
     */
    public static final Creator<Sku> CREATOR = new Creator<Sku>() {
        @Override
        public Sku createFromParcel(Parcel in) {
            return new Sku(in);
        }

        @Override
        public Sku[] newArray(int size) {
            return new Sku[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nested Parcelable holding a size string and a colour string. It declares only the Parcel
     * constructor, so new AttrArr() does not compile.
     */
    public static class AttrArr implements Parcelable {

        private String size;
        private String color;

        public String getColor() {
            return color;
        }

        public String getSize() {
            return size;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setSize(String size) {
            this.size = size;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes size before colour to match the read order in the Parcel constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.size);
            dest.writeString(this.color);
        }

        public static final Creator<AttrArr> CREATOR = new Creator<AttrArr>() {
            @Override
            public AttrArr createFromParcel(Parcel source) {
                return new AttrArr(source);
            }

            @Override
            public AttrArr[] newArray(int size) {
                return new AttrArr[size];
            }
        };

        public AttrArr(Parcel in) {
            this.size = in.readString();
            this.color = in.readString();
        }
    }

    /**
     * The order is goodsSn, goodsId, attr, size, color, goodsImg, then the ints and nested values,
     * with goodsImg placed after color. The Parcel constructor must read exactly this sequence,
     * because a Parcel carries no field names and any shift misassigns every later value.
     * writeParcelable records the AttrArr class name before its contents, and writeTypedList
     * writes a length first, or a null marker when attributes is null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.goodsSn);
        dest.writeString(this.goodsId);
        dest.writeString(this.attr);
        dest.writeString(this.size);
        dest.writeString(this.color);
        dest.writeString(this.goodsImg);
        dest.writeInt(this.stockQuantity);
        dest.writeParcelable(this.attrArr, flags);
        dest.writeTypedList(this.attributes);
        dest.writeString(this.manzengId);
        dest.writeInt(this.goodsNumber);
        dest.writeInt(this.isOnSale);
        dest.writeString(this.currentSizeChartData);
    }

    /**
     * Mirrors writeToParcel step by step. readParcelable uses the AttrArr class loader to find
     * that class by its stored name, and createTypedArrayList uses SkuAttribute.CREATOR, so a null
     * list or null attrArr written earlier comes back null.
     */
    public Sku(Parcel in) {
        this.goodsSn = in.readString();
        this.goodsId = in.readString();
        this.attr = in.readString();
        this.size = in.readString();
        this.color = in.readString();
        this.goodsImg = in.readString();
        this.stockQuantity = in.readInt();
        this.attrArr = in.readParcelable(AttrArr.class.getClassLoader());
        this.attributes = in.createTypedArrayList(SkuAttribute.CREATOR);
        this.manzengId = in.readString();
        this.goodsNumber = in.readInt();
        this.isOnSale = in.readInt();
        this.currentSizeChartData = in.readString();
    }

    public Sku() {
    }
}
