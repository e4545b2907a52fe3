/*
 * Holds a single CommonBtsBean strategy field with a getter and setter, in the same shape as
 * BtsBean.
 */
package com.ralravo.bean.response.product;

import com.ralravo.bean.response.system.CommonBtsBean;
import com.ralravo.remote.config.base.NetBaseBean;

public class CartPayPalQuickPayBtsRespond extends NetBaseBean {

    private CommonBtsBean bts_strategy;

    public CommonBtsBean getBts_strategy() {
        return bts_strategy;
    }

    public void setBts_strategy(CommonBtsBean bts_strategy) {
        this.bts_strategy = bts_strategy;
    }
}
