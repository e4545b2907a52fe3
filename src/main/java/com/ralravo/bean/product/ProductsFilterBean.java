/*
 * Models one product-list filter group with its selectable values, built from a JSON object or
 * restored from a Parcel. The JSON constructor creates one nested ValueBean per array element, and
 * each ValueBean keeps its own selection flag as an int. The group-level OuterValue, showChild,
 * isSelect and hasInitDivider are not written to the Parcel, so a restored instance has them null
 * or false.
 */
package com.ralravo.bean.product;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductsFilterBean implements Parcelable {
    public static final Creator<ProductsFilterBean> CREATOR = new Creator<ProductsFilterBean>() {
        @Override
        public ProductsFilterBean createFromParcel(Parcel source) {
            return new ProductsFilterBean(source);
        }

        @Override
        public ProductsFilterBean[] newArray(int size) {
            return new ProductsFilterBean[size];
        }
    };
    /**
     * OuterValue, showChild, isSelect and hasInitDivider are set only through setters here and are
     * left out of writeToParcel.
     */
    private String OuterValue;
    private boolean showChild = false;
    private boolean isSelect = false;
    private String name;

    private String brief;

    private List<ValueBean> values;
    private boolean hasInitDivider = false;

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setHasInitDivider(boolean hasInitDivider) {
        this.hasInitDivider = hasInitDivider;
    }

    public boolean isHasInitDivider() {
        return hasInitDivider;
    }

    public String getName() {
        return name;
    }

    public List<ValueBean> getValues() {
        return values;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValues(List<ValueBean> values) {
        this.values = values;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getOuterValue() {
        return OuterValue;
    }

    public void setOuterValue(String outerValue) {
        OuterValue = outerValue;
    }

    public boolean isShowChild() {
        return showChild;
    }

    public void setShowChild(boolean showChild) {
        this.showChild = showChild;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes name, brief and the values list. A null values list is written as a marker that
     * createTypedArrayList reads back as null, and the order must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.brief);
        dest.writeTypedList(this.values);
    }

    public ProductsFilterBean() {
    }

    public ProductsFilterBean(Parcel in) {
        this.name = in.readString();
        this.brief = in.readString();
        this.values = in.createTypedArrayList(ValueBean.CREATOR);
    }

    /**
     * A null object leaves every field unset. A missing name or brief becomes an empty string, and
     * a missing or non-array values key leaves values null rather than empty, so callers of
     * getValues must handle null. Each array element becomes a ValueBean in the same order; an
     * element that is not an object gives a ValueBean with null strings and selected 0.
     */
    public ProductsFilterBean(JSONObject jsonObject) {
        if (jsonObject != null) {
            name = jsonObject.optString("name");
            brief = jsonObject.optString("brief");
            JSONArray valuesArray = jsonObject.optJSONArray("values");
            if (valuesArray != null) {
                values = new ArrayList<>();
                int len = valuesArray.length();
                for (int i = 0; i < len; i++) {
                    values.add(new ValueBean(this, valuesArray.optJSONObject(i)));
                }
            }
        }
    }

    /**
     * One selectable option within a filter group: the keyword, the display text, a goods count
     * kept as a string, and the selected flag.
     */
    public static class ValueBean implements Parcelable {
        public static final Creator<ValueBean> CREATOR = new Creator<ValueBean>() {
            @Override
            public ValueBean createFromParcel(Parcel source) {
                return new ValueBean(source);
            }

            @Override
            public ValueBean[] newArray(int size) {
                return new ValueBean[size];
            }
        };
        private String keyword;
        private String goodsNum;
        /**
         * Stored as an int to match the JSON value. isSelect treats only exactly 1 as selected, so
         * 0, 2 or -1 all read as not selected, while setSelect writes only 1 or 0.
         */
        private int selected;
        private String keywordShow;

        public void setKeywordShow(String keywordShow) {
            this.keywordShow = keywordShow;
        }

        public String getKeywordShow() {
            return keywordShow;
        }

        public void setGoodsNum(String goodsNum) {
            this.goodsNum = goodsNum;
        }

        public String getGoodsNum() {
            return goodsNum;
        }

        public String getKeyword() {
            return keyword;
        }

        public boolean isSelect() {
            return selected == 1;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public void setSelect(boolean select) {
            selected = select ? 1 : 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes keyword, goodsNum, selected and keywordShow, the exact order in which the Parcel
         * constructor reads them back.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.keyword);
            dest.writeString(this.goodsNum);
            dest.writeInt(this.selected);
            dest.writeString(this.keywordShow);
        }

        public ValueBean() {
        }

        public ValueBean(Parcel in) {
            this.keyword = in.readString();
            this.goodsNum = in.readString();
            this.selected = in.readInt();
            this.keywordShow = in.readString();
        }

        /**
         * Missing string keys become empty strings, and a missing or non-numeric selected becomes
         * 0, so a sparse object yields an unselected value.
         */
        public ValueBean(ProductsFilterBean parent, JSONObject jsonObject) {
            if (jsonObject != null) {
                keyword = jsonObject.optString("keyword");
                goodsNum = jsonObject.optString("goodsNum");
                selected = jsonObject.optInt("selected");
                keywordShow = jsonObject.optString("keywordShow");
            }
        }
    }
}
