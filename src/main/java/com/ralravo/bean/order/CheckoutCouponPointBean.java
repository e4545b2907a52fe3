/*
 * Bundles the checkout coupon with a PointBean in one network bean.
 */
package com.ralravo.bean.order;

import com.ralravo.bean.cart.PointBean;
import com.ralravo.remote.config.base.NetBaseBean;

public class CheckoutCouponPointBean extends NetBaseBean {
    public CheckoutCouponBean coupon;
    public PointBean pointBean;
}
