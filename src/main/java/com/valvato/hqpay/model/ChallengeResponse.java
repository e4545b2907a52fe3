/*
 * Data holder with a result code, a message and the url to redirect to.
 */
package com.valvato.hqpay.model;

import java.io.Serializable;

/** Answer of adyen/challenge. */
public class ChallengeResponse implements Serializable {
    public int code;
    public String message;
    public String redirectUrl;
}
