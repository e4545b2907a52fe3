/*
 * Coupon code states, each holding the string code that getValue returns.
 */
package com.ralravo.enums;

public enum CouponCodeStatus {
    UNUSED("1"),
    USED("2"),
    EXPIRED("3");

    CouponCodeStatus(String status) {
        this.value = status;
    }

    private String value;

    public String getValue() {
        return value;
    }
}
