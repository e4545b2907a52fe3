/*
 * Holds shipment tracking for a list of orders. Each OrderBean gives the order id and sn, goods
 * count, carrier name, tracking number and status, its goods as GoodBean entries and its tracking
 * events as TrackingBean entries, so the data nests as tracking list, then order, then goods and
 * events. Every field is private behind plain getters and setters, and counts and prices such as
 * goodsNum, goodsCartNum and shopPrice are kept as strings.
 */
package com.ralravo.bean.order;

import com.ralravo.remote.config.base.NetBaseBean;

import java.util.List;

public class OrderTrackBean extends NetBaseBean {

    /**
     * Stays null until set, so code that loops over it must handle null when no list was given.
     */
    private List<OrderBean> shipTrackingList;

    public List<OrderBean> getShipTrackingList() {
        return shipTrackingList;
    }

    public void setShipTrackingList(List<OrderBean> shipTrackingList) {
        this.shipTrackingList = shipTrackingList;
    }

    /**
     * One tracked order. It is static nested, so it can be built without an OrderTrackBean
     * instance.
     */
    public static class OrderBean extends NetBaseBean {

        private String orderId;
        private String orderSn;
        /**
         * A string rather than a number, so any arithmetic needs parsing first, for example "3" to
         * 3.
         */
        private String goodsNum;
        private String shippingName;
        private String shippingNo;
        private String orderStatus;
        private List<GoodBean> goodsList;
        /**
         * The tracking events of this order. Because the field is named list, its getter is
         * getList.
         */
        private List<TrackingBean> list;

        public String getOrderId() {
            return orderId;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public String getGoodsNum() {
            return goodsNum;
        }

        public String getShippingName() {
            return shippingName;
        }

        public String getShippingNo() {
            return shippingNo;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public List<GoodBean> getGoodsList() {
            return goodsList;
        }

        public List<TrackingBean> getList() {
            return list;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setOrderSn(String orderSn) {
            this.orderSn = orderSn;
        }

        public void setGoodsNum(String goodsNum) {
            this.goodsNum = goodsNum;
        }

        public void setShippingName(String shippingName) {
            this.shippingName = shippingName;
        }

        public void setShippingNo(String shippingNo) {
            this.shippingNo = shippingNo;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public void setGoodsList(List<GoodBean> goodsList) {
            this.goodsList = goodsList;
        }

        public void setList(List<TrackingBean> list) {
            this.list = list;
        }
    }


    /**
     * One goods line inside an order's goodsList, with name, attributes, cart count and shop price
     * all as strings.
     */
    public static class GoodBean extends NetBaseBean {

        private String goodsId;
        private String goodsSn;
        private String goodsImg;
        private String goodsName;
        private String goodsAttr;
        private String goodsCartNum;
        /**
         * Kept as received; this class does no rounding or parsing of the price.
         */
        private String shopPrice;

        public String getGoodsId() {
            return goodsId;
        }

        public String getGoodsSn() {
            return goodsSn;
        }

        public String getGoodsImg() {
            return goodsImg;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsAttr() {
            return goodsAttr;
        }

        public String getGoodsCartNum() {
            return goodsCartNum;
        }

        public String getShopPrice() {
            return shopPrice;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public void setGoodsSn(String goodsSn) {
            this.goodsSn = goodsSn;
        }

        public void setGoodsImg(String goodsImg) {
            this.goodsImg = goodsImg;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setGoodsAttr(String goodsAttr) {
            this.goodsAttr = goodsAttr;
        }

        public void setGoodsCartNum(String goodsCartNum) {
            this.goodsCartNum = goodsCartNum;
        }

        public void setShopPrice(String shopPrice) {
            this.shopPrice = shopPrice;
        }
    }


    /**
     * One tracking event of an order: a date string in ondate, an address, a status and an area.
     */
    public static class TrackingBean extends NetBaseBean {

        /**
         * Kept as a string; this class does no date parsing or sorting.
         */
        private String ondate;
        private String address;
        private String status;
        private String area;

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getOndate() {
            return ondate;
        }

        public String getAddress() {
            return address;
        }

        public String getStatus() {
            return status;
        }

        public void setOndate(String ondate) {
            this.ondate = ondate;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
