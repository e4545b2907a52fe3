package com.ralravo.bean.request.cart;

import com.ralravo.bean.request.base.BaseRequest;

/**
 * The body of the request for the coupon a paid order may share: the order it was paid for.
 */
public class GetShareCouponCodeRequest extends BaseRequest {
    private String orderId;

    public GetShareCouponCodeRequest(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }
}
