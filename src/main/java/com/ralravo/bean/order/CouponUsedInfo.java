/*
 * Describes a coupon in use and the goods it applies to. The coupon's values, limit and expiry are
 * kept as strings, and each goods entry is identified by its id, sn and image.
 */
package com.ralravo.bean.order;

import com.ralravo.remote.config.base.NetBaseBean;

import java.util.List;

public class CouponUsedInfo extends NetBaseBean {
    public CouponUsedInfo.CheckoutCoupon coupon;

    public List<CouponUsedInfo.CheckoutGoods> goods_list;

    public static class CheckoutGoods extends NetBaseBean{

        public String goods_id;
        public String goods_sn;
        public String goods_img;
    }

    public static class CheckoutCoupon extends NetBaseBean {

        public List<String> all_value;
        public String value;
        public String limit;
        public String expire;
    }
}
