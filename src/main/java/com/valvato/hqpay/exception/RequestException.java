package com.valvato.hqpay.exception;

import java.io.IOException;

/** A failed payment-module request: its message says why. */
public class RequestException extends IOException {
    public RequestException(String message) {
        super(message);
    }
}
