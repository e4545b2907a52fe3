package com.ralravo.bean.home;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import growingio.entity.GrowingIoDataBean;

/**
 * One page of the goods recommended under a home channel: the goods, the number of pages and the
 * free-shipping tip shown above them. The recommendation request answers the goods under "list".
 */
public class HomeRecommandBean {
    public String shippingTips;
    public int totalPage;
    @SerializedName(value = "recommendGoods", alternate = {"list"})
    public List<RecommendGoodsBean> recommendGoods;

    /** A recommended goods item as the channel's grid shows it. */
    public static class RecommendGoodsBean {
        public String goodsId;
        public String goodsSn;
        public String goodsName;
        public String goodsImg;
        public String catName;
        public String categoryStr;
        public double shopPrice;
        public int goodsNumber;
        public GrowingIoDataBean buriedData;

        public String getGoodsId() {
            return goodsId;
        }

        public String getGoodsSn() {
            return goodsSn;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getCategoryStr() {
            return categoryStr;
        }

        public double getShopPrice() {
            return shopPrice;
        }

        public int getGoodsNumber() {
            return goodsNumber;
        }

        public GrowingIoDataBean getBuriedData() {
            return buriedData;
        }
    }
}
