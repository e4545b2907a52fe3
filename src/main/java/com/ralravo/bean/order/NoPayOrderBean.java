/*
 * Describes an order that is not yet paid: its ids, add time, payment name, a cancel countdown
 * string, the server time and its goods. It is Parcelable, as is its nested OrderGoods, so the
 * whole order, goods list included, can pass through a Parcel. The Parcel constructor and
 * writeToParcel share one order that differs from the field declarations: order_id, order_sn,
 * add_time, pay_name, autoCancelCountdown, goodsListCount, serverTime, then the goods list.
 */
package com.ralravo.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class NoPayOrderBean implements Parcelable {

    /**
     * A long, moved with readLong and writeLong. In the parcel it comes third, after order_sn, not
     * first as declared.
     */
    private long add_time;
    private String order_id;
    private String order_sn;
    private String pay_name;
    private String autoCancelCountdown;
    /**
     * Set apart from goodsList and never derived from it, so it can differ from goodsList.size();
     * for example, a count of 5 can travel with a list of 3 items.
     */
    private int goodsListCount;
    private long serverTime;
    private List<OrderGoods> goodsList;

    public NoPayOrderBean(Parcel in) {
        order_id = in.readString();
        order_sn = in.readString();
        add_time = in.readLong();
        pay_name = in.readString();
        autoCancelCountdown = in.readString();
        goodsListCount = in.readInt();
        serverTime = in.readLong();
        // createTypedArrayList rebuilds each item with OrderGoods.CREATOR. A null list written by
        // writeTypedList comes back as null, not as an empty list.
        goodsList = in.createTypedArrayList(OrderGoods.CREATOR);
    }

    public long getAdd_time() {
        return add_time;
    }

    public String getAutoCancelCountdown() {
        return autoCancelCountdown;
    }

    public List<OrderGoods> getGoodsList() {
        return goodsList;
    }

    public int getGoodsListCount() {
        return goodsListCount;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getPay_name() {
        return pay_name;
    }

    public long getServerTime() {
        return serverTime;
    }

    public void setAdd_time(long add_time) {
        this.add_time = add_time;
    }

    public void setAutoCancelCountdown(String autoCancelCountdown) {
        this.autoCancelCountdown = autoCancelCountdown;
    }

    public void setGoodsList(List<OrderGoods> goodsList) {
        this.goodsList = goodsList;
    }

    public void setGoodsListCount(int goodsListCount) {
        this.goodsListCount = goodsListCount;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public void setPay_name(String pay_name) {
        this.pay_name = pay_name;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the contents flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.order_id);
        dest.writeString(this.order_sn);
        dest.writeLong(this.add_time);
        dest.writeString(this.pay_name);
        dest.writeString(this.autoCancelCountdown);
        dest.writeInt(this.goodsListCount);
        dest.writeLong(this.serverTime);
        // Must stay last to match the constructor, which reads the list after serverTime.
        dest.writeTypedList(this.goodsList);
    }

    public static final Creator<NoPayOrderBean> CREATOR = new Creator<NoPayOrderBean>() {
        @Override
        public NoPayOrderBean createFromParcel(Parcel in) {
            return new NoPayOrderBean(in);
        }

        @Override
        public NoPayOrderBean[] newArray(int size) {
            return new NoPayOrderBean[size];
        }
    };

    /**
     * One goods line of the unpaid order. It is Parcelable through three strings, written and read
     * in the order id, sn, image.
     */
    public static class OrderGoods implements Parcelable {

        private String goods_id;
        private String goods_sn;
        private String goods_img;

        public OrderGoods(Parcel in) {
            goods_id = in.readString();
            goods_sn = in.readString();
            goods_img = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_img() {
            return goods_img;
        }

        public String getGoods_sn() {
            return goods_sn;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setGoods_img(String goods_img) {
            this.goods_img = goods_img;
        }

        public void setGoods_sn(String goods_sn) {
            this.goods_sn = goods_sn;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.goods_id);
            dest.writeString(this.goods_sn);
            dest.writeString(this.goods_img);
        }

        /**
         * Used by the outer class's createTypedArrayList call to rebuild each goods entry.
         */
        public static final Creator<OrderGoods> CREATOR = new Creator<OrderGoods>() {
            @Override
            public OrderGoods createFromParcel(Parcel in) {
                return new OrderGoods(in);
            }

            @Override
            public OrderGoods[] newArray(int size) {
                return new OrderGoods[size];
            }
        };
    }

}
