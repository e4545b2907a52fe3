/*
 * Holds one group of goods in an order as it comes from the network layer: a name and key, the
 * list of goods lines, and the promotion that applies to the group. Only the inner goods line can
 * be parcelled; the group and its promotion info extend NetBaseBean but do not implement
 * Parcelable. Each goods line writes its fields in a fixed order and reads them back in the same
 * order, so those two lists must always change together.
 */
package com.ralravo.bean.cart;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralravo.remote.config.base.NetBaseBean;

import java.util.List;

public class OrderGoodsBean extends NetBaseBean {
    public String name;
    public String key;
    /**
     * Each entry is a parcelable goods line; the list itself may be null.
     */
    public List<DetailOrderGoodBean> goodsList;
    public ActiveInfoBean activeInfo;

    /**
     * Promotion details for the group; every value except actionType is kept as a string, and
     * nothing here parses them.
     */
    public static class ActiveInfoBean extends NetBaseBean{
        public int actionType;
        public String id;
        public String name;
        public String type;
        public String discount;
        public String rule;
        public String totalDiscount;
        public String beginTime;
        public String endTime;
        public String url;
        public String cartTips;
        public String orderTips;
    }

    public static class DetailOrderGoodBean extends NetBaseBean implements Parcelable {

        /**
         * Holds "USD" only for beans built with the no-arg constructor; the Parcel constructor
         * overwrites it with whatever was written, null included.
         */
        public String currency = "USD";

        // 商品id
        public String goodsId;

        // 商品编号
        public String goodsSn;

        // 商品图片地址
        public String goodsImg;

        // 商品名称
        public String goodsName;

        // 商品属性
        public String goodsAttr;

        // 商品购买数量
        public int goodsCartNum;

        // 商品单价
        public String shopPrice;

        public int catId;

        public String reviewId;

        public String categoryStr;

        public int is_show_goods;

        // 商品的当前折扣率
        public double currentRate;

        public int goodsType;

        /**
         * Parcelled with writeTypedList, so CartSuitGoods must be Parcelable and expose a CREATOR;
         * a null list is written as a marker and comes back as null.
         */
        public List<CartSuitGoods> suitChildGoods;

        public String intervalId;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Field order here is the wire format: the Parcel constructor reads the same sixteen
         * values in the same sequence, so adding, removing or reordering a field means changing
         * both, or every later read lands on the wrong value.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(currency);
            dest.writeString(goodsId);
            dest.writeString(goodsSn);
            dest.writeString(goodsImg);
            dest.writeString(goodsName);
            dest.writeString(goodsAttr);
            dest.writeInt(goodsCartNum);
            dest.writeString(shopPrice);
            dest.writeInt(catId);
            dest.writeString(reviewId);
            dest.writeString(categoryStr);
            dest.writeInt(is_show_goods);
            dest.writeDouble(currentRate);
            dest.writeInt(goodsType);
            dest.writeTypedList(suitChildGoods);
            dest.writeString(intervalId);
        }

        /**
         * Leaves every field at its default, so currency stays "USD" and the suit list stays null.
         */
        public DetailOrderGoodBean() {

        }

        public DetailOrderGoodBean(Parcel in) {
            currency = in.readString();
            goodsId = in.readString();
            goodsSn = in.readString();
            goodsImg = in.readString();
            goodsName = in.readString();
            goodsAttr = in.readString();
            goodsCartNum = in.readInt();
            shopPrice = in.readString();
            catId = in.readInt();
            reviewId = in.readString();
            categoryStr = in.readString();
            is_show_goods = in.readInt();
            currentRate = in.readDouble();
            goodsType = in.readInt();
            // Reading with CartSuitGoods.CREATOR mirrors writeTypedList above; a null list written
            // there comes back as null here, not as an empty list.
            suitChildGoods = in.createTypedArrayList(CartSuitGoods.CREATOR);
            intervalId = in.readString();
        }

        /**
         * Used by Parcel and Bundle readers to rebuild single goods lines and arrays of them.
         */
        public static final Creator<DetailOrderGoodBean> CREATOR = new Creator<DetailOrderGoodBean>() {
            @Override
            public DetailOrderGoodBean createFromParcel(Parcel in) {
                return new DetailOrderGoodBean(in);
            }

            @Override
            public DetailOrderGoodBean[] newArray(int size) {
                return new DetailOrderGoodBean[size];
            }
        };
    }
}
