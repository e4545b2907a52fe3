package com.valvato.hqpay.model;

import java.io.Serializable;

/** A gateway merchant key. */
public class GatewayKeyInfo implements Serializable {
    public String publicKey;
}
