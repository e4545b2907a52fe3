package com.valvato.hqpay.model;

import java.io.Serializable;

/** Answer of config: the client-side encryption key. */
public class CsePubKeyInfo implements Serializable {
    public String adyenCseKey;
}
