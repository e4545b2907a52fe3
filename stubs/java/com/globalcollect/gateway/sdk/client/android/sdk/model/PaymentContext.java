/* Stand-in for the GlobalCollect client SDK (no registry serves it), part of a payment gateway that is not rebuilt here: the gateway has no payment products, so the app submits its request as it is. */
package com.globalcollect.gateway.sdk.client.android.sdk.model;

public class PaymentContext {
    private final AmountOfMoney amountOfMoney;
    private final CountryCode countryCode;
    private final boolean recurring;

    public PaymentContext(AmountOfMoney amountOfMoney, CountryCode countryCode, boolean recurring) {
        this.amountOfMoney = amountOfMoney;
        this.countryCode = countryCode;
        this.recurring = recurring;
    }

    public AmountOfMoney getAmountOfMoney() {
        return amountOfMoney;
    }

    public CountryCode getCountryCode() {
        return countryCode;
    }

    public boolean isRecurring() {
        return recurring;
    }
}
