/*
 * Parcelable holder for a display count and a list of CmsAdvertisingPit entries. The count is
 * written before the list and read back in that order.
 */
package com.ralravo.kt_cms.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CmsAdvertising implements Parcelable {
    public int display_count;//显示数量
    public List<CmsAdvertisingPit> list;

    public CmsAdvertising() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.display_count);
        // writeTypedList writes each entry through its own writeToParcel. A null list is recorded
        // as such, so createTypedArrayList gives null back.
        dest.writeTypedList(this.list);
    }

    public CmsAdvertising(Parcel in) {
        this.display_count = in.readInt();
        // Each element is rebuilt through CmsAdvertisingPit.CREATOR.
        this.list = in.createTypedArrayList(CmsAdvertisingPit.CREATOR);
    }

    public static final Creator<CmsAdvertising> CREATOR = new Creator<CmsAdvertising>() {
        @Override
        public CmsAdvertising createFromParcel(Parcel source) {
            return new CmsAdvertising(source);
        }

        @Override
        public CmsAdvertising[] newArray(int size) {
            return new CmsAdvertising[size];
        }
    };
}
