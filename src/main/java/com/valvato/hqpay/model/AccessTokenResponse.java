package com.valvato.hqpay.model;

import java.io.Serializable;

/** Answer of bd/sdk/token: the card-recognition access token. */
public class AccessTokenResponse implements Serializable {
    public String access_token;
}
