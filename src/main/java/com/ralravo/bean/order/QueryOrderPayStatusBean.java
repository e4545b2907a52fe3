/*
 * Holds the fields of a payment-status response as plain mutable values: a top-level status,
 * redirect and coupon strings, a list of per-goods discount entries, and a nested
 * PayFinishedInfoBean with the detailed payment record. Each accessor only reads or assigns one
 * field, with no checks, conversion or derived state. The top-level payStatus and ebanxUrl are
 * separate from the fields of the same name inside PayFinishedInfoBean, so setting one leaves the
 * other unchanged and a reader must choose which one to consult. Unset int and float fields read
 * as 0 and unset references as null.
 */
package com.ralravo.bean.order;

import com.ralravo.remote.config.base.NetBaseBean;

import java.util.ArrayList;

public class QueryOrderPayStatusBean extends NetBaseBean {

    /**
     * Defaults to 0 until set; this class checks no range and gives no meaning to particular
     * values.
     */
    private int payStatus;
    /**
     * Null until setPayInfo is called, so callers reading nested fields through getPayInfo need
     * their own null check.
     */
    private PayFinishedInfoBean payInfo;
    private String redirectUrl;
    /**
     * Independent of PayFinishedInfoBean.ebanxUrl; neither setter writes into the other.
     */
    private String ebanxUrl;
    private String couponCode;
    /**
     * The setter stores the caller's list reference and the getter returns that same reference, so
     * a change made through either side is seen by both; the list stays null if it is never set.
     */
    private ArrayList<GoodsDiscountEntity> goodsDiscountPriceList;

    public String getCouponCode() {
        return couponCode;
    }

    public String getEbanxUrl() {
        return ebanxUrl;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setEbanxUrl(String ebanxUrl) {
        this.ebanxUrl = ebanxUrl;
    }

    public void setGoodsDiscountPriceList(ArrayList<GoodsDiscountEntity> goodsDiscountPriceList) {
        this.goodsDiscountPriceList = goodsDiscountPriceList;
    }

    public ArrayList<GoodsDiscountEntity> getGoodsDiscountPriceList() {
        return goodsDiscountPriceList;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public PayFinishedInfoBean getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(PayFinishedInfoBean payInfo) {
        this.payInfo = payInfo;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    /**
     * Nested record of one payment, reachable from the outer bean only through payInfo. It has
     * only the default constructor, so every field starts at 0 or null until its setter runs.
     */
    public static class PayFinishedInfoBean {

        private int payStatus;
        /**
         * Some amounts are float while payCurrencyAmount, walletAmount, walletCurrencyAmount and
         * payDeductAmount are String. Nothing here converts between the two, so a caller that
         * needs a number from the string ones has to parse it.
         */
        private float payAmount;
        private String currencyCode;
        private String currencySign;
        /**
         * Kept as a bare int; this class assigns no meaning to its values.
         */
        private int currencyPosition;
        private float currencyRate;
        private String paySn;
        private String parentOrderSn;
        private float orderPaidAmount;
        private float feeAmount;
        private String payChannelCode;
        private String payCurrencyAmount;
        private String walletAmount;
        private String walletCurrencyAmount;
        private float exponent;
        private String payDeductAmount;
        private String payChannelType;
        private String payChannelName;
        /**
         * Kept as a String, so no date parsing or time-zone handling happens in this class.
         */
        private String completedTime;
        private String pointsTipsAfterSigning;
        private int checkoutType;
        private String tradeSn;
        /**
         * errorCode and errorMsg are set independently of each other and of payStatus; nothing
         * here keeps them consistent.
         */
        private String errorCode;
        private String errorMsg;
        private String payFailType;
        private String payPendingType;
        private String ebanxUrl;
        /**
         * An int rather than a boolean; this class treats no particular value as true.
         */
        private int hasWallet;
        private float installmentInterestAmount;

        public int getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(int payStatus) {
            this.payStatus = payStatus;
        }

        public float getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(float payAmount) {
            this.payAmount = payAmount;
        }

        public String getCurrencyCode() {
            return currencyCode;
        }

        public void setCurrencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
        }

        public String getCurrencySign() {
            return currencySign;
        }

        public void setCurrencySign(String currencySign) {
            this.currencySign = currencySign;
        }

        public int getCurrencyPosition() {
            return currencyPosition;
        }

        public void setCurrencyPosition(int currencyPosition) {
            this.currencyPosition = currencyPosition;
        }

        public float getCurrencyRate() {
            return currencyRate;
        }

        public void setCurrencyRate(float currencyRate) {
            this.currencyRate = currencyRate;
        }

        public String getPaySn() {
            return paySn;
        }

        public void setPaySn(String paySn) {
            this.paySn = paySn;
        }

        public String getParentOrderSn() {
            return parentOrderSn;
        }

        public void setParentOrderSn(String parentOrderSn) {
            this.parentOrderSn = parentOrderSn;
        }

        public float getOrderPaidAmount() {
            return orderPaidAmount;
        }

        public void setOrderPaidAmount(float orderPaidAmount) {
            this.orderPaidAmount = orderPaidAmount;
        }

        public float getFeeAmount() {
            return feeAmount;
        }

        public void setFeeAmount(float feeAmount) {
            this.feeAmount = feeAmount;
        }

        public String getPayChannelCode() {
            return payChannelCode;
        }

        public void setPayChannelCode(String payChannelCode) {
            this.payChannelCode = payChannelCode;
        }

        public String getPayCurrencyAmount() {
            return payCurrencyAmount;
        }

        public void setPayCurrencyAmount(String payCurrencyAmount) {
            this.payCurrencyAmount = payCurrencyAmount;
        }

        public String getWalletAmount() {
            return walletAmount;
        }

        public void setWalletAmount(String walletAmount) {
            this.walletAmount = walletAmount;
        }

        public String getWalletCurrencyAmount() {
            return walletCurrencyAmount;
        }

        public void setWalletCurrencyAmount(String walletCurrencyAmount) {
            this.walletCurrencyAmount = walletCurrencyAmount;
        }

        public float getExponent() {
            return exponent;
        }

        public void setExponent(float exponent) {
            this.exponent = exponent;
        }

        public String getPayDeductAmount() {
            return payDeductAmount;
        }

        public void setPayDeductAmount(String payDeductAmount) {
            this.payDeductAmount = payDeductAmount;
        }

        public String getPayChannelType() {
            return payChannelType;
        }

        public void setPayChannelType(String payChannelType) {
            this.payChannelType = payChannelType;
        }

        public String getPayChannelName() {
            return payChannelName;
        }

        public void setPayChannelName(String payChannelName) {
            this.payChannelName = payChannelName;
        }

        public String getCompletedTime() {
            return completedTime;
        }

        public void setCompletedTime(String completedTime) {
            this.completedTime = completedTime;
        }

        public String getPointsTipsAfterSigning() {
            return pointsTipsAfterSigning;
        }

        public void setPointsTipsAfterSigning(String pointsTipsAfterSigning) {
            this.pointsTipsAfterSigning = pointsTipsAfterSigning;
        }

        public int getCheckoutType() {
            return checkoutType;
        }

        public void setCheckoutType(int checkoutType) {
            this.checkoutType = checkoutType;
        }

        public String getTradeSn() {
            return tradeSn;
        }

        public void setTradeSn(String tradeSn) {
            this.tradeSn = tradeSn;
        }

        public String getErrorCode() {
            return errorCode;
        }

        public void setErrorCode(String errorCode) {
            this.errorCode = errorCode;
        }

        public String getErrorMsg() {
            return errorMsg;
        }

        public void setErrorMsg(String errorMsg) {
            this.errorMsg = errorMsg;
        }

        public String getPayFailType() {
            return payFailType;
        }

        public void setPayFailType(String payFailType) {
            this.payFailType = payFailType;
        }

        public String getPayPendingType() {
            return payPendingType;
        }

        public void setPayPendingType(String payPendingType) {
            this.payPendingType = payPendingType;
        }

        public String getEbanxUrl() {
            return ebanxUrl;
        }

        public void setEbanxUrl(String ebanxUrl) {
            this.ebanxUrl = ebanxUrl;
        }

        public int getHasWallet() {
            return hasWallet;
        }

        public void setHasWallet(int hasWallet) {
            this.hasWallet = hasWallet;
        }

        public float getInstallmentInterestAmount() {
            return installmentInterestAmount;
        }

        public void setInstallmentInterestAmount(float installmentInterestAmount) {
            this.installmentInterestAmount = installmentInterestAmount;
        }
    }
}
