/*
 * Builds the order-creation payload from address, shipping, payment, coupon, currency, invoice and
 * tracking values, which callers set one by one before sending. Two yes/no options are stored as
 * 0/1 ints for the body, and the language, token and other common fields come from the base
 * constructor.
 */
package com.ralravo.bean.request.cart;

import com.ralravo.bean.request.base.BaseRequest;

public class CreateOrderRequest extends BaseRequest{

    private String addressId;
    private String c;
    /**
     * This field and campagin, media_source and wj_linkid have setters but no getters, so they are
     * read only where the whole object is serialized.
     */
    private String appsflyer_params;
    private String campagin;
    private String couponCode;
    /**
     * Separate from the inherited exchangeRateCode, so setting it leaves that field untouched.
     */
    private String currency;
    /**
     * An int flag written only through setInsurance, so it holds 1 or 0, starting at 0.
     */
    private int useInsurance;
    private String invoice;
    private String is_retargeting;
    private String media_source;
    private String payCode;
    private String pid;
    private String shippingId;
    /**
     * Like useInsurance, it is 1 when tracking is on and 0 otherwise.
     */
    private int useTracking;
    /**
     * Unlike the two flags, it is set as a raw int and is passed through with no range check.
     */
    private int usePoint;
    private String wj_linkid;

    public String getAddressId() {
        return addressId;
    }

    public String getC() {
        return c;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getCurrency() {
        return currency;
    }

    /**
     * The name differs from the field and it returns the 0/1 int, not a boolean.
     */
    public int getInsurance() {
        return useInsurance;
    }

    public String getInvoice() {
        return invoice;
    }

    public String getIs_retargeting() {
        return is_retargeting;
    }

    public String getPayCode() {
        return payCode;
    }

    public String getPid() {
        return pid;
    }

    public String getShippingId() {
        return shippingId;
    }

    public int getTracking() {
        return useTracking;
    }

    public int getUsePoint() {
        return usePoint;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setAppsflyer_params(String appsflyer_params) {
        this.appsflyer_params = appsflyer_params;
    }

    public void setC(String c) {
        this.c = c;
    }

    public void setCampagin(String campagin) {
        this.campagin = campagin;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * For example, setInsurance(true) stores 1 and setInsurance(false) stores 0.
     */
    public void setInsurance(boolean insurance) {
        this.useInsurance = insurance ? 1 : 0;
    }

    public void setInvoice(String invoice) {
        this.invoice = invoice;
    }

    public void setIs_retargeting(String is_retargeting) {
        this.is_retargeting = is_retargeting;
    }

    public void setMedia_source(String media_source) {
        this.media_source = media_source;
    }

    public void setPayCode(String payCode) {
        this.payCode = payCode;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setShippingId(String shippingId) {
        this.shippingId = shippingId;
    }

    /**
     * Maps the boolean to 1 or 0, the same encoding as setInsurance.
     */
    public void setTracking(boolean tracking) {
        this.useTracking = tracking ? 1 : 0;
    }

    public void setUsePoint(int usePoint) {
        this.usePoint = usePoint;
    }

    public void setWj_linkid(String wj_linkid) {
        this.wj_linkid = wj_linkid;
    }
}
