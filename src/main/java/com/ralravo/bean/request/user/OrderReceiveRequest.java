/*
 * Sends the id of an order being marked as received.
 */
package com.ralravo.bean.request.user;

import com.ralravo.bean.request.base.BaseRequest;

public class OrderReceiveRequest extends BaseRequest{

    private String orderId;

    public OrderReceiveRequest(String orderId) {

        this.orderId = orderId;
    }
}
