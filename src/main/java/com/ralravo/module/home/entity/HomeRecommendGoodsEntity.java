/*
 * Holds a list of recommended goods, each of which carries four strings and can be written to and
 * rebuilt from an Android Parcel. Only the inner item type is Parcelable; the outer holder is a
 * plain container whose list may be null until it is set. The Parcel constructor reads the fields
 * in the same order that writeToParcel writes them: id, sn, title, then image list.
 */
package com.ralravo.module.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class HomeRecommendGoodsEntity {
    public ArrayList<RecommendGoodsEntity> goodsList;

    public ArrayList<RecommendGoodsEntity> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(ArrayList<RecommendGoodsEntity> goodsList) {
        this.goodsList = goodsList;
    }

    public static class RecommendGoodsEntity implements Parcelable {
        public String goods_id;
        public String goods_sn;
        public String url_title;
        public String goods_img_list;//图片

        /**
         * Reads four strings in the exact order writeToParcel writes them; swapping either side
         * alone would put each value into the wrong field.
         */
        public RecommendGoodsEntity(Parcel in) {
            goods_id = in.readString();
            goods_sn = in.readString();
            url_title = in.readString();
            goods_img_list = in.readString();
        }

        /**
         * Parcel uses this creator to rebuild items, for example when a list of them is passed in
         * a Bundle.
         */
        public static final Creator<RecommendGoodsEntity> CREATOR = new Creator<RecommendGoodsEntity>() {
            @Override
            public RecommendGoodsEntity createFromParcel(Parcel in) {
                return new RecommendGoodsEntity(in);
            }

            @Override
            public RecommendGoodsEntity[] newArray(int size) {
                return new RecommendGoodsEntity[size];
            }
        };

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_img_list() {
            return goods_img_list;
        }

        public String getGoods_sn() {
            return goods_sn;
        }

        public String getUrl_title() {
            return url_title;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setGoods_img_list(String goods_img_list) {
            this.goods_img_list = goods_img_list;
        }

        public void setGoods_sn(String goods_sn) {
            this.goods_sn = goods_sn;
        }

        public void setUrl_title(String url_title) {
            this.url_title = url_title;
        }

        @Override
        public int describeContents() {
            // Zero means the parcel holds no file descriptors, since every field is a plain
            // string.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(goods_id);
            dest.writeString(goods_sn);
            dest.writeString(url_title);
            dest.writeString(goods_img_list);
        }
    }
}
