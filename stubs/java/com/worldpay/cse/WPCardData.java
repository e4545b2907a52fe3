/*
 * Stand-in for the Worldpay client-side encryption SDK's card data (no registry serves it), part of
 * a payment service that is not rebuilt here: it holds the card fields.
 */
package com.worldpay.cse;

public class WPCardData {
    private String cardHolderName;
    private String cardNumber;
    private String cvc;
    private String expiryMonth;
    private String expiryYear;

    public String getCardHolderName() {
        return cardHolderName;
    }

    public void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCvc() {
        return cvc;
    }

    public void setCvc(String cvc) {
        this.cvc = cvc;
    }

    public String getExpiryMonth() {
        return expiryMonth;
    }

    public void setExpiryMonth(String expiryMonth) {
        this.expiryMonth = expiryMonth;
    }

    public String getExpiryYear() {
        return expiryYear;
    }

    public void setExpiryYear(String expiryYear) {
        this.expiryYear = expiryYear;
    }
}
