/*
 * Holds one recommended product from the network layer and exposes it through the ApplyCouponEvent
 * interface, whose item type, shop price and image are served from this bean's fields. Most fields
 * are public and carry key annotations; goodsId and shopPrice are private and reached only through
 * their getters and setters.
 */
package com.ralravo.bean.cart;

import androidx.annotation.NonNull;

import com.ralravo.remote.config.base.NetBaseBean;

import annotation.ActiveTagsKey;
import annotation.ActiveTypeKey;
import annotation.BrandKey;
import annotation.CategoryKey;
import annotation.CmsGoodsImgTag;
import annotation.CmsGoodsNameTag;
import annotation.CmsGoodsNumberTag;
import annotation.DiscountKey;
import annotation.GoodsIdKey;
import annotation.MarketPriceKey;
import annotation.ShopPriceKey;

import goods.ApplyCouponEvent;
import growingio.entity.GrowingIoDataBean;

public class RecommandProductBean extends NetBaseBean implements ApplyCouponEvent {
    /** The goods' tracking data (its category), read by the lists that report a click. */
    public GrowingIoDataBean buriedData;


    public int isPromote;

    @MarketPriceKey
    public double marketPrice;

    /**
     * 商品数量
     */
    @CmsGoodsNumberTag
    public String goodsNumber;

    @DiscountKey
    public int discount;

    public String width;

    public String point;

    public String height;

    public String catId;

    public int appSavePrice;

    public String catName;

    /**
     * 促销Tag
     */
    @ActiveTagsKey
    public String goodsActiveTags;

    /**
     * 促销类型
     */
    @ActiveTypeKey
    public String goodsActiveType;

    /**
     * Private, unlike most fields here; read and written through getGoodsId and setGoodsId.
     */
    @GoodsIdKey
    private String goodsId;

    /**
     * Backs the interface's getShopPrice; setShopPrice writes it without any range check.
     */
    @ShopPriceKey
    private double shopPrice;

    @BrandKey
    public String goodsSn;

    /**
     * 商品名称
     */
    @CmsGoodsNameTag
    public String goodsName;

    /**
     * 商品图片
     */
    @CmsGoodsImgTag
    public String goodsImg;

    /**
     * 商品品类
     */
    @CategoryKey
    public String categoryStr;

    /**
     * Always 0 for this class; no field changes it.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public double getShopPrice() {
        return shopPrice;
    }

    @Override
    @NonNull
    public String getGoodsImage() {
        return goodsImg;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setShopPrice(double shopPrice) {
        this.shopPrice = shopPrice;
    }
}
