package com.ralravo.bean.db;

import com.ralravo.remote.config.base.NetBaseBean;

/**
 * One currency of the server's exchange list: its sign, rate against USD, code, number of
 * decimals (exponent) and where the sign stands (position: 0 before the amount, 1 after).
 */
public class ExchangeBean extends NetBaseBean {
    private String sign;
    private double rate;
    private String code;
    private String exponent;
    private int position;

    public ExchangeBean() {
    }

    public ExchangeBean(String sign, double rate, String code, String exponent, int position) {
        this.sign = sign;
        this.rate = rate;
        this.code = code;
        this.exponent = exponent;
        this.position = position;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getExponent() {
        return exponent;
    }

    public void setExponent(String exponent) {
        this.exponent = exponent;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
