/*
 * Holds one order number and whether the user has selected it, and can be passed through a Parcel.
 */
package com.im.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ImOrderSelectedBean implements Parcelable {
    public String orderNum;
    public boolean selected = false;

    public ImOrderSelectedBean() {
    }

    public ImOrderSelectedBean(String orderNum, boolean selected) {
        this.orderNum = orderNum;
        this.selected = selected;
    }

    protected ImOrderSelectedBean(Parcel in) {
        orderNum = in.readString();
        // Reads fields in the same order writeToParcel writes them. The boolean travels as one
        // byte, where any nonzero value means true.
        selected = in.readByte() != 0;
    }

    public static final Creator<ImOrderSelectedBean> CREATOR = new Creator<ImOrderSelectedBean>() {
        @Override
        public ImOrderSelectedBean createFromParcel(Parcel in) {
            return new ImOrderSelectedBean(in);
        }

        @Override
        public ImOrderSelectedBean[] newArray(int size) {
            return new ImOrderSelectedBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderNum);
        dest.writeByte((byte) (selected ? 1 : 0));
    }
}
