/*
 * Holds one page of an order list: the total count, the page number, the orders and the order
 * tabs. It does no parsing itself. All four values arrive through the setters, and the getters
 * hand back the stored lists, which are null until set.
 */
package com.ralravo.bean.response.user;

import com.ralravo.bean.user.OrderBean;
import com.ralravo.bean.user.OrderTabBean;

import java.util.List;

public class OrderListResponse {
    private int totalCount;
    private int page;
    private List<OrderBean> orderList;
    private List<OrderTabBean> orderTabList;

    public List<OrderBean> getOrderList() {
        return orderList;
    }

    public List<OrderTabBean> getOrderTabList() {
        return orderTabList;
    }

    public int getPage() {
        return page;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setOrderList(List<OrderBean> orderList) {
        this.orderList = orderList;
    }

    public void setOrderTabList(List<OrderTabBean> orderTabList) {
        this.orderTabList = orderTabList;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
