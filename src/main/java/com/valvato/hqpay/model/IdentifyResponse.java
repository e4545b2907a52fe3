package com.valvato.hqpay.model;

import java.io.Serializable;

/** Answer of adyen/identify: a result code, a redirect, or a further 3-D Secure step. */
public class IdentifyResponse implements Serializable {
    public int code;
    public String message;
    public String redirectUrl;
    public AuthInfo authResp;
}
