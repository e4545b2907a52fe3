/*
 * One tracking entry with a status and a date string, built empty, from a JSON object or from a
 * Parcel, and written back to a Parcel.
 */
package com.ralravo.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * description: 订单跟踪列表项
 */
public class TrackingBean implements Parcelable {
    private String status;
    private String onDate;
    public static final Creator<TrackingBean> CREATOR = new Creator<TrackingBean>() {
        public TrackingBean createFromParcel(Parcel in) {
            return new TrackingBean(in);
        }

        public TrackingBean[] newArray(int size) {
            return new TrackingBean[size];
        }
    };

    public TrackingBean() {
    }

    public TrackingBean(JSONObject json) {
        // A null object leaves both fields null; org.json's optString gives an empty string for a
        // missing key.
        if (null != json) {
            setStatus(json.optString("status"));
            // The JSON key is lowercase ondate, not onDate.
            setOnDate(json.optString("ondate"));
        }
    }

    public TrackingBean(Parcel in) {
        // Reads onDate then status, the same order writeToParcel writes them; swapping either side
        // would exchange the two values.
        onDate = in.readString();
        status = in.readString();
    }

    public int describeContents() {
        return 0;
    }

    public String getOnDate() {
        return onDate;
    }

    public String getStatus() {
        return status;
    }

    public void setOnDate(String onDate) {
        this.onDate = onDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "TrackingBean{" +
                "onDate='" + onDate + '\'' +
                ", status='" + status + '\'' +
                '}';
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(onDate);
        dest.writeString(status);
    }

}
