package com.valvato.hqpay.model;

import java.io.Serializable;

/** Card fields sent with a payment: either the card data (number, expiry, cvv) or its type and holder. */
public class CardInfo implements Serializable {
    public String cardNo;
    public String expiryMonth;
    public String expiryYear;
    public String cvv;
    public String cardType;
    public String cardHolderName;

    public CardInfo(String cardNo, String expiryMonth, String expiryYear, String cvv) {
        this.cardNo = cardNo;
        this.expiryMonth = expiryMonth;
        this.expiryYear = expiryYear;
        this.cvv = cvv;
    }

    public CardInfo(String cardType, String cardHolderName) {
        this.cardType = cardType;
        this.cardHolderName = cardHolderName;
    }
}
