/*
 * Parcelable record with an int status, a message, and points, days and total points, the last
 * three held as Strings. writeToParcel and the Parcel constructor must keep the same order: status
 * as an int, then msg, points, days and totalpoints as strings. Parcel returns values by position,
 * not by name. CREATOR rebuilds instances through that constructor.
 */
package com.ralravo.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 签到反馈信息
 */

public class CheckBean implements Parcelable {


    /**
     * Required by Parcelable to recreate objects. newArray returns an array of the given size
     * holding only nulls.
     */
    public static final Creator<CheckBean> CREATOR = new Creator<CheckBean>() {
        @Override
        public CheckBean createFromParcel(Parcel in) {
            return new CheckBean(in);
        }

        @Override
        public CheckBean[] newArray(int size) {
            return new CheckBean[size];
        }
    };
    /**
     * status : 1
     * msg :
     * points : 5
     * days : 2
     * totalpoints : 54430
     */
    private int status;
    /**
     * Points, days and total points are Strings, so callers parse them before doing arithmetic.
     */
    private String msg;
    private String points;
    private String days;
    private String totalpoints;

    /**
     * The reads mirror writeToParcel one for one. Adding a field means adding it at the same
     * position in both places, or later values shift into the wrong fields.
     */
    public CheckBean(Parcel in) {
        status = in.readInt();
        msg = in.readString();
        points = in.readString();
        days = in.readString();
        totalpoints = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes status first as an int, so the constructor must read an int before the strings.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeString(msg);
        dest.writeString(points);
        dest.writeString(days);
        dest.writeString(totalpoints);
    }

    public String getDays() {
        return days;
    }

    public String getMsg() {
        return msg;
    }

    public String getPoints() {
        return points;
    }

    public int getStatus() {
        return status;
    }

    public String getTotalpoints() {
        return totalpoints;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotalpoints(String totalpoints) {
        this.totalpoints = totalpoints;
    }
}
