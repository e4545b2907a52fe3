/*
 * Holds one product for goods lists, filled either from a server JSON object or from a Parcel, and
 * reports item type 0 through ItemTypeProvider. The JSON constructor reads most display fields and
 * turns a groupGoodsList array into GoodsColorBean entries. The Parcel constructor restores what
 * writeToParcel wrote, in the same order. Most fields are public and also wrapped by getters and
 * setters, so both routes change the same state. getDiscount is the only accessor that transforms
 * its value, turning the raw discount into a signed percent label.
 */
package com.ralravo.bean.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralravo.utils.StringCheckUtils;

import java.util.ArrayList;
import java.util.List;

import annotation.ActiveKey;
import annotation.ActiveTagsKey;
import annotation.ActiveTypeKey;
import annotation.BrandKey;
import annotation.CategoryKey;
import annotation.CmsCollectTag;
import annotation.CmsGoodsImgTag;
import annotation.CmsGoodsNameTag;
import annotation.CmsGoodsNumberTag;
import annotation.CmsGroupGoodsListTag;
import annotation.CmsPromoteTagImgTag;
import annotation.CmsThemeGoodsImgTag;
import annotation.DiscountKey;
import annotation.GoodsIdKey;
import annotation.IsNewKey;
import annotation.MarketPriceKey;
import annotation.MaxCountKey;
import annotation.ShopPriceKey;

import org.json.JSONArray;
import org.json.JSONObject;

import item.ItemTypeProvider;
import growingio.entity.GrowingIoDataBean;

/**
 * 产品列表对象
 */

public class GoodsBean implements Parcelable, ItemTypeProvider {
    /** The goods' tracking data (its category), read by the lists that report a click. */
    public GrowingIoDataBean buriedData;


    /**
     * Kept as the raw string from the JSON key isShowIcon; it is not parsed into a flag here.
     */
    public String isShowIcon;
    // 组合产品列表
    @CmsGroupGoodsListTag
    public List<GoodsColorBean> groupGoodsList;

    @CmsGoodsNumberTag
    public int goodsNumber;
    @BrandKey
    public String goodsSn;
    @CmsGoodsNameTag
    public String goodsName;
    public String goodsAttrStr;//产品属性值
    @DiscountKey
    public String discount;
    /**
     * Parsed with fallback 0 when the key is missing or not numeric, so 0 can also mean absent.
     */
    public double appSavePrice;

    @GoodsIdKey
    public String goodsId;
    @CmsGoodsImgTag
    public String goodsImg;

    /**
     * Both prices fall back to 0 when the JSON key is missing or not a number.
     */
    @ShopPriceKey
    public double shopPrice;
    @MarketPriceKey
    public double marketPrice;
    /**
     * width and height fall back to 1, not 0, when the JSON lacks them. With a null JSON object
     * both stay 0.
     */
    public int width;
    public int height;
    public int isPromote;

    @ActiveTagsKey
    public String goodsActiveTags;
    @ActiveTypeKey
    public String goodsActiveType;

    /**
     * Every instance starts with USD and JSON never sets it. Only the Parcel constructor replaces
     * it, with whatever was written, null included.
     */
    public String currency = "USD";

    /**
     * Neither parsed from JSON nor written to a Parcel, so it keeps its value only through direct
     * assignment.
     */
    public int goodsTotalNum;

    /**
     * Changed only through setSelectedPosition. It is not parcelled, so an instance restored from
     * a Parcel starts at 0.
     */
    private int selectedPosition;

    /**
     * Private, but read from JSON and parcelled; reach it through getIsMaking and setIsMaking.
     */
    private int isMaking;

    @CmsCollectTag
    public int isCollect;
    // 产品主题图
    @CmsThemeGoodsImgTag
    public String themeGoodsImg;

    @CmsPromoteTagImgTag
    public String promoteTagImg;

    /**
     * priceLabel, isNew and isPlusSize are parcelled but not read by the JSON constructor, so
     * after JSON parsing they stay null or 0 until set directly.
     */
    public String priceLabel;

    @IsNewKey
    public int isNew;

    @MaxCountKey
    public int isPlusSize;

    /**
     * Neither parsed nor parcelled, so after a Parcel round trip fullActive is null.
     */
    @ActiveKey
    public FullActiveBean fullActive;
    @CategoryKey
    public String categoryStr;

    /**
     * A null object leaves every field at its declared default. Otherwise missing string keys
     * become empty strings through optString and missing int keys become 0.
     */
    public GoodsBean(JSONObject object) {
        if (object != null) {
            goodsName = object.optString("goodsName");
            goodsSn = object.optString("goodsSn");
            goodsNumber = object.optInt("goodsNumber");
            goodsId = object.optString("goodsId");
            goodsImg = object.optString("goodsImg");

            shopPrice = object.optDouble("shopPrice", 0);
            marketPrice = object.optDouble("marketPrice", 0);
            appSavePrice = object.optDouble("appSavePrice", 0);

            width = object.optInt("width", 1);
            height = object.optInt("height", 1);
            discount = object.optString("discount");

            isPromote = (object.optInt("isPromote"));

            categoryStr = object.optString("categoryStr");

            goodsAttrStr = object.optString("goodsAttrStr");

            goodsActiveTags = object.optString("goodsActiveTags");
            goodsActiveType = object.optString("goodsActiveType");
            isShowIcon = object.optString("isShowIcon");
            isMaking = object.optInt("isMaking");
            isCollect = object.optInt("isCollect");
            themeGoodsImg = object.optString("themeGoodsImg");
            promoteTagImg = object.optString("promoteTagImg");

            // groupGoodsList stays null when the array is absent or empty, so readers must check
            // for null rather than for an empty list.
            JSONArray jsonArray = object.optJSONArray("groupGoodsList");
            if (jsonArray != null && jsonArray.length() > 0) {
                groupGoodsList = new ArrayList<>();
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    // optJSONObject returns null for a non-object entry. GoodsColorBean then keeps
                    // null fields, so the list still gets one element per array slot.
                    groupGoodsList.add(new GoodsColorBean(jsonArray.optJSONObject(i)));
                }
            }
        }
    }

    public String getCategoryStr() {
        return categoryStr;
    }

    public void setCategoryStr(String categoryStr) {
        this.categoryStr = categoryStr;
    }

    public double getAppSavePrice() {
        return appSavePrice;
    }

    public void setAppSavePrice(double appSavePrice) {
        this.appSavePrice = appSavePrice;
    }

    public double getShopPrice() {
        return shopPrice;
    }

    public void setShopPrice(double shopPrice) {
        this.shopPrice = shopPrice;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(double marketPrice) {
        this.marketPrice = marketPrice;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getIsPromote() {
        return isPromote;
    }

    public void setIsPromote(int isPromote) {
        this.isPromote = isPromote;
    }

    /**
     * Returns "" when StringCheckUtils.isEmpty reports discount empty or when it equals "0".
     * Otherwise it prefixes a minus and adds a percent sign only if one is missing, for example
     * "20%" gives "-20%" and "20" gives "-20%". The raw value is reachable only through the public
     * field.
     */
    public String getDiscount() {
        String discountStr = "";
        if (!StringCheckUtils.isEmpty(discount) && !"0".equals(discount)) {
            if (discount.endsWith("%")) {
                discountStr = "-" + discount + "";
            } else {
                discountStr = "-" + discount + "%";
            }
        }
        return discountStr;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public int getGoodsNumber() {
        return goodsNumber;
    }

    public void setGoodsNumber(int goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    @Override
    public String toString() {
        // Prints only a subset of fields: names, tags, images other than goodsImg, and the group
        // list are left out.
        return "GoodsBean{" +
                "appSavePrice=" + appSavePrice +
                ", discount='" + discount + '\'' +
                ", goodsId='" + goodsId + '\'' +
                ", goodsImg='" + goodsImg + '\'' +
                ", goodsNumber=" + goodsNumber +
                ", height=" + height +
                ", isPromote=" + isPromote +
                ", marketPrice=" + marketPrice +
                ", shopPrice=" + shopPrice +
                ", width=" + width +
                ", categoryStr='" + categoryStr + '\'' +
                '}';
    }

    public String getGoodsAttrStr() {
        return goodsAttrStr;
    }

    public void setGoodsAttrStr(String goodsAttrStr) {
        this.goodsAttrStr = goodsAttrStr;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsSn() {
        return goodsSn;
    }

    public void setGoodsSn(String goodsSn) {
        this.goodsSn = goodsSn;
    }

    public int getIsMaking() {
        return isMaking;
    }

    public void setIsMaking(int isMaking) {
        this.isMaking = isMaking;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public String getThemeGoodsImg() {
        return themeGoodsImg;
    }

    public void setThemeGoodsImg(String themeGoodsImg) {
        this.themeGoodsImg = themeGoodsImg;
    }

    public String getPromoteTagImg() {
        return promoteTagImg;
    }

    public void setPromoteTagImg(String promoteTagImg) {
        this.promoteTagImg = promoteTagImg;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public List<GoodsColorBean> getGroupGoodsList() {
        return groupGoodsList;
    }

    public void setGroupGoodsList(List<GoodsColorBean> list) {
        this.groupGoodsList = list;
    }

    @Override
    public int getItemType() {
        // Every GoodsBean reports the same item type, whatever its contents.
        return 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.appSavePrice);
        dest.writeString(this.discount);
        dest.writeString(this.goodsId);
        dest.writeString(this.goodsImg);
        dest.writeInt(this.goodsNumber);
        dest.writeInt(this.height);
        dest.writeInt(this.isPromote);
        dest.writeDouble(this.marketPrice);
        dest.writeDouble(this.shopPrice);
        dest.writeInt(this.width);
        dest.writeString(this.goodsActiveTags);
        dest.writeString(this.goodsActiveType);
        dest.writeString(this.isShowIcon);
        // writeTypedList accepts a null list, which createTypedArrayList reads back as null.
        dest.writeTypedList(this.groupGoodsList);
        dest.writeString(this.currency);
        dest.writeString(this.categoryStr);
        dest.writeString(this.goodsName);
        dest.writeString(this.goodsSn);
        dest.writeString(this.goodsAttrStr);
        dest.writeInt(this.isMaking);
        dest.writeInt(this.isCollect);
        dest.writeString(this.themeGoodsImg);
        dest.writeString(this.promoteTagImg);
        dest.writeString(this.priceLabel);
        dest.writeInt(this.isNew);
        dest.writeInt(this.isPlusSize);
    }

    /**
     * Leaves every field at its default, except currency, which keeps USD.
     */
    public GoodsBean() {
    }

    /**
     * Mirrors writeToParcel one value at a time. Any new parcelled field needs the same position
     * and type in both methods.
     */
    public GoodsBean(Parcel in) {
        this.appSavePrice = in.readDouble();
        this.discount = in.readString();
        this.goodsId = in.readString();
        this.goodsImg = in.readString();
        this.goodsNumber = in.readInt();
        this.height = in.readInt();
        this.isPromote = in.readInt();
        this.marketPrice = in.readDouble();
        this.shopPrice = in.readDouble();
        this.width = in.readInt();
        this.goodsActiveTags = in.readString();
        this.goodsActiveType = in.readString();
        this.isShowIcon = in.readString();
        this.groupGoodsList = in.createTypedArrayList(GoodsColorBean.CREATOR);
        this.currency = in.readString();
        this.categoryStr = in.readString();
        this.goodsName = in.readString();
        this.goodsSn = in.readString();
        this.goodsAttrStr = in.readString();
        this.isMaking = in.readInt();
        this.isCollect = in.readInt();
        this.themeGoodsImg = in.readString();
        this.promoteTagImg = in.readString();
        this.priceLabel = in.readString();
        this.isNew = in.readInt();
        this.isPlusSize = in.readInt();
    }

    /**
     * Rebuilds instances through the Parcel constructor and sizes arrays of GoodsBean for Parcel
     * readers.
     */
    public static final Creator<GoodsBean> CREATOR = new Creator<GoodsBean>() {
        @Override
        public GoodsBean createFromParcel(Parcel source) {
            return new GoodsBean(source);
        }

        @Override
        public GoodsBean[] newArray(int size) {
            return new GoodsBean[size];
        }
    };
}
