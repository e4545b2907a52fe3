/*
 * Groups cart goods under a name and key together with the promotion that applies to them, which
 * the nested ActiveInfoBean describes; both classes extend NetBaseBean.
 */
package com.ralravo.bean.cart;

import com.ralravo.remote.config.base.NetBaseBean;

import java.util.List;

public class UsableGoodsBean  extends NetBaseBean{

    public String name;
    public String key;
    public List<CartGoods> goodsList;
    public ActiveInfoBean activeInfo;

    public static class ActiveInfoBean extends NetBaseBean {

        public String name;//活动名称
        public String id;
        public String type;
        public String rule;//满减规则
        public String discount;//优惠金额
        public String url;//网页地址
        public String totalDiscount;//累计优惠额度
        public int actionType;//活动类型
        /**
         * Starts at -1 rather than Java's default 0 when no value is assigned.
         */
        public int manzengScene=-1;//赠品行为
        public String cartTips;//购物车优惠顶部提示
        public String orderTips;//购物车优惠底部提示
        public String beginTime;
        public String endTime;
        public String couponDisableTip;//优惠券使用规则
    }
}
