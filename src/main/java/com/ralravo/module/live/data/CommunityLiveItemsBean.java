/*
 * Holds a live room's coupon and goods data as plain mutable beans: one outer bean carries at most
 * one coupon and a list of goods. The two nested types extend NetBaseBean, as the outer one does,
 * and add only fields with getters and setters, so no method checks, converts or copies a value.
 * Callers reach the nested beans through getCoupon and getGoods, then read each item through its
 * own getters. A field never set stays null, or 0 for the one int field.
 */
package com.ralravo.module.live.data;

import com.ralravo.bean.product.GoodsColorBean;
import com.ralravo.remote.config.base.NetBaseBean;

import java.util.List;

/**
 * Outer container whose accessor names, coupon and goods, differ from the stored field names
 * couponCenter and goodsList, so anything that maps by field name sees the longer names.
 */
public class CommunityLiveItemsBean extends NetBaseBean {

    private CouponBean couponCenter;
    /**
     * getGoods returns this same list reference with no copy, so changes made through it show up
     * in this bean; the list is null when never set.
     */
    private List<GoodsBean> goodsList;

    public CouponBean getCoupon() {
        return couponCenter;
    }

    public List<GoodsBean> getGoods() {
        return goodsList;
    }

    public void setCoupon(CouponBean couponBean) {
        this.couponCenter = couponBean;
    }

    public void setGoods(List<GoodsBean> goodsBean) {
        this.goodsList = goodsBean;
    }

    /**
     * One coupon's details; every field except couponStats is text, so callers parse any date or
     * amount themselves.
     */
    public static class CouponBean extends NetBaseBean {
        private String couponId;
        /**
         * The coupon's only int field, so it reads 0 rather than null when never set.
         */
        private int couponStats;
        private String discounts;
        private String endTime;
        private String noMail;
        private String preferentialFirst;
        private String preferentialHead;

        public String getCouponId() {
            return couponId;
        }

        public int getCouponStats() {
            return couponStats;
        }

        public String getDiscounts() {
            return discounts;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getNoMail() {
            return noMail;
        }

        public String getPreferentialFirst() {
            return preferentialFirst;
        }

        public String getPreferentialHead() {
            return preferentialHead;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public void setCouponStats(int couponStats) {
            this.couponStats = couponStats;
        }

        public void setDiscounts(String discounts) {
            this.discounts = discounts;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setNoMail(String noMail) {
            this.noMail = noMail;
        }

        public void setPreferentialFirst(String preferentialFirst) {
            this.preferentialFirst = preferentialFirst;
        }

        public void setPreferentialHead(String preferentialHead) {
            this.preferentialHead = preferentialHead;
        }

    }

    /**
     * One product in the list; prices, stock and sale state are all kept as strings, so no numeric
     * check happens here.
     */
    public static class GoodsBean extends NetBaseBean {
        /**
         * These three fields and groupGoodsList are public while the rest are private, so they can
         * be changed directly as well as through their setters.
         */
        public String discount;
        public String goodsActiveTags;
        public String goodsActiveType;
        private String goodsId;
        private String goodsImg;
        private String goodsName;
        private String goodsNumber;
        private String goodsSn;
        /**
         * Holds GoodsColorBean entries for this product; the getter returns this same list, and it
         * stays null when nothing set it.
         */
        public List<GoodsColorBean> groupGoodsList;
        /**
         * Sale state is a String here, unlike the int goods_is_on_sale in
         * LivePopItemResponse.LivePopItem.
         */
        private String isOnSale;
        private String marketPrice;
        private String shopPrice;

        public String getDiscount() {
            return discount;
        }

        public String getGoodsActiveTags() {
            return goodsActiveTags;
        }

        public String getGoodsActiveType() {
            return goodsActiveType;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public String getGoodsImg() {
            return goodsImg;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsNumber() {
            return goodsNumber;
        }

        public String getGoodsSn() {
            return goodsSn;
        }

        public List<GoodsColorBean> getGroupGoodsList() {
            return groupGoodsList;
        }

        public String getIsOnSale() {
            return isOnSale;
        }

        public String getMarketPrice() {
            return marketPrice;
        }

        public String getShopPrice() {
            return shopPrice;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public void setGoodsActiveTags(String goodsActiveTags) {
            this.goodsActiveTags = goodsActiveTags;
        }

        public void setGoodsActiveType(String goodsActiveType) {
            this.goodsActiveType = goodsActiveType;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public void setGoodsImg(String goodsImg) {
            this.goodsImg = goodsImg;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setGoodsNumber(String goodsNumber) {
            this.goodsNumber = goodsNumber;
        }

        public void setGoodsSn(String goodsSn) {
            this.goodsSn = goodsSn;
        }

        public void setGroupGoodsList(List<GoodsColorBean> groupGoodsList) {
            this.groupGoodsList = groupGoodsList;
        }

        public void setIsOnSale(String isOnSale) {
            this.isOnSale = isOnSale;
        }

        public void setMarketPrice(String marketPrice) {
            this.marketPrice = marketPrice;
        }

        public void setShopPrice(String shopPrice) {
            this.shopPrice = shopPrice;
        }
    }
}
