/*
 * Response holder for a list of recommended products, extending NetBaseBean with a single
 * goodsList that stays null until set.
 */
package com.ralravo.bean.product;

import com.ralravo.bean.cart.RecommandProductBean;
import com.ralravo.remote.config.base.NetBaseBean;

import java.util.List;

public class RecommendPointBean extends NetBaseBean {
    private List<RecommandProductBean> goodsList;

    public List<RecommandProductBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<RecommandProductBean> goodsList) {
        this.goodsList = goodsList;
    }
}
