/*
 * Models one spec type of a goods item, as a named attribute with GoodsSpecBean entries that map
 * each value to a goods id plus its enabled and selected flags. Instances are built either from a
 * JSONObject, through the two JSON constructors, or from a Parcel, through the Parcel constructors
 * and CREATOR objects. GoodsSpecType parcels its list with writeList and readList. Each
 * GoodsSpecBean parcels its six fields in a fixed order.
 */
package com.ralravo.bean.product;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GoodsSpecType implements Parcelable {
    /**
     * 规格id
     */
    public String attrId;
    /**
     * 规格名称
     */
    public String attrName;
    /**
     * 多色商品用以设置颜色值
     */
    public int multicolorNum;
    /**
     * 具体的买家展示信息
     */
    public List<GoodsSpecBean> list;


    /**
     * A null JSONObject leaves every field at its default. optString gives an empty string for a
     * missing key and optInt gives 0, so absent keys never throw. list stays null when the array
     * is missing or empty; for example, {"attrId":"7","list":[]} gives attrId "7", attrName "" and
     * list null.
     */
    public GoodsSpecType(JSONObject jsonObject) {
        if (jsonObject != null) {
            attrId = jsonObject.optString("attrId");
            attrName = jsonObject.optString("attrName");
            multicolorNum = jsonObject.optInt("multicolorNum");
            JSONArray list_json = jsonObject.optJSONArray("list");
            if (list_json != null && list_json.length() > 0) {
                int length = list_json.length();
                list = new ArrayList<>();
                for (int i = 0; i < length; i++) {
                    // optJSONObject returns null for an element that is not an object.
                    // GoodsSpecBean then keeps its defaults, but the entry is still added, so the
                    // list length equals the array length.
                    list.add(new GoodsSpecBean(list_json.optJSONObject(i)));
                }
            }
        }
    }

    public String getAttrId() {
        return attrId;
    }

    public void setAttrId(String attrId) {
        this.attrId = attrId;
    }

    public String getAttrName() {
        return attrName;
    }

    public void setAttrName(String attrName) {
        this.attrName = attrName;
    }

    public int getMulticolorNum() {
        return multicolorNum;
    }

    public void setMulticolorNum(int multicolorNum) {
        this.multicolorNum = multicolorNum;
    }

    public List<GoodsSpecBean> getList() {
        return list;
    }

    public void setList(List<GoodsSpecBean> list) {
        this.list = list;
    }

    /**
     * Labels its output GoodsAttr rather than with the class name, which matters when searching
     * logs.
     */
    @Override
    public String toString() {
        return "GoodsAttr{" +
                "attrId='" + attrId + '\'' +
                ", attrName='" + attrName + '\'' +
                ", multicolorNum=" + multicolorNum +
                ", list=" + list +
                '}';
    }


    /**
     * One selectable value of a spec type, linking attrValue to the goodsId it leads to.
     */
    public static class GoodsSpecBean implements Parcelable {

        /**
         * 规格ID
         */
        public String attrId;
        /**
         * 规格名称
         */
        public String attrName;
        /**
         * 规格值
         */
        public String attrValue;
        /**
         * 是否可点击 0-可点击，1-不可以点击
         */
        public int disabled;
        /**
         * 商品ID
         */
        public String goodsId;
        /**
         * 是否选中，0-未选中，1-选中
         */
        public int isCheck;

        /**
         * Reads the six fields in the same order writeToParcel writes them; the two must change
         * together.
         */
        public GoodsSpecBean(@NonNull Parcel in) {
            attrId = in.readString();
            attrName = in.readString();
            attrValue = in.readString();
            disabled = in.readInt();
            goodsId = in.readString();
            isCheck = in.readInt();
        }

        /**
         * Follows the same rules as the outer JSON constructor: missing strings become empty,
         * missing ints become 0, and a null object leaves strings null and ints 0.
         */
        public GoodsSpecBean(JSONObject jsonObject) {
            if (jsonObject != null) {
                attrId = jsonObject.optString("attrId");
                attrName = jsonObject.optString("attrName");
                attrValue = jsonObject.optString("attrValue");
                disabled = jsonObject.optInt("disabled");
                goodsId = jsonObject.optString("goodsId");
                isCheck = jsonObject.optInt("isCheck");
            }
        }

        public static final Creator<GoodsSpecBean> CREATOR = new Creator<GoodsSpecBean>() {
            @Override
            public GoodsSpecBean createFromParcel(Parcel in) {
                return new GoodsSpecBean(in);
            }

            @Override
            public GoodsSpecBean[] newArray(int size) {
                return new GoodsSpecBean[size];
            }
        };

        public String getAttrId() {
            return attrId;
        }

        public void setAttrId(String attrId) {
            this.attrId = attrId;
        }

        public String getAttrName() {
            return attrName;
        }

        public void setAttrName(String attrName) {
            this.attrName = attrName;
        }

        public String getAttrValue() {
            return attrValue;
        }

        public void setAttrValue(String attrValue) {
            this.attrValue = attrValue;
        }

        public int getDisabled() {
            return disabled;
        }

        public void setDisabled(int disabled) {
            this.disabled = disabled;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public int getIsCheck() {
            return isCheck;
        }

        public void setIsCheck(int isCheck) {
            this.isCheck = isCheck;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(@NonNull Parcel parcel, int i) {
            parcel.writeString(attrId);
            parcel.writeString(attrName);
            parcel.writeString(attrValue);
            parcel.writeInt(disabled);
            parcel.writeString(goodsId);
            parcel.writeInt(isCheck);
        }

        @Override
        public String toString() {
            return "GoodsSpecBean{" +
                    "attrId='" + attrId + '\'' +
                    ", attrName='" + attrName + '\'' +
                    ", attrValue='" + attrValue + '\'' +
                    ", disabled=" + disabled +
                    ", goodsId='" + goodsId + '\'' +
                    ", isCheck=" + isCheck +
                    '}';
        }
    }


    /**
     * Used when a GoodsSpecType is read back with readParcelable or as a typed list.
     */
    public static final Creator<GoodsSpecType> CREATOR = new Creator<GoodsSpecType>() {
        @Override
        public GoodsSpecType createFromParcel(Parcel in) {
            return new GoodsSpecType(in);
        }

        @Override
        public GoodsSpecType[] newArray(int size) {
            return new GoodsSpecType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeList writes each element with its class name ahead of its fields, which is why the
     * Parcel constructor passes a class loader that can find GoodsSpecBean.
     */
    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        parcel.writeString(attrId);
        parcel.writeString(attrName);
        parcel.writeInt(multicolorNum);
        parcel.writeList(list);
    }

    /**
     * Unlike the JSON constructor, always creates list before reading into it, so after a parcel
     * round trip list is never null.
     */
    public GoodsSpecType(Parcel in) {
        attrId = in.readString();
        attrName = in.readString();
        multicolorNum = in.readInt();
        list = new ArrayList<>();
        in.readList(list, GoodsSpecBean.class.getClassLoader());
    }

}
