package com.valvato.hqpay.model;

import java.io.Serializable;
import java.math.BigDecimal;

/** A pay currency: code, sign and where it stands, rate to the order currency, decimals and amount. */
public class CurrencyInfo implements Serializable {
    public String currencyCode;
    public String currencySign;
    public String currencyPosition;
    public BigDecimal currencyRate;
    public int exponent;
    public BigDecimal payCurrencyAmount;

    public CurrencyInfo(String currencyCode, String currencySign, String currencyPosition, BigDecimal currencyRate,
                        int exponent, BigDecimal payCurrencyAmount) {
        this.currencyCode = currencyCode;
        this.currencySign = currencySign;
        this.currencyPosition = currencyPosition;
        this.currencyRate = currencyRate;
        this.exponent = exponent;
        this.payCurrencyAmount = payCurrencyAmount;
    }
}
