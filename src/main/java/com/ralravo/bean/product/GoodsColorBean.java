/*
 * Describes one entry of a GoodsBean group list, built from a JSON element by GoodsBean or
 * restored from a Parcel. The JSON constructor reads only goodsId, goodsSn and colorImg, so the
 * other fields stay null or 0 unless a Parcel supplies them. Prices are kept here as strings,
 * while GoodsBean keeps doubles.
 */
package com.ralravo.bean.product;

import android.os.Parcel;
import android.os.Parcelable;

import annotation.ColorImgKey;
import annotation.DiscountKey;
import annotation.GoodsIdKey;
import annotation.BrandKey;
import annotation.CmsCollectTag;
import annotation.CmsGoodsImgTag;
import annotation.CmsGoodsNameTag;
import annotation.CmsGoodsNumberTag;
import annotation.MarketPriceKey;
import annotation.ShopPriceKey;

import org.json.JSONObject;

import item.ItemTypeProvider;

public class GoodsColorBean implements Parcelable, ItemTypeProvider {

    @GoodsIdKey
    private String goodsId;
    @BrandKey
    private String goodsSn;
    @ColorImgKey
    private String colorImg;
    @CmsGoodsImgTag
    private String goodsImg;
    @DiscountKey
    private String discount;
    @CmsGoodsNameTag
    private String goodsName;
    @CmsGoodsNumberTag
    private int goodsNumber;
    @CmsCollectTag
    private int isCollect;
    @ShopPriceKey
    private String shopPrice;
    @MarketPriceKey
    private String marketPrice;

    /**
     * There is no setter, so only the Parcel constructor can change it from 0.
     */
    private int itemType = 0;

    /**
     * A null json, which GoodsBean passes for a non-object array entry, leaves all three fields
     * null.
     */
    public GoodsColorBean(JSONObject json) {
        if (json != null) {
            goodsId = json.optString("goodsId");
            goodsSn = json.optString("goodsSn");
            colorImg = json.optString("colorImg");
        }
    }

    public String getColorCode() {
        // Always null, whatever the instance holds.
        return null;
    }

    public boolean isClicked() {
        // Always true, so callers cannot tell entries apart by this flag.
        return true;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsSn() {
        return goodsSn;
    }

    public void setGoodsSn(String goodsSn) {
        this.goodsSn = goodsSn;
    }

    public String getColorImg() {
        return colorImg;
    }

    public void setColorImg(String colorImg) {
        this.colorImg = colorImg;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.goodsId);
        dest.writeString(this.goodsSn);
        dest.writeString(this.colorImg);
        dest.writeString(this.goodsImg);
        dest.writeString(this.discount);
        dest.writeString(this.goodsName);
        dest.writeInt(this.goodsNumber);
        dest.writeInt(this.isCollect);
        dest.writeString(this.shopPrice);
        dest.writeString(this.marketPrice);
        dest.writeInt(this.itemType);
    }

    /**
     * Restores every field, including ones the JSON constructor never fills, such as the prices
     * and itemType.
     */
    public GoodsColorBean(Parcel in) {
        this.goodsId = in.readString();
        this.goodsSn = in.readString();
        this.colorImg = in.readString();
        this.goodsImg = in.readString();
        this.discount = in.readString();
        this.goodsName = in.readString();
        this.goodsNumber = in.readInt();
        this.isCollect = in.readInt();
        this.shopPrice = in.readString();
        this.marketPrice = in.readString();
        this.itemType = in.readInt();
    }

    public static final Creator<GoodsColorBean> CREATOR = new Creator<GoodsColorBean>() {
        @Override
        public GoodsColorBean createFromParcel(Parcel source) {
            return new GoodsColorBean(source);
        }

        @Override
        public GoodsColorBean[] newArray(int size) {
            return new GoodsColorBean[size];
        }
    };
}
