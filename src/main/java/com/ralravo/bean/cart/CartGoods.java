/*
 * Models one cart line item, filled in one of three ways: Gson mapping onto the public fields
 * (with @SerializedName applied), the JSONObject constructor, or the Parcel constructor. It is
 * written back out through writeToParcel. The Parcel constructor must read values in exactly the
 * order writeToParcel writes them, because a Parcel stores no field names; CREATOR reaches that
 * constructor. Each path covers a different subset of fields, so a value set through one path may
 * be defaulted after passing through another. The getters and setters read and write the public
 * fields directly.
 */
package com.ralravo.bean.cart;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralravo.remote.config.base.NetBaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.json.JSONObject;

public class CartGoods extends NetBaseBean implements Parcelable {

    public int cartId;
    public String goodsId;
    public String goodsSn;
    public String goodsImg;
    public long secKillLeftEndTime;
    public String goodsName;
    public String goodsAttr;
    public int goodsCartNum;

    public double shopPrice;
    public double marketPrice;

    public int isPromote;
    public int isClearance;
    public int isAppPrice;
    public int isFavorites;

    public int isChecked;

    /**
     * Gson fills this from the JSON key goodsNum, not goodsNumber, and the JSONObject constructor
     * reads the same key by hand. It is a separate field from goodsCartNum.
     */
    @SerializedName("goodsNum")
    public int goodsNumber;

    public int isOnSale;
    public String catId;
    public String catName;

    public String goodsActiveType;

    public int exceedStock;
    /**
     * Written to and read from the parcel, but the JSONObject constructor does not read it, so it
     * stays null on that path.
     */
    public String reviewId;
    public String categoryStr;
    /**
     * Starts as "USD" on every construction path. Neither constructor nor writeToParcel touches
     * it, so a parcel copy always holds "USD" whatever the source held.
     */
    public String currency = "USD";

    public int is_show_goods;
    public String differencePrice;

    public String spiderCountryNames;
    public String spiderOffSaleTips;

    /**
     * None of the fields from addTime through fullActiveType is read by either constructor or
     * written by writeToParcel. Only Gson mapping or direct assignment fills them, and a parcel
     * copy leaves them at their defaults.
     */
    public String addTime;// 加入购物车时间
    public int isNewUserPrice;
    public int goodsDiscountPrice;
    public int activeDiscount;

    public int isDisabled;

    public String goodsActiveTags;// 促销角标

    public int fullActiveId;
    public int fullActiveType;

    /**
     * manzengId, showMsg and manzengScene pass through both the JSONObject constructor and the
     * parcel.
     */
    public int manzengId;
    public String showMsg;
    public int manzengScene;

    /**
     * Parceled as a nested Parcelable. The JSONObject constructor leaves it null, and a null value
     * is written and read back as null.
     */
    public ManzengAmountMap replaceKeyMap;

    public String goodsType;
    /**
     * Filled only by Gson mapping or assignment; the JSONObject constructor sets neither this list
     * nor intervalId, but both are parceled.
     */
    public List<CartSuitGoods> suitChildGoods;
    public String intervalId;

    /**
     * Leaves every field at its Java default, except currency, which is "USD".
     */
    public CartGoods() {

    }

    /**
     * Returns 0, which declares no special contents such as file descriptors in the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public int getCartId() {
        return cartId;
    }

    public String getGoodsSn() {
        return goodsSn;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public int getGoodsNumber() {
        return goodsNumber;
    }

    public int getIsClearance() {
        return isClearance;
    }

    public void setIsClearance(int isClearance) {
        this.isClearance = isClearance;
    }

    public int getIsPromote() {
        return isPromote;
    }

    public void setIsPromote(int isPromote) {
        this.isPromote = isPromote;
    }

    public int getIsOnSale() {
        return isOnSale;
    }

    /**
     * Alias for isFavorites. setIsCollect writes the same field, so both accessor pairs see one
     * value.
     */
    public int getIsCollect() {
        return isFavorites;
    }


    /**
     * goodsCartNum comes from the JSON key goodsCartNum and goodsNumber from goodsNum; changing
     * one leaves the other as it was.
     */
    public int getGoodsCartNum() {
        return goodsCartNum;
    }

    public String getCatName() {
        return catName;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public double getShopPrice() {
        return shopPrice;
    }

    public int getIsFavorites() {
        return isFavorites;
    }

    public String getCatId() {
        return catId;
    }

    public String getGoodsAttr() {
        return goodsAttr;
    }

    public int getIsAppPrice() {
        return isAppPrice;
    }

    public int getExceedStock() {
        return exceedStock;
    }

    public int getIsChecked() {
        return isChecked;
    }

    public String getReviewId() {
        return reviewId;
    }

    public String getCategoryStr() {
        return categoryStr;
    }

    public String getDifferencePrice() {
        return differencePrice;
    }

    public String getSpiderCountryNames() {
        return spiderCountryNames;
    }

    public String getSpiderOffSaleTips() {
        return spiderOffSaleTips;
    }

    public void setCartId(int cartId) {
        this.cartId = cartId;
    }

    public void setGoodsSn(String goodsSn) {
        this.goodsSn = goodsSn;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsNumber(int goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    public void setIsOnSale(int isOnSale) {
        this.isOnSale = isOnSale;
    }

    public void setIsCollect(int isCollect) {
        this.isFavorites = isCollect;
    }

    public void setGoodsCartNum(int goodsCartNum) {
        this.goodsCartNum = goodsCartNum;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setMarketPrice(double marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setShopPrice(double shopPrice) {
        this.shopPrice = shopPrice;
    }

    public void setIsFavorites(int isFavorites) {
        this.isFavorites = isFavorites;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public void setGoodsAttr(String goodsAttr) {
        this.goodsAttr = goodsAttr;
    }

    public void setIsAppPrice(int isAppPrice) {
        this.isAppPrice = isAppPrice;
    }

    public void setExceedStock(int exceedStock) {
        this.exceedStock = exceedStock;
    }

    public void setIsChecked(int isChecked) {
        this.isChecked = isChecked;
    }

    public void setReviewId(String reviewId) {
        this.reviewId = reviewId;
    }

    public void setCategoryStr(String categoryStr) {
        this.categoryStr = categoryStr;
    }

    public void setDifferencePrice(String differencePrice) {
        this.differencePrice = differencePrice;
    }

    public void setSpiderCountryNames(String spiderCountryNames) {
        this.spiderCountryNames = spiderCountryNames;
    }

    public void setSpiderOffSaleTips(String spiderOffSaleTips) {
        this.spiderOffSaleTips = spiderOffSaleTips;
    }

    /**
     * Prints only some fields. It leaves out, among others, differencePrice, the spider fields,
     * the manzeng fields, replaceKeyMap and suitChildGoods. secKillLeftEndTime and is_show_goods
     * appear inside quotes.
     */
    @Override
    public String toString() {
        return "CartGoods{" +
                "cartId=" + cartId +
                ", goodsId='" + goodsId + '\'' +
                ", goodsSn='" + goodsSn + '\'' +
                ", goodsImg='" + goodsImg + '\'' +
                ", secKillLeftEndTime='" + secKillLeftEndTime + '\'' +
                ", goodsName='" + goodsName + '\'' +
                ", goodsAttr='" + goodsAttr + '\'' +
                ", goodsCartNum=" + goodsCartNum +
                ", shopPrice=" + shopPrice +
                ", marketPrice=" + marketPrice +
                ", isPromote=" + isPromote +
                ", isClearance=" + isClearance +
                ", isAppPrice=" + isAppPrice +
                ", isFavorites=" + isFavorites +
                ", isChecked=" + isChecked +
                ", isOnSale=" + isOnSale +
                ", goodsNumber=" + goodsNumber +
                ", catId='" + catId + '\'' +
                ", catName='" + catName + '\'' +
                ", goodsActiveType='" + goodsActiveType + '\'' +
                ", exceedStock=" + exceedStock +
                ", reviewId='" + reviewId + '\'' +
                ", categoryStr='" + categoryStr + '\'' +
                ", is_show_goods='" + is_show_goods + '\'' +
                '}';
    }

    /**
     * Android's unparceling factory. createFromParcel delegates to the Parcel constructor, and
     * newArray only allocates a null-filled array of the given size.
     */
    public static final Creator<CartGoods> CREATOR = new Creator<CartGoods>() {
        @Override
        public CartGoods createFromParcel(Parcel in) {
            return new CartGoods(in);
        }

        @Override
        public CartGoods[] newArray(int size) {
            return new CartGoods[size];
        }
    };

    /**
     * Writes fields in a fixed sequence that the Parcel constructor reads back one for one.
     * Adding, removing or reordering a write without the matching read shifts every later value;
     * for example, a string would then be read where an int was written. currency and the fields
     * from addTime through fullActiveType are not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(cartId);
        dest.writeString(goodsId);
        dest.writeString(goodsSn);
        dest.writeString(goodsImg);
        dest.writeLong(secKillLeftEndTime);
        dest.writeString(goodsName);
        dest.writeString(goodsAttr);
        dest.writeInt(goodsCartNum);
        dest.writeDouble(shopPrice);
        dest.writeDouble(marketPrice);
        dest.writeInt(isPromote);
        dest.writeInt(isClearance);
        dest.writeInt(isAppPrice);
        dest.writeInt(isFavorites);
        dest.writeInt(isChecked);
        dest.writeInt(isOnSale);
        dest.writeInt(goodsNumber);
        dest.writeString(catId);
        dest.writeString(catName);
        dest.writeInt(exceedStock);
        dest.writeString(reviewId);
        dest.writeString(categoryStr);
        dest.writeString(goodsActiveType);
        dest.writeInt(is_show_goods);
        dest.writeString(differencePrice);
        dest.writeString(spiderCountryNames);
        dest.writeString(spiderOffSaleTips);
        dest.writeInt(manzengId);
        dest.writeString(showMsg);
        dest.writeInt(manzengScene);

        // writeParcelable stores the object's class name before its data, so the reader needs a
        // class loader that can resolve ManzengAmountMap; flags are passed on unchanged.
        dest.writeParcelable(replaceKeyMap, flags);
        dest.writeString(goodsType);
        // writeTypedList writes a -1 count for a null list, which createTypedArrayList turns back
        // into null.
        dest.writeTypedList(suitChildGoods);
        dest.writeString(intervalId);
    }

    /**
     * Copies fields using org.json opt getters, so a missing key yields a fallback instead of an
     * exception: an empty string for strings, 0 for ints and longs, and an explicit 0.00 for both
     * prices. A null obj leaves every field at its default. For example,
     * {"goodsNum":3,"shopPrice":9.5} sets goodsNumber to 3 and shopPrice to 9.5, and leaves
     * goodsName as "".
     */
    public CartGoods(JSONObject obj) {
        if (obj != null) {
            this.catId = obj.optString("catId");
            this.catName = obj.optString("catName");
            this.goodsName = obj.optString("goodsName");
            this.goodsSn = obj.optString("goodsSn");
            this.goodsId = obj.optString("goodsId");
            this.goodsImg = obj.optString("goodsImg");
            this.secKillLeftEndTime = obj.optLong("secKillLeftEndTime");
            this.shopPrice = obj.optDouble("shopPrice", 0.00);
            this.marketPrice = obj.optDouble("marketPrice", 0.00);
            this.isOnSale = obj.optInt("isOnSale");
            this.goodsAttr = obj.optString("goodsAttr");
            this.isFavorites = obj.optInt("isFavorites");
            this.cartId = obj.optInt("cartId");
            this.goodsCartNum = obj.optInt("goodsCartNum");
            this.isPromote = obj.optInt("isPromote");
            this.isClearance = obj.optInt("isClearance");
            this.isAppPrice = obj.optInt("isAppPrice");
            this.isChecked = obj.optInt("isChecked");
            this.goodsNumber = obj.optInt("goodsNum");
            this.categoryStr = obj.optString("categoryStr");
            this.goodsActiveType = obj.optString("goodsActiveType");
            this.exceedStock = obj.optInt("exceedStock");
            this.is_show_goods = obj.optInt("is_show_goods");
            this.differencePrice = obj.optString("differencePrice");
            this.spiderCountryNames = obj.optString("spiderCountryNames");
            this.spiderOffSaleTips = obj.optString("spiderOffSaleTips");

            this.manzengId = obj.optInt("manzengId");
            this.manzengScene = obj.optInt("manzengScene");
            this.showMsg = obj.optString("showMsg");
            this.goodsType = obj.optString("goodsType");
        }

    }

    /**
     * Reads values back in writeToParcel's order. Fields that are never parceled keep their
     * initial values, so currency becomes "USD" again.
     */
    public CartGoods(Parcel in) {
        cartId = in.readInt();
        goodsId = in.readString();
        goodsSn = in.readString();
        goodsImg = in.readString();
        secKillLeftEndTime = in.readLong();
        goodsName = in.readString();
        goodsAttr = in.readString();
        goodsCartNum = in.readInt();
        shopPrice = in.readDouble();
        marketPrice = in.readDouble();
        isPromote = in.readInt();
        isClearance = in.readInt();
        isAppPrice = in.readInt();
        isFavorites = in.readInt();
        isChecked = in.readInt();
        isOnSale = in.readInt();
        goodsNumber = in.readInt();
        catId = in.readString();
        catName = in.readString();
        exceedStock = in.readInt();
        reviewId = in.readString();
        categoryStr = in.readString();
        goodsActiveType = in.readString();
        is_show_goods = in.readInt();
        differencePrice = in.readString();
        spiderCountryNames = in.readString();
        spiderOffSaleTips = in.readString();
        manzengId = in.readInt();
        showMsg = in.readString();
        manzengScene = in.readInt();

        // Uses ManzengAmountMap's class loader to resolve the class name that writeParcelable
        // stored.
        replaceKeyMap = in.readParcelable(ManzengAmountMap.class.getClassLoader());
        goodsType = in.readString();
        // Pairs with writeTypedList: a -1 count yields null; otherwise CartSuitGoods.CREATOR
        // builds each element.
        suitChildGoods = in.createTypedArrayList(CartSuitGoods.CREATOR);
        intervalId = in.readString();
    }

}
