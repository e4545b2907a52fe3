/*
 * Holds the money figures of an order as doubles: goods amount, points used, coupon used,
 * shipping, insurance, tracking fee, discount saving, tax and total. Each has a plain getter and
 * setter. Nothing here computes totalFee from the other parts, so it is only as consistent as the
 * values that were set.
 */
package com.ralravo.bean.order;

import com.ralravo.remote.config.base.NetBaseBean;

public class OrderAmountEntity extends NetBaseBean {
    /**
     * Doubles start at 0.0, so any field never set reads 0 rather than null.
     */
    private double goodsAmount;
    private double usedPoint;
    private double useCoupon;
    private double totalFee;
    private double shippingFee;
    private double insureFee;
    private double trackingFee;
    private double discountSave;
    private double tax;

    public double getDiscountSave() {
        return discountSave;
    }

    public double getGoodsAmount() {
        return goodsAmount;
    }

    public double getInsureFee() {
        return insureFee;
    }

    public double getShippingFee() {
        return shippingFee;
    }

    public double getTax() {
        return tax;
    }

    /**
     * Returned exactly as set. For example, goods 20.0, shipping 5.0 and coupon 3.0 do not make
     * this 22.0 unless the setter was given 22.0.
     */
    public double getTotalFee() {
        return totalFee;
    }

    public double getTrackingFee() {
        return trackingFee;
    }

    public double getUseCoupon() {
        return useCoupon;
    }

    public double getUsedPoint() {
        return usedPoint;
    }

    public void setDiscountSave(double discountSave) {
        this.discountSave = discountSave;
    }

    public void setGoodsAmount(double goodsAmount) {
        this.goodsAmount = goodsAmount;
    }

    public void setInsureFee(double insureFee) {
        this.insureFee = insureFee;
    }

    public void setShippingFee(double shippingFee) {
        this.shippingFee = shippingFee;
    }

    public void setTax(double tax) {
        this.tax = tax;
    }

    public void setTotalFee(double totalFee) {
        this.totalFee = totalFee;
    }

    public void setTrackingFee(double trackingFee) {
        this.trackingFee = trackingFee;
    }

    public void setUseCoupon(double useCoupon) {
        this.useCoupon = useCoupon;
    }

    public void setUsedPoint(double usedPoint) {
        this.usedPoint = usedPoint;
    }
}
