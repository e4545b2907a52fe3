/*
 * Records a search keyword with a millisecond timestamp and an id, and moves all three values
 * through a Parcel.
 */
package com.ralravo.bean.db;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchKeyHistoryBean implements Parcelable {

    public String keyword;
    public long dateTime;
    private long id;

    public SearchKeyHistoryBean() {
    }

    /**
     * Stamps dateTime with the current wall-clock time in milliseconds; id stays 0 in this
     * constructor.
     */
    public SearchKeyHistoryBean(String keyword) {
        this.keyword = keyword;
        this.dateTime = System.currentTimeMillis();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (id, keyword, dateTime) must match the read order in the Parcel
        // constructor, or values land in the wrong fields.
        dest.writeLong(this.id);
        dest.writeString(this.keyword);
        dest.writeLong(this.dateTime);
    }

    public SearchKeyHistoryBean(Parcel in) {
        this.id = in.readLong();
        this.keyword = in.readString();
        this.dateTime = in.readLong();
    }

    public static final Creator<SearchKeyHistoryBean> CREATOR = new Creator<SearchKeyHistoryBean>() {
        @Override
        public SearchKeyHistoryBean createFromParcel(Parcel source) {
            return new SearchKeyHistoryBean(source);
        }

        @Override
        public SearchKeyHistoryBean[] newArray(int size) {
            return new SearchKeyHistoryBean[size];
        }
    };
}
