/*
 * Describes a set of gift offers as a NetBaseBean: a rule text, an added-gift flag and a list of
 * offer groups. Each group has title texts, an amount map and the goods to choose from. Only the
 * goods type is Parcelable, so single gift items can pass between Android components, while the
 * outer and group types cannot go through a Parcel as they stand.
 */
package com.ralravo.bean.cart;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralravo.remote.config.base.NetBaseBean;

import java.util.ArrayList;
import java.util.List;

import annotation.BrandKey;
import annotation.CmsGoodsImgTag;
import annotation.CmsGoodsNameTag;
import annotation.CmsGoodsNumberTag;
import annotation.AddedFlagField;
import annotation.ExchangeFlagKey;
import annotation.GoodsIdKey;
import annotation.ShopPriceKey;

public class ManzengBean extends NetBaseBean {

    /**
     * Kept as an int, so callers compare it to a number rather than test it as a boolean.
     */
    public int hasAddGift;
    public List<ManzengListBean> manzengList;
    public String rule;

    public static class ManzengListBean {

        public String header;
        public String manzeng_id;
        public int condition;
        public String scene;
        public int select;
        public String title;
        public String urlTitle;

        /**
         * Unlike the group that holds it, this map is both Parcelable and Serializable.
         */
        public ManzengAmountMap replaceKeyMap;
        public ArrayList<ManzengGoodsBean> goods_list;
    }

    public static class ManzengGoodsBean implements Parcelable {

        @GoodsIdKey
        public String goods_id;
        @BrandKey
        public String goods_sn;
        /**
         * The price stays a String as received, so any arithmetic needs the caller to parse it
         * first.
         */
        @ShopPriceKey
        public String shop_price;
        public String cat_id;
        public String goods_name;
        @CmsGoodsNameTag
        public String goods_title;
        public String url_title;
        @CmsGoodsImgTag
        public String goods_img;
        public String goods_attr;
        @AddedFlagField
        public int is_added;
        @CmsGoodsNumberTag
        public int number;

        /**
         * Every new item starts at 0x0001, that is 1. The Parcel constructor overwrites it with
         * the written value, so a parcelled copy keeps whatever was set.
         */
        @ExchangeFlagKey
        public int isGift = 0x0001;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Nine strings and then three ints are written in this order; the Parcel constructor
            // must read them in the same order or later fields get earlier values.
            dest.writeString(this.goods_id);
            dest.writeString(this.goods_sn);
            dest.writeString(this.shop_price);
            dest.writeString(this.cat_id);
            dest.writeString(this.goods_name);
            dest.writeString(this.goods_title);
            dest.writeString(this.url_title);
            dest.writeString(this.goods_img);
            dest.writeString(this.goods_attr);
            dest.writeInt(this.is_added);
            dest.writeInt(this.number);
            dest.writeInt(this.isGift);
        }

        public ManzengGoodsBean() {
        }

        public ManzengGoodsBean(Parcel in) {
            this.goods_id = in.readString();
            this.goods_sn = in.readString();
            this.shop_price = in.readString();
            this.cat_id = in.readString();
            this.goods_name = in.readString();
            this.goods_title = in.readString();
            this.url_title = in.readString();
            this.goods_img = in.readString();
            this.goods_attr = in.readString();
            this.is_added = in.readInt();
            this.number = in.readInt();
            this.isGift = in.readInt();
        }

        public static final Parcelable.Creator<ManzengGoodsBean> CREATOR = new Parcelable.Creator<ManzengGoodsBean>() {
            @Override
            public ManzengGoodsBean createFromParcel(Parcel source) {
                return new ManzengGoodsBean(source);
            }

            @Override
            public ManzengGoodsBean[] newArray(int size) {
                return new ManzengGoodsBean[size];
            }
        };
    }
}
