/*
 * Serializable holder of the order's amounts, currency display settings, timing, error fields,
 * card artwork URLs and two addresses. All fields are public and set directly, and nested types
 * carry an address and a Cybersource session. Only check has an accessor, isCheck, which returns
 * the field unchanged.
 */
package com.valvato.hqpay.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/** The order being paid, as the payment service describes it. */
public class OrderInfoBean implements Serializable {
    public String parentOrderSn;
    public BigDecimal payAmount;
    public BigDecimal payCurrencyAmount;
    public String currencyCode;
    /**
     * AmountUtils.convert multiplies base-currency amounts by this rate; when it is null, amounts
     * keep their base value.
     */
    public BigDecimal currencyRate;
    /**
     * AmountUtils.format puts the sign after the amount only when this is "1"; any other value,
     * null included, puts it before.
     */
    public String currencyPosition;
    public int exponent;
    public String sign;
    /**
     * AmountUtils.format uses only the first character, and only when the config gives no
     * non-empty sign of its own.
     */
    public String decimalSign;
    public String thousandSign;
    public long effectiveDuration;
    public String sysDate;
    public Boolean environmentFlag;
    public boolean is3D2;
    public boolean check;
    public String errorCode;
    public String errorMessage;
    public String masterCardUrl;
    public String visaCardUrl;
    public String bottomVisaCardUrl;
    public CybersourceAccount cybersourceAccount;
    /**
     * Same type as billingAddressInfo; each may be null independently.
     */
    public OrderAddressInfoBean orderAddressInfo;
    public OrderAddressInfoBean billingAddressInfo;

    public boolean isCheck() {
        return check;
    }

    public static class CybersourceAccount implements Serializable {
        public String sessionId;
    }

    public static class OrderAddressInfoBean implements Serializable {
        public String firstName;
        public String lastName;
        public String email;
        public String telephone;
        public String countryCode;
        public String countryName;
        public String state;
        public String city;
        public String addressLine1;
        public String addressLine2;
        public String streetNumber;
        public String postalCode;
    }
}
