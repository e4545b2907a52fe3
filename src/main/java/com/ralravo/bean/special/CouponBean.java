/*
 * Holds one coupon's fields as public strings plus a numeric leftTime, with no logic of its own
 * beyond NetBaseBean.
 */
package com.ralravo.bean.special;

import com.ralravo.remote.config.base.NetBaseBean;

public class CouponBean extends NetBaseBean {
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
    /**
     * freeShipping and leftTime are the two fields the nested coupon class in GrapCashBean lacks.
     */
    public String freeShipping;
    public long leftTime;
}
