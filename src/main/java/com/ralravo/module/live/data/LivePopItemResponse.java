/*
 * Holds a response made of an int interval, a long time and one LivePopItem with category, goods,
 * price, picture and link fields. Neither class extends NetBaseBean or validates anything. Callers
 * read the outer values first and then reach the item fields through getData. data may be null,
 * and the numbers read 0 when never set.
 */
package com.ralravo.module.live.data;

public class LivePopItemResponse {

    /**
     * interval is an int and time a long; both read 0 when never set, so a real 0 cannot be told
     * apart from a missing value.
     */
    private int interval;
    private long time;
    private LivePopItem data;

    public LivePopItem getData() {
        return data;
    }

    public int getInterval() {
        return interval;
    }

    public long getTime() {
        return time;
    }

    public void setData(LivePopItem data) {
        this.data = data;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Item whose only non-String field is goods_is_on_sale, an int that defaults to 0; prices stay
     * as text for callers to parse.
     */
    public static class LivePopItem {

        private String cat_id;
        private String cat_name;
        private String goods_id;
        private int goods_is_on_sale;
        private String goods_sn;
        private String market_price;
        private String pic_url;
        private String shop_price;
        private String title;
        private String url;

        /**
         * No-arg constructor that leaves every field at its default, for code that creates the
         * item and then calls setters.
         */
        public LivePopItem() {
        }


        public String getCat_id() {
            return cat_id;
        }

        public String getCat_name() {
            return cat_name;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public int getGoods_is_on_sale() {
            return goods_is_on_sale;
        }

        public String getGoods_sn() {
            return goods_sn;
        }

        public String getMarket_price() {
            return market_price;
        }

        public String getPic_url() {
            return pic_url;
        }

        public String getShop_price() {
            return shop_price;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public void setCat_id(String cat_id) {
            this.cat_id = cat_id;
        }

        public void setCat_name(String cat_name) {
            this.cat_name = cat_name;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setGoods_is_on_sale(int goods_is_on_sale) {
            this.goods_is_on_sale = goods_is_on_sale;
        }

        public void setGoods_sn(String goods_sn) {
            this.goods_sn = goods_sn;
        }

        public void setMarket_price(String market_price) {
            this.market_price = market_price;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        public void setShop_price(String shop_price) {
            this.shop_price = shop_price;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
