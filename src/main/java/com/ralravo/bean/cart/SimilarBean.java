/*
 * Holds one product together with a list of similar products, both typed as RecommandProductBean,
 * and exposes them through plain getters and setters. It implements Parcelable, and its CREATOR
 * builds each instance through the Parcel constructor.
 */
package com.ralravo.bean.cart;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SimilarBean implements Parcelable{

    private RecommandProductBean selfGoods;
    private List<RecommandProductBean> similarGoods;

    public SimilarBean(Parcel in) {
    }

    /**
     * Android's Parcelable contract reads this static field to rebuild instances from a Parcel and
     * to allocate typed arrays of them.
     */
    public static final Creator<SimilarBean> CREATOR = new Creator<SimilarBean>() {
        @Override
        public SimilarBean createFromParcel(Parcel in) {
            return new SimilarBean(in);
        }

        @Override
        public SimilarBean[] newArray(int size) {
            return new SimilarBean[size];
        }
    };

    public RecommandProductBean getSelfGoods() {
        return selfGoods;
    }

    public void setSelfGoods(RecommandProductBean selfGoods) {
        this.selfGoods = selfGoods;
    }

    public List<RecommandProductBean> getSimilarGoods() {
        return similarGoods;
    }

    public void setSimilarGoods(List<RecommandProductBean> similarGoods) {
        this.similarGoods = similarGoods;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

    }
}
