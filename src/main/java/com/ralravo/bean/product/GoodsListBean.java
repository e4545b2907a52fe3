/*
 * Response shape for a list of goods: goodsList holds one nested GoodsBean per item, each a set of
 * annotated public fields with no behaviour of its own.
 */
package com.ralravo.bean.product;

import com.ralravo.remote.config.base.NetBaseBean;

import java.util.List;

import annotation.GoodsIdKey;
import annotation.CmsGoodsImgTag;
import annotation.MarketPriceKey;
import annotation.StepQuantityKey;
import annotation.ShopPriceKey;
import annotation.BrandKey;
import annotation.CmsGoodsNameTag;

public class GoodsListBean extends NetBaseBean {
    public List<GoodsBean> goodsList;

    /**
     * A nested type, separate from the product-package GoodsBean that GoodsDetailBean extends.
     * Inside this file, the short name refers to this nested class.
     */
    public static class GoodsBean {
        public int isCollect;
        @CmsGoodsImgTag
        public String goodsImg;
        /** 商品id */
        @GoodsIdKey
        public String goodsId;
        @BrandKey
        public String goodsSn;
        @ShopPriceKey
        public String shopPrice;
        @MarketPriceKey
        public String marketPrice;
        /** 商品名称 */
        @CmsGoodsNameTag
        public String goodsTitle;
        @StepQuantityKey
        public int isOnSale;
    }
}
