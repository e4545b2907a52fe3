package com.valvato.hqpay.model;

import java.io.Serializable;

/** The envelope of a payment-service answer: code 0 is success, message says why not. */
public class ApiResponse implements Serializable {
    public int code;
    public String message;

    public ApiResponse(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
