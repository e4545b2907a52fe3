/*
 * Holds the result of creating an order: a code and message, the new order's id, sn and amount,
 * the applied coupon code, a quick-payment flag, a token and a redirect URL, plus the goods that
 * failed and per-goods discount prices. Fields are private and are reached only through the plain
 * getters and setters below. The nested FailGoodsEntity is Parcelable, so the failed goods can be
 * written to and read from a Parcel.
 */
package com.ralravo.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralravo.remote.config.base.NetBaseBean;

import java.util.ArrayList;
import java.util.List;

public class CreateOrderBean extends NetBaseBean {

    private int code;
    private String orderId;
    private String orderSn;
    /**
     * Kept as a string, so the amount arrives with whatever formatting it was set with; no number
     * parsing is done here.
     */
    private String orderAmount;

    private String couponCode;
    private int isQuickPayment;
    private String token;
    private String redirectUrl;
    private ArrayList<FailGoodsEntity> failGoods;
    private List<GoodsDiscountEntity> goodsDiscountPriceList;

    private String msg;

    public int getCode() {
        return code;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public int getIsQuickPayment() {
        return isQuickPayment;
    }

    public ArrayList<FailGoodsEntity> getFailGoods() {
        return failGoods;
    }

    public List<GoodsDiscountEntity> getGoodsDiscountPriceList() {
        return goodsDiscountPriceList;
    }

    public String getToken() {
        return token;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setIsQuickPayment(int isQuickPayment) {
        this.isQuickPayment = isQuickPayment;
    }

    public void setFailGoods(ArrayList<FailGoodsEntity> failGoods) {
        this.failGoods = failGoods;
    }

    public void setGoodsDiscountPriceList(List<GoodsDiscountEntity> goodsDiscountPriceList) {
        this.goodsDiscountPriceList = goodsDiscountPriceList;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * One goods entry that could not be ordered, with a note and an invalid count, both kept as
     * strings. Its only constructor takes a Parcel, so this class declares no no-argument
     * constructor.
     */
    public static class FailGoodsEntity implements Parcelable {

        public String goodsId;
        public String goodsSn;
        public String goodsImg;
        public String note;
        public String invalidNum;

        public FailGoodsEntity(Parcel in) {
            // The read order must match writeToParcel: goodsId, goodsSn, goodsImg, note,
            // invalidNum. A mismatch shifts every later string into the wrong field.
            goodsId = in.readString();
            goodsSn = in.readString();
            goodsImg = in.readString();
            note = in.readString();
            invalidNum=in.readString();
        }

        public static final Creator<FailGoodsEntity> CREATOR = new Creator<FailGoodsEntity>() {
            @Override
            public FailGoodsEntity createFromParcel(Parcel in) {
                return new FailGoodsEntity(in);
            }

            @Override
            public FailGoodsEntity[] newArray(int size) {
                return new FailGoodsEntity[size];
            }
        };

        @Override
        public int describeContents() {
            // No file descriptors are written, so the contents flags are 0.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A null written with writeString comes back as null from readString, so unset fields
            // survive a round trip as null.
            dest.writeString(this.goodsId);
            dest.writeString(this.goodsSn);
            dest.writeString(this.goodsImg);
            dest.writeString(this.note);
            dest.writeString(this.invalidNum);
        }
    }
}
