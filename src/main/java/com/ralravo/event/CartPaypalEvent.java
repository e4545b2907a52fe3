/*
 * Carries a PayPal token and payer ID together as a serializable event.
 */
package com.ralravo.event;

import java.io.Serializable;

public class CartPaypalEvent implements Serializable {

    public String token;
    public String payerID;

    public CartPaypalEvent(String token, String payerID) {
        this.token = token;
        this.payerID = payerID;
    }
}
