/*
 * Holds a points offer for checkout: the money saved, the points to spend, the total points and an
 * availability flag. It can be built from a JSONObject, which fills only saving and spendPoint, or
 * from a Parcel, which carries saving, spendPoint and totalPoint in that order.
 */
package com.ralravo.bean.cart;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralravo.remote.config.base.NetBaseBean;

import org.json.JSONObject;

public class PointBean extends NetBaseBean implements Parcelable {
    public double  saving;
    public int     spendPoint;
    public long    totalPoint;
    public int     available;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * available is not written, so a rebuilt bean has available 0; the Parcel constructor reads
     * the three values in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.saving);
        dest.writeInt(this.spendPoint);
        dest.writeLong(this.totalPoint);

    }

    /**
     * A null object returns early with every field at 0; a missing saving key falls back to 0
     * through optDouble, and a missing spendPoint key to optInt's 0. totalPoint and available are
     * not read here.
     */
    public PointBean(JSONObject object) {

        if (object == null) {
            return;
        }
        setSaving(object.optDouble("saving", 0));
        setSpendPoint(object.optInt("spendPoint"));
    }

    public PointBean(Parcel in) {
        this.saving = in.readDouble();
        this.spendPoint = in.readInt();
        this.totalPoint= in.readLong();
    }

    public static final Creator<PointBean> CREATOR = new Creator<PointBean>() {
        @Override
        public PointBean createFromParcel(Parcel source) {
            return new PointBean(source);
        }

        @Override
        public PointBean[] newArray(int size) {
            return new PointBean[size];
        }
    };

    public double getSaving() {
        return saving;
    }

    public void setSaving(double saving) {
        this.saving = saving;
    }

    public int getSpendPoint() {
        return spendPoint;
    }

    public void setSpendPoint(int spendPoint) {
        this.spendPoint = spendPoint;
    }

}
