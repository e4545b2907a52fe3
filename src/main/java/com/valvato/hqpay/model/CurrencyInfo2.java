package com.valvato.hqpay.model;

import java.io.Serializable;
import java.math.BigDecimal;

/** A currency the payment can switch to, with its amount and number format. */
public class CurrencyInfo2 implements Serializable {
    public String currencyCode;
    public String currencySign;
    public String currencyPosition;
    public BigDecimal currencyRate;
    public int exponent;
    public BigDecimal payCurrencyAmount;
    public String decimalSign;
    public String thousandSign;
}
