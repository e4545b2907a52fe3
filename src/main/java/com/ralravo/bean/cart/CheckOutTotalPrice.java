/*
 * Holds the price figures of one checkout and computes its totals. Amounts come from a JSONObject
 * (only some fields), from setters, or from a Parcel. calculationGoodsTotalPrice fills the local
 * and USD product subtotals from a cart list. calculationOrderTotalPrice and
 * calculationOrderUsdTotalPrice then combine those subtotals with the coupon, points, discount,
 * shipping and insurance fields, and store results that the getters return. Each total reads the
 * fields at call time, so every input must be set before the call. The nested
 * ShowCheckoutTotalPrice carries display strings next to the numbers and travels inside the same
 * Parcel.
 */
package com.ralravo.bean.cart;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralravo.remote.config.base.NetBaseBean;
import com.ralravo.utils.CartPriceUtils;

import java.math.BigDecimal;
import java.util.List;

import org.json.JSONObject;

/**
 * Fields are public and mutable, and the calculation methods write their results back into them. A
 * setter called after a total changes the input but not the stored total until that total is
 * computed again.
 */
public class CheckOutTotalPrice extends NetBaseBean implements Parcelable {

    public double  productUsdTotalPrice = 0;   //商品总原始美元价格 不减优惠券和折扣金额的价格
    /**
     * Written only by calculationOrderUsdTotalPrice and stays 0 until that runs, so
     * getTotalOrderUsdAmount needs that call first.
     */
    public double  orderUsdTotalPrice;      //订单美元价格
    //实际支付金额
    public double finalResultTotalPrice;
    /**
     * Added by calculationOrderTotalPrice and getTotalOrderUsdAmount, but left out of
     * calculationOrderUsdTotalPrice and getTotal.
     */
    public double vatPrice;     //vat总价格
    /**
     * Local goods subtotal, set from the JSON key productTotalPrice or a Parcel and overwritten
     * whenever calculationGoodsTotalPrice runs.
     */
    public double productTotalPrice = 0;
    public double insurance;   //保险费用
    /**
     * Not read from JSON; it changes only through setPointsTotalPrice or a Parcel. Both
     * calculation methods subtract it, while getTotal takes points as an argument instead.
     */
    public double pointsTotalPrice = 0;  //点券总价格
    /**
     * When false, both calculation methods add 0 in place of insurance, so a nonzero insurance
     * value can be held but ignored.
     */
    public boolean isShippingInsuranceEnable;    //运费保险
    public double totalDiscount;     //订单折扣价格
    /**
     * Like pointsTotalPrice, it is absent from the JSON constructor and is set through its setter
     * or a Parcel.
     */
    public double shippingCostPrice = 0; //订单所需运费价格
    public double couponPrice = 0;   //优惠券折扣价格
    public double couponSaving;      //优惠券省钱总额

    /**
     * Starts as an empty instance, so it is non-null until setShowCheckoutTotalPrice or the Parcel
     * constructor replaces it.
     */
    public ShowCheckoutTotalPrice showCheckoutTotalPrice = new ShowCheckoutTotalPrice();
    public double totalFreeShippingAmount;
    public int itemNum;
    public String savingRate;
    public VatInfoBean vatInfo;

    /**
     * Holds ready-made display strings; nothing in this class converts them to or from the numeric
     * fields of the outer object.
     */
    public static class ShowCheckoutTotalPrice extends NetBaseBean implements Parcelable {
        public String totalDiscount;
        public String showGrandTotalPrice;//订单总计
        public String showPayablePrice;//应付款
        public String showCodDiscountPrice;//排除cod折扣后应付金额
        public String showTaxPrice;//税费
        public String showProductsPrice;//商品金额
        public String showInsurancePrice;//保险费用
        public String showShipmentPrice;//运费
        public String showPointsPrice;//点券抵扣
        public String showCouponPrice;//优惠券优惠
        public String showActivitiesPrice;//所有单品活动节约总价格
        public String showCodCostPrice;//cod服务费用

        public String showStudentStudentDiscount;
        public String vatPrice;

        public String getVatPrice() {
            return vatPrice;
        }

        public void setVatPrice(String vatPrice) {
            this.vatPrice = vatPrice;
        }

        public String getShowGrandTotalPrice() {
            return showGrandTotalPrice;
        }

        public void setShowGrandTotalPrice(String showGrandTotalPrice) {
            this.showGrandTotalPrice = showGrandTotalPrice;
        }

        public String getShowPayablePrice() {
            return showPayablePrice;
        }

        public void setShowPayablePrice(String showPayablePrice) {
            this.showPayablePrice = showPayablePrice;
        }

        public String getShowCodDiscountPrice() {
            return showCodDiscountPrice;
        }

        public void setShowCodDiscountPrice(String showCodDiscountPrice) {
            this.showCodDiscountPrice = showCodDiscountPrice;
        }

        public String getShowTaxPrice() {
            return showTaxPrice;
        }

        public void setShowTaxPrice(String showTaxPrice) {
            this.showTaxPrice = showTaxPrice;
        }

        public String getShowProductsPrice() {
            return showProductsPrice;
        }

        public void setShowProductsPrice(String showProductsPrice) {
            this.showProductsPrice = showProductsPrice;
        }

        public String getShowInsurancePrice() {
            return showInsurancePrice;
        }

        public void setShowInsurancePrice(String showInsurancePrice) {
            this.showInsurancePrice = showInsurancePrice;
        }

        public String getShowShipmentPrice() {
            return showShipmentPrice;
        }

        public void setShowShipmentPrice(String showShipmentPrice) {
            this.showShipmentPrice = showShipmentPrice;
        }

        public String getShowPointsPrice() {
            return showPointsPrice;
        }

        public void setShowPointsPrice(String showPointsPrice) {
            this.showPointsPrice = showPointsPrice;
        }

        public String getShowCouponPrice() {
            return showCouponPrice;
        }

        public void setShowCouponPrice(String showCouponPrice) {
            this.showCouponPrice = showCouponPrice;
        }

        public String getShowActivitiesPrice() {
            return showActivitiesPrice;
        }

        public void setShowActivitiesPrice(String showActivitiesPrice) {
            this.showActivitiesPrice = showActivitiesPrice;
        }

        public String getShowCodCostPrice() {
            return showCodCostPrice;
        }

        public void setShowCodCostPrice(String showCodCostPrice) {
            this.showCodCostPrice = showCodCostPrice;
        }

        @Override
        public String toString() {
            // Lists ten of the strings for logging; totalDiscount, showCodCostPrice,
            // showStudentStudentDiscount and vatPrice are not printed.
            return "ShowCheckoutTotalPrice{" +
                    "showGrandTotalPrice='" + showGrandTotalPrice + '\'' +
                    ", showPayablePrice='" + showPayablePrice + '\'' +
                    ", showCodDiscountPrice='" + showCodDiscountPrice + '\'' +
                    ", showTaxPrice='" + showTaxPrice + '\'' +
                    ", showProductsPrice='" + showProductsPrice + '\'' +
                    ", showInsurancePrice='" + showInsurancePrice + '\'' +
                    ", showShipmentPrice='" + showShipmentPrice + '\'' +
                    ", showPointsPrice='" + showPointsPrice + '\'' +
                    ", showCouponPrice='" + showCouponPrice + '\'' +
                    ", showActivitiesPrice='" + showActivitiesPrice + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The thirteen strings are written in a fixed order that the Parcel constructor reads
            // back one for one. Adding or moving a line here without the same change there shifts
            // every later field. writeString accepts null, so unset strings come back as null.
            dest.writeString(this.showGrandTotalPrice);
            dest.writeString(this.showPayablePrice);
            dest.writeString(this.showCodDiscountPrice);
            dest.writeString(this.showTaxPrice);
            dest.writeString(this.showProductsPrice);
            dest.writeString(this.showInsurancePrice);
            dest.writeString(this.showShipmentPrice);
            dest.writeString(this.showPointsPrice);
            dest.writeString(this.showCouponPrice);
            dest.writeString(this.showActivitiesPrice);
            dest.writeString(this.showCodCostPrice);
            dest.writeString(this.showStudentStudentDiscount);
            dest.writeString(this.vatPrice);
        }

        public ShowCheckoutTotalPrice() {
        }

        public ShowCheckoutTotalPrice(Parcel in) {
            // Mirrors writeToParcel exactly: the first readString fills showGrandTotalPrice
            // because that value was written first.
            this.showGrandTotalPrice = in.readString();
            this.showPayablePrice = in.readString();
            this.showCodDiscountPrice = in.readString();
            this.showTaxPrice = in.readString();
            this.showProductsPrice = in.readString();
            this.showInsurancePrice = in.readString();
            this.showShipmentPrice = in.readString();
            this.showPointsPrice = in.readString();
            this.showCouponPrice = in.readString();
            this.showActivitiesPrice = in.readString();
            this.showCodCostPrice = in.readString();
            this.showStudentStudentDiscount = in.readString();
            this.vatPrice = in.readString();
        }

        /**
         * Android finds this field by name when it rebuilds the object, for example through
         * readParcelable in the outer class, so it must stay public static final and be named
         * CREATOR.
         */
        public static final Parcelable.Creator<ShowCheckoutTotalPrice> CREATOR = new Parcelable.Creator<ShowCheckoutTotalPrice>() {
            @Override
            public ShowCheckoutTotalPrice createFromParcel(Parcel source) {
                return new ShowCheckoutTotalPrice(source);
            }

            @Override
            public ShowCheckoutTotalPrice[] newArray(int size) {
                return new ShowCheckoutTotalPrice[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The outer fields are written in this order and the Parcel constructor reads them in the
        // same order. Doubles, a byte, an int, a string, a nested Parcelable and a Serializable
        // are interleaved here, so a mismatch can misread everything after it.
        dest.writeDouble(this.totalDiscount);
        dest.writeDouble(this.couponPrice);
        // A Parcel has no plain boolean write here, so the flag goes as byte 1 or 0; the reader
        // treats any nonzero byte as true.
        dest.writeByte(this.isShippingInsuranceEnable ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.insurance);
        dest.writeDouble(this.shippingCostPrice);
        dest.writeDouble(this.pointsTotalPrice);
        dest.writeDouble(this.productTotalPrice);
        // writeParcelable records the nested object's class name with its data, so it can be null
        // and is rebuilt through its own CREATOR.
        dest.writeParcelable(this.showCheckoutTotalPrice, flags);
        dest.writeDouble(this.totalFreeShippingAmount);
        dest.writeDouble(this.couponSaving);
        dest.writeInt(this.itemNum);
        dest.writeString(this.savingRate);
        dest.writeDouble(this.finalResultTotalPrice);
        dest.writeDouble(this.vatPrice);
        // Sent through Java serialization rather than Parcelable, which requires VatInfoBean to be
        // Serializable and allows it to be null.
        dest.writeSerializable(vatInfo);
    }

    public CheckOutTotalPrice() {
    }

    /**
     * Reads the totals of the checkout data; a null object leaves every amount at 0.
     */
    public CheckOutTotalPrice(JSONObject object) {
        if (object == null) {
            return;
        }
        // optDouble returns the fallback 0 when a key is missing or its value is not numeric, so a
        // partial object still builds. Keys other than these seven leave their fields at the
        // declared defaults.
        this.productTotalPrice = object.optDouble("productTotalPrice", 0);
        this.couponPrice = object.optDouble("couponPrice", 0);
        this.insurance = object.optDouble("insurance", 0);
        // With no default given, a missing or non-boolean value yields false, which turns
        // insurance off in both calculation methods.
        this.isShippingInsuranceEnable = object.optBoolean("isShippingInsuranceEnable");
        this.totalDiscount = object.optDouble("totalDiscount", 0);
        this.vatPrice = object.optDouble("vatPrice", 0);
        this.couponSaving = object.optDouble("couponSaving", 0);
    }

    public CheckOutTotalPrice(Parcel in) {
        // Reads in exactly the sequence writeToParcel used; each line depends on the one before it
        // having consumed the right number of bytes.
        this.totalDiscount = in.readDouble();
        this.couponPrice = in.readDouble();
        this.isShippingInsuranceEnable = in.readByte() != 0;
        this.insurance = in.readDouble();
        this.shippingCostPrice = in.readDouble();
        this.pointsTotalPrice = in.readDouble();
        this.productTotalPrice = in.readDouble();
        // The class loader lets the Parcel resolve the nested class name it stored when writing.
        this.showCheckoutTotalPrice = in.readParcelable(ShowCheckoutTotalPrice.class.getClassLoader());
        this.totalFreeShippingAmount = in.readDouble();
        this.couponSaving = in.readDouble();
        this.itemNum = in.readInt();
        this.savingRate = in.readString();
        this.finalResultTotalPrice = in.readDouble();
        this.vatPrice = in.readDouble();
        // The cast matches what writeToParcel stored; a null written there reads back as null.
        this.vatInfo = (VatInfoBean) in.readSerializable();
    }

    public VatInfoBean getVatInfo() {
        return vatInfo;
    }

    public void setVatInfo(VatInfoBean vatInfo) {
        this.vatInfo = vatInfo;
    }

    /**
     * Entry point Android uses to rebuild this object, including when it is nested in another
     * Parcelable.
     */
    public static final Parcelable.Creator<CheckOutTotalPrice> CREATOR = new Parcelable.Creator<CheckOutTotalPrice>() {
        @Override
        public CheckOutTotalPrice createFromParcel(Parcel source) {
            return new CheckOutTotalPrice(source);
        }

        @Override
        public CheckOutTotalPrice[] newArray(int size) {
            return new CheckOutTotalPrice[size];
        }
    };

    /**
     * Overwrites both subtotals from the same cart list and returns the local one. It must run
     * before calculationOrderUsdTotalPrice, whose only source for productUsdTotalPrice is this
     * call, and it replaces any productTotalPrice that came from JSON or a Parcel.
     */
    public final double calculationGoodsTotalPrice(List<CartGoods> cartGoodsList) {
        this.productTotalPrice = CartPriceUtils.sumCartGoodsPrice(cartGoodsList);
        this.productUsdTotalPrice= CartPriceUtils.sumRawCartPrice(cartGoodsList);
        return this.productTotalPrice;

    }

    /**
     * Reads every input from the fields at call time and stores the result in
     * finalResultTotalPrice. The goods subtotal and the coupon, points, discount, shipping, vat
     * and insurance values must therefore be set first, and the method must be called again after
     * any of them changes.
     */
    public final double calculationOrderTotalPrice() {
        double productsPrice = this.productTotalPrice;
        double couponPrice = this.couponPrice;
        double pointsPrice = this.pointsTotalPrice;
        double totalDiscount = this.totalDiscount;
        double insurance = this.insurance;
        double shippingCostPrice = this.shippingCostPrice;
        // Each double goes through String.valueOf into BigDecimal so the decimal text is added
        // exactly. With plain doubles, 0.1 + 0.2 gives 0.30000000000000004; this way it gives 0.3.
        // The sum starts from products, then adds shipping, vat and insurance (only if enabled)
        // and subtracts coupon, points and discount. With products 50, coupon 5, points 2,
        // discount 3, shipping 4, vat 1 and insurance 1.5, the result is 46.5. Any result of 0 or
        // less is stored as 0.
        double result = new BigDecimal(String.valueOf(productsPrice)).subtract(new BigDecimal(String.valueOf(couponPrice))).subtract(new BigDecimal(String.valueOf(pointsPrice))).subtract(new BigDecimal(String.valueOf(totalDiscount))).add(new BigDecimal(String.valueOf(shippingCostPrice))).add(new BigDecimal(String.valueOf(vatPrice))).add(new BigDecimal(String.valueOf(this.isShippingInsuranceEnable ? insurance : 0))).doubleValue();
        //总额不小于0
        this.finalResultTotalPrice = result <= 0 ? 0 : result;
        return this.finalResultTotalPrice;
    }

    /**
     * 计算订单美元总额
     *
     */
    public final double calculationOrderUsdTotalPrice() {
        // Built from productUsdTotalPrice, so calculationGoodsTotalPrice must run first. Unlike
        // the local total, it leaves out vat and is not clamped at
        // 0. For example, 60 − 2 − 5 − 3 + 4 gives 54, and a large coupon can make it negative.
        this.orderUsdTotalPrice=new BigDecimal(String.valueOf(this.productUsdTotalPrice))
                .subtract(new BigDecimal(String.valueOf(this.pointsTotalPrice)))
                .subtract(new BigDecimal(String.valueOf(this.couponPrice)))
                .subtract(new BigDecimal(String.valueOf(this.totalDiscount)))
                .add(new BigDecimal(String.valueOf(this.shippingCostPrice)))
                .add(new BigDecimal(String.valueOf(this.isShippingInsuranceEnable ? insurance : 0))).doubleValue();

        return this.orderUsdTotalPrice;
    }

    /**
     * Adds vat to the stored USD total with plain double arithmetic and boxes the sum. For
     * example, an orderUsdTotalPrice of 54 and a vat of 1 give 55.0. It does not recompute the USD
     * total.
     */
    public Double getTotalOrderUsdAmount() {
        return orderUsdTotalPrice+vatPrice;
    }

    /**
     * The total the older checkout screen shows: the goods subtotal less the coupon and the points
     * used, plus shipping, tracking and, when chosen, the insurance. Any result of 0 or less is 0.
     */
    public double getTotal(double points, double shipping, boolean withInsurance, double tracking) {
        // Points and shipping come from the arguments rather than from pointsTotalPrice and
        // shippingCostPrice; totalDiscount and vat are not used, and nothing is stored. With
        // products 50, coupon 5, points 2, shipping 4, tracking 1, insurance 1.5 and withInsurance
        // true, the sum is 50 − 5 − 2 + 4 + 1 + 1.5 = 49.5.
        double result = new BigDecimal(String.valueOf(this.productTotalPrice)).subtract(new BigDecimal(String.valueOf(this.couponPrice))).subtract(new BigDecimal(String.valueOf(points))).add(new BigDecimal(String.valueOf(shipping))).add(new BigDecimal(String.valueOf(tracking))).add(new BigDecimal(String.valueOf(withInsurance ? this.insurance : 0))).doubleValue();
        return result <= 0 ? 0 : result;
    }

    public double getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(double couponPrice) {
        this.couponPrice = couponPrice;
    }

    public boolean isShippingInsuranceEnable() {
        return isShippingInsuranceEnable;
    }

    public void setShippingInsuranceEnable(boolean shippingInsuranceEnable) {
        isShippingInsuranceEnable = shippingInsuranceEnable;
    }

    public double getInsurance() {
        return insurance;
    }

    public void setInsurance(double insurance) {
        this.insurance = insurance;
    }

    public ShowCheckoutTotalPrice getShowCheckoutTotalPrice() {
        return showCheckoutTotalPrice;
    }

    public void setShowCheckoutTotalPrice(ShowCheckoutTotalPrice showCheckoutTotalPrice) {
        this.showCheckoutTotalPrice = showCheckoutTotalPrice;
    }

    /**
     * Returns the stored value: 0 until calculationOrderTotalPrice runs, unless a Parcel supplied
     * it.
     */
    public double getFinalResultTotalPrice() {
        return finalResultTotalPrice;
    }

    public double getTotalDiscount() {
        return totalDiscount;
    }

    public void setTotalDiscount(double totalDiscount) {
        this.totalDiscount = totalDiscount;
    }

    public double getTotalFreeShippingAmount() {
        return totalFreeShippingAmount;
    }

    public void setTotalFreeShippingAmount(double totalFreeShippingAmount) {
        this.totalFreeShippingAmount = totalFreeShippingAmount;
    }

    public double getCouponSaving() {
        return couponSaving;
    }

    public void setCouponSaving(double couponSaving) {
        this.couponSaving = couponSaving;
    }

    public int getItemNum() {
        return itemNum;
    }

    public void setItemNum(int itemNum) {
        this.itemNum = itemNum;
    }

    public String getSavingRate() {
        return savingRate;
    }

    public void setSavingRate(String savingRate) {
        this.savingRate = savingRate;
    }

    public double getShippingCostPrice() {
        return shippingCostPrice;
    }

    public void setShippingCostPrice(double shippingCostPrice) {
        this.shippingCostPrice = shippingCostPrice;
    }

    public double getPointsTotalPrice() {
        return pointsTotalPrice;
    }

    public void setPointsTotalPrice(double pointsTotalPrice) {
        this.pointsTotalPrice = pointsTotalPrice;
    }

    public double getVatPrice() {
        return vatPrice;
    }

    public void setVatPrice(double vatPrice) {
        this.vatPrice = vatPrice;
    }
}
