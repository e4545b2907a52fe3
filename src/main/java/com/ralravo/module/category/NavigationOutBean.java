/*
 * Top-level data of the navigation response: the list of first-level NavigationBean entries, which
 * CategoryFragment reads through getNavigation.
 */
package com.ralravo.module.category;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class NavigationOutBean implements Parcelable {
    private List<NavigationBean> navigation;

    public NavigationOutBean(Parcel in) {
        this.navigation = in.createTypedArrayList(NavigationBean.CREATOR);
    }

    public static final Creator<NavigationOutBean> CREATOR = new Parcelable.Creator<NavigationOutBean>() {
        @Override
        public NavigationOutBean createFromParcel(Parcel source) {
            return new NavigationOutBean(source);
        }

        @Override
        public NavigationOutBean[] newArray(int size) {
            return new NavigationOutBean[size];
        }
    };

    /**
     * Can return null; CategoryFragment checks for null and empty before building tabs.
     */
    public List<NavigationBean> getNavigation() {
        return navigation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.navigation);
    }
}
