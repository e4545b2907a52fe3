/*
 * Holds a payment option from the network layer as private fields behind getters and setters.
 * isGiftCardPayment derives its answer from id alone and does not look at payCode or any other
 * field.
 */
package com.ralravo.bean.cart;

import com.ralravo.remote.config.base.NetBaseBean;
import com.ralravo.utils.TextFormatUtils;

public class PaymentBeanNew extends NetBaseBean {

    private String id;

    /**
     * Held as a double with no rounding; changed only through setBalance.
     */
    private double balance;

    private String cardNo;

    private String payCode;

    private String payName;

    private String payDesc;

    /**
     * Int flag stored as given; no range is checked here.
     */
    private int isMultiple;

    public double getBalance() {
        return balance;
    }

    /**
     * True when id passes TextFormatUtils.isValidString; the answer can change whenever setId is
     * called.
     */
    public boolean isGiftCardPayment() {
        return TextFormatUtils.isValidString(id);
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPayCode() {
        return payCode;
    }

    public void setPayCode(String payCode) {
        this.payCode = payCode;
    }

    public String getPayDesc() {
        return payDesc;
    }

    public void setPayDesc(String payDesc) {
        this.payDesc = payDesc;
    }

    public String getPayName() {
        return payName;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public int getIsMultiple() {
        return isMultiple;
    }

    public void setIsMultiple(int isMultiple) {
        this.isMultiple = isMultiple;
    }
}
