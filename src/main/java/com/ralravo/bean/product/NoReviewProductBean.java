package com.ralravo.bean.product;

import com.ralravo.remote.config.base.NetBaseBean;

import java.util.List;

/**
 * The answer of review/no-review-list: the bought goods still waiting for a review.
 */
public class NoReviewProductBean extends NetBaseBean {
    public List<Product> goodsList;

    public List<Product> getGoodsList() {
        return goodsList;
    }

    /**
     * One row of the waiting list; type 1 is the tip header, type 2 a product.
     */
    public static class Product extends NetBaseBean {
        public int type;
        public String goodsId;
        public String goodsSn;
        public String goodsName;
        public String goodsImg;
        public String shopPrice;

        public int getItemType() {
            return type;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public String getGoodsSn() {
            return goodsSn;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsImg() {
            return goodsImg;
        }

        public String getShopPrice() {
            return shopPrice;
        }
    }
}
