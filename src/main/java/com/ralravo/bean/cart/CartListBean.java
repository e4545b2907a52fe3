/*
 * Network response for the cart. It holds usable and unusable line items, recommended and
 * wish-list goods, a coupon, redemption goods, the manzeng config and the goods that fail it,
 * shipping tips, and a nested TotalBean of counts and amounts.
 */
package com.ralravo.bean.cart;

import com.ralravo.bean.order.CheckoutCouponBean;
import com.ralravo.kt_cart.bean.ExchangeGoodsBean;
import com.ralravo.remote.config.base.NetBaseBean;

import java.util.List;
import java.util.Map;

public class CartListBean extends NetBaseBean {
    // cart goods list
    public List<UsableGoodsBean> usableGoods;

    // 失效商品
    public List<UsableGoodsBean> unusableGoods;

    // recommand goods list
    public List<RecommandProductBean> recommendCartGoods;
    public List<RecommandProductBean> wishListGoods;
    public CheckoutCouponBean coupon;

    public List<ExchangeGoodsBean> redemption;// redemption goods list

    public int hasManzeng;

    public ManzengConfig manzengConfig;
    //满赠不满足商品
    public List<UsableGoodsBean> manzengDisableGoods;

    public RegisterCouponBean registerCoupon;

    public String cartSecKillPrompt;
    /**
     * position and shippingTips share their names and types with the fields of
     * CartShippingBean.ShippingFee.
     */
    public int position;
    public String shippingTips;
    public int PPExpress;


    // replace field
    public Map<String, String> replaceField;

    public int scene;

    // total price
    public TotalBean total;

    /**
     * Cart totals: an item count plus the original final price, final price, total discount and
     * coupon saving, all as doubles.
     */
    public static class TotalBean extends NetBaseBean {
        public int itemNum;
        public double originalFinalPriceAmount;
        public double finalPriceAmount;
        public double totalDiscount;
        public double couponSaving;
    }

    // registerCoupon
    public static class RegisterCouponBean extends NetBaseBean {
        /**
         * The fields fangshi, youhuilv and code are all strings.
         */
        public String fangshi;
        public String youhuilv;
        public String code;
    }

}
