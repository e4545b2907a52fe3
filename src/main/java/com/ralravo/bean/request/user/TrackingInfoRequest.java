/*
 * Asks for shipment tracking by tracking number and order number.
 */
package com.ralravo.bean.request.user;

import com.ralravo.bean.request.base.BaseRequest;

public class TrackingInfoRequest extends BaseRequest {

    private String orderSn;
    private String trackno;

    /**
     * The parameters come in the order trackno then orderSn, the reverse of the field order, so
     * callers must keep them in that order.
     */
    public TrackingInfoRequest(String trackno, String orderSn) {

        this.orderSn = orderSn;
        this.trackno = trackno;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public String getTrackno() {
        return trackno;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setTrackno(String trackno) {
        this.trackno = trackno;
    }
}
