package com.ralravo.bean.order;

import java.util.List;

/**
 * The answer of order/get-order-review: an order's time (seconds, as text) and its goods, shown
 * after a review is written.
 */
public class OrderReviewGoodsBean {
    private String orderTime;
    private List<GoodsBean> orderGoods;

    public String getOrderTime() {
        return orderTime;
    }

    public List<GoodsBean> getOrderGoods() {
        return orderGoods;
    }

    public static class GoodsBean {
        private String goodsImg;

        public String getGoodsImg() {
            return goodsImg;
        }
    }
}
