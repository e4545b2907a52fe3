/*
 * Describes one of the user's coupons, with its code, times, display tips, saved amount, remaining
 * time, jump category and selection state. The JSON constructor reads it with opt getters, which
 * never throw on missing keys. The Parcel constructor, readFromParcel and writeToParcel carry it
 * across Android parcels, and Serializable lets it also go through Java serialization. The three
 * parcel methods share one fixed order of 25 values. The JSON constructor fills 22 of the fields
 * and leaves freeShipping, isShowRemark and isSelected at their defaults unless they are set
 * later.
 */
package com.ralravo.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import org.json.JSONObject;

public class MyCouponsBean implements Parcelable, Serializable {
    /**
     * Fixed so that serialized instances still read back after compatible edits; changing it makes
     * earlier serialized data fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -5706807197677658002L;

    /**
     * Strings filled by the JSON constructor become empty when their key is missing, while the
     * no-arg constructor leaves them null, so callers may see either form.
     */
    private String id;
    private String code;
    private String expTime;
    private String cishu;
    private String times;
    /**
     * optInt gives 0 when the key is missing or its value is not a number.
     */
    private int fangshi;
    private String youhuilv;
    private String codeType;
    private String source;
    private String goods;
    private String createTime;
    private String formatStartTime;
    private String formatExpTime;
    private String tips;
    private String tip1;
    private String tipAll;
    /**
     * optDouble gives NaN, not 0, when the key is missing, so arithmetic or formatting on a coupon
     * built from such JSON yields NaN.
     */
    private double couponSaveMoney;

    /**
     * These public fields are read and written directly; only couponLabel and freeShipping also
     * have a getter and setter.
     */
    public String couponLabel;
    public String showRemark;//规则二
    public long leftTime;//剩余时间
    public String jumpCatName;//跳转类目名称
    public int jumpCatId;//跳转类目Id
    public String freeShipping;//优惠券邮费减免
    /**
     * Not read from JSON, so it is false unless assigned directly or restored from a parcel.
     */
    public boolean isShowRemark;
    /**
     * Private with the isSelected and setSelected pair; not read from JSON, so it starts false.
     */
    private boolean isSelected;

    /**
     * Strings stay null, numbers 0 and booleans false; unlike the JSON constructor, there are no
     * empty strings.
     */
    public MyCouponsBean() {
    }

    /**
     * Reads 25 values in the same order writeToParcel writes them, and readFromParcel repeats that
     * sequence. A field added to one must go into all three at the same position, or every later
     * value is misread.
     */
    public MyCouponsBean(Parcel in) {
        id = in.readString();
        code = in.readString();
        expTime = in.readString();
        cishu = in.readString();
        times = in.readString();
        fangshi = in.readInt();
        youhuilv = in.readString();
        codeType = in.readString();
        source = in.readString();
        goods = in.readString();
        createTime = in.readString();
        formatStartTime = in.readString();
        formatExpTime = in.readString();
        tips = in.readString();
        tip1 = in.readString();
        tipAll = in.readString();
        couponSaveMoney = in.readDouble();
        leftTime = in.readLong();
        jumpCatId = in.readInt();
        jumpCatName = in.readString();
        couponLabel = in.readString();
        showRemark = in.readString();
        freeShipping = in.readString();
        isShowRemark = in.readByte() != 0;
        isSelected = in.readByte() != 0;
    }

    /**
     * createFromParcel delegates to the Parcel constructor, and newArray supplies a typed array of
     * the given size.
     */
    public static final Creator<MyCouponsBean> CREATOR = new Creator<MyCouponsBean>() {
        @Override
        public MyCouponsBean createFromParcel(Parcel in) {
            return new MyCouponsBean(in);
        }

        @Override
        public MyCouponsBean[] newArray(int size) {
            return new MyCouponsBean[size];
        }
    };

    public String getCishu() {
        return cishu;
    }

    public String getCode() {
        return code;
    }

    public String getCodeType() {
        return codeType;
    }

    public String getCouponLabel() {
        return couponLabel;
    }

    public double getCouponSaveMoney() {
        return couponSaveMoney;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getExpTime() {
        return expTime;
    }

    public int getFangshi() {
        return fangshi;
    }

    public String getFormatExpTime() {
        return formatExpTime;
    }

    public String getFormatStartTime() {
        return formatStartTime;
    }

    public String getFreeShipping() {
        return freeShipping;
    }

    public String getGoods() {
        return goods;
    }

    public String getId() {
        return id;
    }

    public String getSource() {
        return source;
    }

    public String getTimes() {
        return times;
    }

    public String getTip1() {
        return tip1;
    }

    public String getTipAll() {
        return tipAll;
    }

    public String getTips() {
        return tips;
    }

    public String getYouhuilv() {
        return youhuilv;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Overwrites this existing instance in place instead of creating a new one, using the same
     * 25-value order as the constructor and writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        id = source.readString();
        code = source.readString();
        expTime = source.readString();
        cishu = source.readString();
        times = source.readString();
        fangshi = source.readInt();
        youhuilv = source.readString();
        codeType = source.readString();
        // The Parcel parameter is named source and hides the field, so this. is what routes the
        // string into the field.
        this.source = source.readString();
        goods = source.readString();
        createTime = source.readString();
        formatStartTime = source.readString();
        formatExpTime = source.readString();
        tips = source.readString();
        tip1 = source.readString();
        tipAll = source.readString();
        couponSaveMoney = source.readDouble();
        leftTime = source.readLong();
        jumpCatId = source.readInt();
        jumpCatName = source.readString();
        couponLabel = source.readString();
        showRemark = source.readString();
        freeShipping = source.readString();
        isShowRemark = source.readByte() != 0;
        isSelected = source.readByte() != 0;
    }

    public void setCishu(String cishu) {
        this.cishu = cishu;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCodeType(String codeType) {
        this.codeType = codeType;
    }

    public void setCouponLabel(String couponLabel) {
        this.couponLabel = couponLabel;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setExpTime(String expTime) {
        this.expTime = expTime;
    }

    public void setFangshi(int fangshi) {
        this.fangshi = fangshi;
    }

    public void setFormatExpTime(String formatExpTime) {
        this.formatExpTime = formatExpTime;
    }

    public void setFormatStartTime(String formatStartTime) {
        this.formatStartTime = formatStartTime;
    }

    public void setFreeShipping(String freeShipping) {
        this.freeShipping = freeShipping;
    }

    public void setGoods(String goods) {
        this.goods = goods;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public void setTip1(String tip1) {
        this.tip1 = tip1;
    }

    public void setTipAll(String tipAll) {
        this.tipAll = tipAll;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setYouhuilv(String youhuilv) {
        this.youhuilv = youhuilv;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Besides strings, it writes fangshi as an int, couponSaveMoney as a double, leftTime as a
     * long and jumpCatId as an int, each at a fixed position; reading one with the wrong type
     * shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.code);
        dest.writeString(this.expTime);
        dest.writeString(this.cishu);
        dest.writeString(this.times);
        dest.writeInt(this.fangshi);
        dest.writeString(this.youhuilv);
        dest.writeString(this.codeType);
        dest.writeString(this.source);
        dest.writeString(this.goods);
        dest.writeString(this.createTime);
        dest.writeString(this.formatStartTime);
        dest.writeString(this.formatExpTime);
        dest.writeString(this.tips);
        dest.writeString(this.tip1);
        dest.writeString(this.tipAll);
        dest.writeDouble(this.couponSaveMoney);
        dest.writeLong(this.leftTime);
        dest.writeInt(this.jumpCatId);
        dest.writeString(this.jumpCatName);
        dest.writeString(this.couponLabel);
        dest.writeString(this.showRemark);
        dest.writeString(this.freeShipping);
        // Each boolean takes one byte, 1 or 0; the readers test != 0, so any nonzero byte reads as
        // true.
        dest.writeByte(this.isShowRemark ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    /**
     * A null object leaves every field at its default. Each key is looked up by name, so the order
     * of these lines does not matter, unlike the parcel code, and a missing key only gives "", 0
     * or NaN instead of throwing.
     */
    public MyCouponsBean(JSONObject data) {
        if (data != null) {
            id = data.optString("id");
            code = data.optString("code");
            expTime = data.optString("expTime");
            cishu = data.optString("cishu");
            times = data.optString("times");
            fangshi = data.optInt("fangshi");
            youhuilv = data.optString("youhuilv");
            codeType = data.optString("codeType");
            source = data.optString("source");
            goods = data.optString("goods");
            createTime = data.optString("createTime");
            // Read earlier here than in the parcel order, which is harmless because JSON access is
            // by key.
            tipAll = data.optString("tipAll");
            formatStartTime = data.optString("formatStartTime");
            formatExpTime = data.optString("formatExpTime");
            tips = data.optString("tips");
            tip1 = data.optString("tip1");
            couponLabel = data.optString("couponLabel");
            showRemark = data.optString("showRemark");
            couponSaveMoney = data.optDouble("couponSaveMoney");
            // A missing leftTime gives 0, the same value as an explicit zero, so the two cannot be
            // told apart afterwards.
            leftTime = data.optLong("leftTime");
            jumpCatId = data.optInt("jumpCatId");
            jumpCatName = data.optString("jumpCatName");
        }
    }

}
