/* Stand-in for the GlobalCollect client SDK (no registry serves it), part of a payment gateway that is not rebuilt here: the gateway has no payment products, so the app submits its request as it is. */
package com.globalcollect.gateway.sdk.client.android.sdk.model;

public class AmountOfMoney {
    private final Long amount;
    private final CurrencyCode currencyCode;

    public AmountOfMoney(Long amount, CurrencyCode currencyCode) {
        this.amount = amount;
        this.currencyCode = currencyCode;
    }

    public Long getAmount() {
        return amount;
    }

    public CurrencyCode getCurrencyCode() {
        return currencyCode;
    }
}
