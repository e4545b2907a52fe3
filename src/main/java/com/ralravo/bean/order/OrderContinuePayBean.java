/*
 * Holds the data for continuing payment of an order: a redirect URL, token, message, payment name
 * and code, plus order info with its coupon, amount, id, sn, shipping cost and cart goods.
 */
package com.ralravo.bean.order;

import com.ralravo.bean.cart.CartGoods;
import com.ralravo.remote.config.base.NetBaseBean;

import java.util.ArrayList;

public class OrderContinuePayBean extends NetBaseBean {
    public String redirectUrl;

    public OrderInfo orderInfo;
    public String token;
    public String msg;
    public String payName;
    public int code;

    public static class OrderInfo {
        public String orderCoupon;
        public double orderAmount;
        public String orderId;
        public String orderSn;
        public double orderShippingCost;
        public ArrayList<CartGoods> goodsList;
    }
}
