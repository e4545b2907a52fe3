/*
 * Gathers what a payment step needs about an order: whether payment finished, the amount and
 * shipping fee, id and sn, pay code and method, the coupon code used, a CommonBtsBean and the
 * ordered goods.
 */
package com.ralravo.bean.order;

import com.ralravo.bean.cart.CartGoods;
import com.ralravo.bean.response.system.CommonBtsBean;
import com.ralravo.remote.config.base.NetBaseBean;

import java.util.List;

public class OrderPayNeedParamsEntity extends NetBaseBean {
    public boolean isPayFinish;
    public double orderAmount;
    public double shippingFee;
    public String orderId;
    public String orderSn;
    public String payCode;
    public CommonBtsBean transmitBtsBean;
    public String payMethod;
    public String useCouponCode;
    public List<CartGoods> orderGoodsList;
}
