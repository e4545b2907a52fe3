package com.ralravo.bean.request.user;

import com.ralravo.bean.request.base.BaseRequest;

/**
 * The body of order/get-tracking-package: the order whose parcels are listed.
 */
public class TrackingPackageListRequest extends BaseRequest {
    private String orderSn;

    public TrackingPackageListRequest(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getOrderSn() {
        return orderSn;
    }
}
