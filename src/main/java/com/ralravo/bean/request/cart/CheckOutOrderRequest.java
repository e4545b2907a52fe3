package com.ralravo.bean.request.cart;

import com.ralravo.bean.request.base.BaseRequest;

/**
 * The checkout request: the delivery address and the coupon code to price the order with.
 */
public class CheckOutOrderRequest extends BaseRequest {

    private String addressId;
    private String couponCode;

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }
}
