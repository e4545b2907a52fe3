/*
 * Carries one order from an order list: identifiers, status, payment, goods and amount data, all
 * set and read through plain accessors. getItemType picks a row kind from the goods count.
 * getAutoCancelCountdown turns the countdown value into remaining milliseconds, measured from the
 * moment this object was constructed on the device's monotonic clock. No other method derives a
 * value: the int flags are stored as received, and only isShowDelivered interprets one of them.
 */
package com.ralravo.bean.user;

import android.os.SystemClock;

import com.ralravo.bean.cart.CartGoods;
import com.ralravo.bean.order.OrderAmountEntity;
import com.ralravo.remote.config.base.NetBaseBean;

import java.util.List;

import item.ItemTypeProvider;

/**
 * description: 订单列表 Bean
 */
public class OrderBean extends NetBaseBean implements ItemTypeProvider {

    private long addTime;
    private String orderStatusValue;
    private String orderId;
    private String orderSn;
    private List<CartGoods> goodsList;
    private double orderRate;
    private String orderCurrency;
    private int orderStatus;
    private String payId;
    private String payName;
    private String payTime;
    private int klarnaCancel;
    private int isShowDelivered;
    private int repeatPurchase;
    private long serverTime;
    /**
     * Sampled once when the instance is constructed, so it marks the start of the auto-cancel
     * countdown. SystemClock.elapsedRealtime keeps counting through deep sleep and is unaffected
     * by wall-clock changes.
     */
    private long elapsedRealTime = SystemClock.elapsedRealtime();
    private long autoCancelCountdown;

    private OrderAmountEntity totalInfo;
    private int showReview;

    public long getAddTime() {
        return addTime;
    }

    /**
     * 倒计时
     */
    public long getAutoCancelCountdown() {
        // Remaining milliseconds: the deadline (construction time plus autoCancelCountdown, taken
        // as seconds and scaled by 1000) minus the current elapsed time. Example: constructed at
        // 10,000 ms with a countdown of 60 and read at 25,000 ms gives 10,000 + 60,000 - 25,000 =
        // 45,000 ms. The result goes negative once the deadline passes.
        return elapsedRealTime + ((autoCancelCountdown * 1000) - SystemClock.elapsedRealtime());
    }

    public List<CartGoods> getGoodsList() {
        return goodsList;
    }

    public int getIsShowDelivered() {
        return isShowDelivered;
    }

    @Override
    public int getItemType() {
        // Type 1 only for exactly one goods entry; a null list, an empty list or two or more
        // entries all give type 2.
        if (null != goodsList && goodsList.size() == 1) {
            return 1;
        }
        return 2;
    }

    public int getKlarnaCancel() {
        return klarnaCancel;
    }

    public String getOrderCurrency() {
        return orderCurrency;
    }

    public String getOrderId() {
        return orderId;
    }

    public double getOrderRate() {
        return orderRate;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getOrderStatusValue() {
        return orderStatusValue;
    }

    public String getPayId() {
        return payId;
    }

    public String getPayName() {
        return payName;
    }

    public String getPayTime() {
        return payTime;
    }

    public int getRepeatPurchase() {
        return repeatPurchase;
    }

    public long getServerTime() {
        return serverTime;
    }

    public int getShowReview() {
        return showReview;
    }

    public OrderAmountEntity getTotalInfo() {
        return totalInfo;
    }

    public boolean isShowDelivered() {
        // Only the value 1 counts as shown; 0 and any other value give false.
        return 1 == isShowDelivered;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    /**
     * Changing the countdown does not resample elapsedRealTime, so the new value still counts from
     * construction.
     */
    public void setAutoCancelCountdown(long autoCancelCountdown) {
        this.autoCancelCountdown = autoCancelCountdown;
    }

    public void setGoodsList(List<CartGoods> goodsList) {
        this.goodsList = goodsList;
    }

    public void setIsShowDelivered(int isShowDelivered) {
        this.isShowDelivered = isShowDelivered;
    }

    public void setKlarnaCancel(int klarnaCancel) {
        this.klarnaCancel = klarnaCancel;
    }

    public void setOrderCurrency(String orderCurrency) {
        this.orderCurrency = orderCurrency;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderRate(double orderRate) {
        this.orderRate = orderRate;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderStatusValue(String orderStatusValue) {
        this.orderStatusValue = orderStatusValue;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setRepeatPurchase(int repeatPurchase) {
        this.repeatPurchase = repeatPurchase;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public void setShowReview(int showReview) {
        this.showReview = showReview;
    }

    public void setTotalInfo(OrderAmountEntity totalInfo) {
        this.totalInfo = totalInfo;
    }
}
