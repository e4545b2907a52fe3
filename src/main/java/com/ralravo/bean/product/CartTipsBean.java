/*
 * Carries two amount values, addPrice and freeAmount, as strings; the accessors only read and
 * assign them, and nothing here parses or formats them.
 */
package com.ralravo.bean.product;

import com.ralravo.remote.config.base.NetBaseBean;

public class CartTipsBean extends NetBaseBean {

    private String addPrice;
    private String freeAmount;

    public String getAddPrice() {
        return addPrice;
    }

    public void setAddPrice(String addPrice) {
        this.addPrice = addPrice;
    }

    public String getFreeAmount() {
        return freeAmount;
    }

    public void setFreeAmount(String freeAmount) {
        this.freeAmount = freeAmount;
    }
}
