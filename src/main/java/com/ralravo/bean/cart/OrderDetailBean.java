/*
 * Holds one order's details for display: identifiers, status, currency and rate, address, amount
 * block, goods list, payment and shipping names, and timing values. Nearly every member is a plain
 * accessor. The two with logic are getAutoCancelCountdown, which turns orderEndTime into the time
 * left on the device clock, and isShowDelivered, which turns the integer flag into a boolean.
 */
package com.ralravo.bean.cart;

import android.os.SystemClock;

import com.ralravo.bean.order.OrderAmountEntity;
import com.ralravo.bean.user.AddressBean;
import com.ralravo.remote.config.base.NetBaseBean;

import java.util.List;

public class OrderDetailBean extends NetBaseBean {

    public String orderId;
    public String orderSn;
    /**
     * Stored by its setter, but getAutoCancelCountdown never reads it and derives the value from
     * orderEndTime instead.
     */
    public long  autoCancelCountdown;
    /**
     * Compared with SystemClock.elapsedRealtime(), so it is a point on the boot-relative
     * millisecond clock, which restarts after a reboot, not wall-clock time.
     */
    public long  orderEndTime;
    public int orderStatus;
    public String orderStatusValue;
    public String orderCurrency;//货币符号 “USD”
    public double orderRate;
    public int isShowDelivered;
    /**
     * Starts at -1 rather than 0, so an unset value can be told apart from a 0 that was set.
     */
    public int repeatPurchase = -1;

    public AddressBean address;

    public OrderAmountEntity totalInfo;
    public List<OrderGoodsBean> goodsList;

    public String payName;
    public String shippingName;
    public String shippingNo;

    private int showReview;
    public String shipDateDesc;

    private int klarnaCancel;

    public long serverTime;
    public long orderTime;

    public long getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(long orderTime) {
        this.orderTime = orderTime;
    }

    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    /**
     * Returns orderEndTime minus elapsedRealtime. With orderEndTime at 1,000,000 and
     * elapsedRealtime at 940,000, it returns 60,000 ms. The value keeps falling on each call and
     * turns negative once the end time passes, since nothing clamps it.
     */
    public long getAutoCancelCountdown() {
        return orderEndTime-SystemClock.elapsedRealtime();
    }

    public void setAutoCancelCountdown(long autoCancelCountdown) {
        this.autoCancelCountdown = autoCancelCountdown;
    }

    public long getOrderEndTime() {
        return orderEndTime;
    }

    public void setOrderEndTime(long orderEndTime) {
        this.orderEndTime = orderEndTime;
    }

    public String getOrderStatusValue() {
        return orderStatusValue;
    }

    public void setOrderStatusValue(String orderStatusValue) {
        this.orderStatusValue = orderStatusValue;
    }

    public int getKlarnaCancel() {
        return klarnaCancel;
    }

    public void setKlarnaCancel(int klarnaCancel) {
        this.klarnaCancel = klarnaCancel;
    }

    public int getRepeatPurchase() {
        return repeatPurchase;
    }

    public void setRepeatPurchase(int repeatPurchase) {
        this.repeatPurchase = repeatPurchase;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderCurrency() {
        return orderCurrency;
    }

    public void setOrderCurrency(String orderCurrency) {
        this.orderCurrency = orderCurrency;
    }

    public double getOrderRate() {
        return orderRate;
    }

    public void setOrderRate(double orderRate) {
        this.orderRate = orderRate;
    }

    public int getIsShowDelivered() {
        return isShowDelivered;
    }

    /**
     * True only when the flag is exactly 1; 0, 2 or -1 all give false. getIsShowDelivered returns
     * the raw integer.
     */
    public boolean isShowDelivered() {
        if (isShowDelivered == 1)
            return true;
        return false;
    }

    public void setIsShowDelivered(int isShowDelivered) {
        this.isShowDelivered = isShowDelivered;
    }

    public AddressBean getAddress() {
        return address;
    }

    public void setAddress(AddressBean address) {
        this.address = address;
    }

    public OrderAmountEntity getTotalInfo() {
        return totalInfo;
    }

    public void setTotalInfo(OrderAmountEntity totalInfo) {
        this.totalInfo = totalInfo;
    }

    public List<OrderGoodsBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<OrderGoodsBean> goodsList) {
        this.goodsList = goodsList;
    }

    public String getPayName() {
        return payName;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public String getShippingName() {
        return shippingName;
    }

    public void setShippingName(String shippingName) {
        this.shippingName = shippingName;
    }

    public String getShippingNo() {
        return shippingNo;
    }

    public void setShippingNo(String shippingNo) {
        this.shippingNo = shippingNo;
    }

    /**
     * showReview and klarnaCancel are private, unlike most fields here, so they are reached only
     * through these accessors.
     */
    public int getShowReview() {
        return showReview;
    }

    public void setShowReview(int showReview) {
        this.showReview = showReview;
    }

}
