/*
 * Carries five string parameters: version, bucket, plan, plan code and policy. It can cross
 * component or process boundaries as a Parcelable. Parcel values are read back by position with no
 * names, so writeToParcel and the Parcel constructor must handle the fields in the same order. The
 * CREATOR field is what Parcel uses to rebuild instances.
 */
package com.ralravo.kt_cms.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * AF参数
 */

public class AfParamsBean implements Parcelable {

    public String versionid; //版本ID
    public String bucketid;//分桶ID
    public String planid;//投放计划ID
    public String plancode;//投放策略
    public String policy;//策略内容

    @Override
    public String toString() {
        return "AfParamsBean{" +
                "versionid='" + versionid + '\'' +
                ", bucketid='" + bucketid + '\'' +
                ", planid='" + planid + '\'' +
                ", plancode='" + plancode + '\'' +
                ", policy='" + policy + '\'' +
                '}';
    }

    /**
     * Any argument may be null; Parcel's writeString and readString carry nulls through unchanged.
     */
    public AfParamsBean(String versionid, String bucketid, String planid, String plancode, String policy) {
        this.versionid = versionid;
        this.bucketid = bucketid;
        this.planid = planid;
        this.plancode = plancode;
        this.policy = policy;
    }

    public AfParamsBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format, so a new field has to go in at the same place in the
        // Parcel constructor.
        dest.writeString(this.versionid);
        dest.writeString(this.bucketid);
        dest.writeString(this.planid);
        dest.writeString(this.plancode);
        dest.writeString(this.policy);
    }

    /**
     * Reads in exactly the write order. A mismatch would silently move values into the wrong
     * fields.
     */
    public AfParamsBean(Parcel in) {
        this.versionid = in.readString();
        this.bucketid = in.readString();
        this.planid = in.readString();
        this.plancode = in.readString();
        this.policy = in.readString();
    }

    public static final Creator<AfParamsBean> CREATOR = new Creator<AfParamsBean>() {
        @Override
        public AfParamsBean createFromParcel(Parcel source) {
            return new AfParamsBean(source);
        }

        @Override
        public AfParamsBean[] newArray(int size) {
            // Parcel calls this to allocate arrays when it reads typed arrays of this class.
            return new AfParamsBean[size];
        }
    };
}
