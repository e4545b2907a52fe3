package com.ralravo.bean.order;

import com.ralravo.remote.config.base.NetBaseBean;

public class CheckoutCouponBean extends NetBaseBean {

    /**
     * Starts at zero unless the payload or a caller sets it.
     */
    public int clickCount = 0;

    public String code;
    public int codeType;
    public String codeMsg;

    public double saving;
    public int usedCouponCount;
}
