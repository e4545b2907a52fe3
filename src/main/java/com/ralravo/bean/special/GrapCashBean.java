/*
 * Holds the reply to a cash-grab request: a reward string, an integer coupon discount and a nested
 * coupon. The nested CouponBean here is a separate class from the package-level one of the same
 * name. It lacks freeShipping and leftTime. Inside GrapCashBean the simple name CouponBean
 * resolves to the nested type. Both classes override toString to print their fields.
 */
package com.ralravo.bean.special;

import com.ralravo.remote.config.base.NetBaseBean;

public class GrapCashBean extends NetBaseBean {

    public String reward;
    public int couponDiscount;
    public CouponBean coupon;

    /**
     * Shadows the package-level CouponBean; outside this class, write GrapCashBean.CouponBean to
     * avoid mixing the two.
     */
    public static class CouponBean extends NetBaseBean{

        public String id;
        public String code;
        public String youhuilv;
        public String start_time;
        public String exp_time;
        public String cishu;
        public String times;
        public String users;
        public String goods;
        public String fangshi;
        public String cat_id;
        public String formatExpTime;
        public String formatStartTime;
        public String tip1;
        public String tips;

        @Override
        public String toString() {
            return "CouponBean{" +
                    "id='" + id + '\'' +
                    ", code='" + code + '\'' +
                    ", youhuilv='" + youhuilv + '\'' +
                    ", start_time='" + start_time + '\'' +
                    ", exp_time='" + exp_time + '\'' +
                    ", cishu='" + cishu + '\'' +
                    ", times='" + times + '\'' +
                    ", users='" + users + '\'' +
                    ", goods='" + goods + '\'' +
                    ", fangshi='" + fangshi + '\'' +
                    ", cat_id='" + cat_id + '\'' +
                    ", formatExpTime='" + formatExpTime + '\'' +
                    ", formatStartTime='" + formatStartTime + '\'' +
                    ", tip1='" + tip1 + '\'' +
                    ", tips='" + tips + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        // coupon is printed through its own toString, or as "null" when unset.
        return "GrapCashBean{" +
                "reward='" + reward + '\'' +
                ", couponDiscount=" + couponDiscount +
                ", coupon=" + coupon +
                '}';
    }
}
