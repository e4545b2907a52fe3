/*
 * Response body for a product detail request: the main goods detail, recommended goods,
 * collocation goods, suit goods, buy-view data and a set of tip and URL strings.
 */
package com.ralravo.bean.product;

import com.ralravo.remote.config.base.NetBaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import annotation.GoodsIdKey;
import annotation.CmsGoodsImgTag;
import annotation.MarketPriceKey;
import annotation.ShopPriceKey;
import annotation.BrandKey;

public class NewProductInfo extends NetBaseBean {
	@SerializedName("goods")
	public GoodsDetailBean goods;
	@SerializedName("recommend")
	public List<GoodsBean> recommend;
	public String shippingTips;
	public String addPrice;
	public String shareRuleUrl;
	/**
	 * A separate field from shippingTips, differing only in the case of the first letter; callers
	 * must read the one they mean.
	 */
	public String ShippingTips;
	public String shoppingGuaranteeUrl;

	public List<CollocationGoods> collocationGoods;
	public BuyViewDataResponse userBuyViewData;

	/**
	 * Uses the kt_beans GoodsBean, a different type from the product-package GoodsBean used by
	 * recommend.
	 */
	public List<com.ralravo.kt_beans.GoodsBean> suitGoodsList;

	/**
	 * One collocation goods entry, with prices as doubles and its image height and width as
	 * strings.
	 */
	public static class CollocationGoods {
		@GoodsIdKey
		public String goodsId;
		@BrandKey
		public String goodsSn;
		@ShopPriceKey
		public double shopPrice;
		@MarketPriceKey
		public double marketPrice;
		@CmsGoodsImgTag
		public String goodsImg;
		public String height;
		public String width;
	}
}
