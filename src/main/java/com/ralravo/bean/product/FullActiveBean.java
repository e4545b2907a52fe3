/*
 * Carries an activity's action type, url, name and a list of rule strings across Android Parcels,
 * and each rule is a RulesBean that parcels itself. writeToParcel writes the rule list first and
 * then the three strings, and the Parcel constructor reads them back in that same order.
 */
package com.ralravo.bean.product;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FullActiveBean implements Parcelable {

    public String actionType;
    public String url;
    public String name;
    public List<RulesBean> rules;

    public FullActiveBean() {
    }

    public FullActiveBean(Parcel in) {
        // createTypedArrayList rebuilds each element through RulesBean.CREATOR; a null list
        // written by writeTypedList comes back as null, not as an empty list.
        rules = in.createTypedArrayList(RulesBean.CREATOR);
        actionType = in.readString();
        url = in.readString();
        name = in.readString();
    }

    public static final Creator<FullActiveBean> CREATOR = new Creator<FullActiveBean>() {
        @Override
        public FullActiveBean createFromParcel(Parcel in) {
            return new FullActiveBean(in);
        }

        @Override
        public FullActiveBean[] newArray(int size) {
            return new FullActiveBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(rules);
        dest.writeString(actionType);
        dest.writeString(url);
        dest.writeString(name);
    }

    /**
     * Wraps one rule string. readFromParcel refills an existing instance from the same
     * single-string layout that the Parcel constructor reads.
     */
    public static class RulesBean implements Parcelable {

        public String rule;

        public RulesBean() {
        }

        public String getRule() {
            return rule;
        }

        public void setRule(String rule) {
            this.rule = rule;
        }

        public RulesBean(Parcel in) {
            rule = in.readString();
        }

        public static final Creator<RulesBean> CREATOR = new Creator<RulesBean>() {
            @Override
            public RulesBean createFromParcel(Parcel in) {
                return new RulesBean(in);
            }

            @Override
            public RulesBean[] newArray(int size) {
                return new RulesBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        public void readFromParcel(Parcel dest) {
            rule = dest.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(rule);
        }
    }

}
