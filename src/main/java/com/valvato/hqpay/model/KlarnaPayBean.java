/*
 * Serializable holder of a single redirect URL, read directly from its public field.
 */
package com.valvato.hqpay.model;

import java.io.Serializable;

/** Answer of present/payment/detail. */
public class KlarnaPayBean implements Serializable {
    public String redirectUrl;
}
