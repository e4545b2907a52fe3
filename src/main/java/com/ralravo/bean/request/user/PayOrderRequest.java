/*
 * Asks to pay an existing order by id.
 */
package com.ralravo.bean.request.user;

import com.ralravo.bean.request.base.BaseRequest;

public class PayOrderRequest extends BaseRequest{

    /**
     * These three optional fields stay null unless their setters are called, and none has a
     * getter.
     */
    private String c;
    private String is_retargeting;
    private String orderId;
    private String pid;

    public PayOrderRequest(String orderId) {
        this.orderId = orderId;
    }

    public void setC(String c) {
        this.c = c;
    }

    public void setIs_retargeting(String is_retargeting) {
        this.is_retargeting = is_retargeting;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
