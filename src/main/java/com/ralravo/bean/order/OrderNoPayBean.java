/*
 * Holds a count of unpaid orders and their id strings, and toString prints both fields.
 */
package com.ralravo.bean.order;

import com.ralravo.remote.config.base.NetBaseBean;

import java.util.List;

public class OrderNoPayBean extends NetBaseBean {

    public int orderCount;

    public List<String> orderIds;

    @Override
    public String toString() {
        // A null orderIds prints as the text null.
        return "OrderNoPayBean{" +
                "orderCount=" + orderCount +
                ", orderIds=" + orderIds +
                '}';
    }
}
