/*
 * Models the navigation tree from the category request. Each NavigationBean is a first-level entry
 * with an id, a name and a list of NavigationChildBean entries; each child carries a type, a name,
 * an action, an image and its size. Both classes are Parcelable, and each parcel constructor reads
 * fields in exactly the order its writeToParcel writes them. The outer bean writes its child list
 * with writeTypedList, so NavigationChildBean.CREATOR can rebuild it. Fields are private with
 * getters only.
 */
package com.ralravo.module.category;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class NavigationBean implements Parcelable {
    private String navId;
    private String navName;
    /**
     * Second-level entries; CategoryRightFragment turns each one into a single grid item.
     */
    private List<NavigationChildBean> navChilds;

    public List<NavigationChildBean> getNavChilds() {
        return navChilds;
    }

    public String getNavId() {
        return navId;
    }

    public String getNavName() {
        return navName;
    }

    public static class NavigationChildBean implements Parcelable {
        private String navId;
        /**
         * CategoryRightFragment shows type 2 as a full-width row and any other value as a single
         * cell.
         */
        private int navType;
        private String navName;
        private int actionType;
        private String actionUrl;
        private String navImage;
        private int imgWidth;
        private int imgHeight;

        public int getActionType() {
            return actionType;
        }

        public String getActionUrl() {
            return actionUrl;
        }

        public int getImgHeight() {
            return imgHeight;
        }

        public int getImgWidth() {
            return imgWidth;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getNavImage() {
            return navImage;
        }

        public String getNavName() {
            return navName;
        }

        public int getNavType() {
            return navType;
        }

        @Override
        public String toString() {
            return "NavigationChildBean{" +
                    "navId='" + navId + '\'' +
                    ", navType=" + navType +
                    ", navName='" + navName + '\'' +
                    ", actionType=" + actionType +
                    ", actionUrl='" + actionUrl + '\'' +
                    ", navImage='" + navImage + '\'' +
                    ", imgWidth=" + imgWidth +
                    ", imgHeight=" + imgHeight +
                    '}';
        }

        /**
         * Ints and strings interleave in declaration order. The parcel constructor must mirror
         * this exact sequence, or every later field is read from the wrong slot.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.navId);
            dest.writeInt(this.navType);
            dest.writeString(this.navName);
            dest.writeInt(this.actionType);
            dest.writeString(this.actionUrl);
            dest.writeString(this.navImage);
            dest.writeInt(this.imgWidth);
            dest.writeInt(this.imgHeight);
        }

        public NavigationChildBean() {
        }

        public NavigationChildBean(Parcel in) {
            this.navId = in.readString();
            this.navType = in.readInt();
            this.navName = in.readString();
            this.actionType = in.readInt();
            this.actionUrl = in.readString();
            this.navImage = in.readString();
            this.imgWidth = in.readInt();
            this.imgHeight = in.readInt();
        }

        public static final Parcelable.Creator<NavigationChildBean> CREATOR = new Parcelable.Creator<NavigationChildBean>() {
            @Override
            public NavigationChildBean createFromParcel(Parcel source) {
                return new NavigationChildBean(source);
            }

            @Override
            public NavigationChildBean[] newArray(int size) {
                return new NavigationChildBean[size];
            }
        };
    }

    public NavigationBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.navId);
        dest.writeString(this.navName);
        // The child list goes last. A null list comes back as null through createTypedArrayList.
        dest.writeTypedList(this.navChilds);
    }

    public NavigationBean(Parcel in) {
        this.navId = in.readString();
        this.navName = in.readString();
        this.navChilds = in.createTypedArrayList(NavigationChildBean.CREATOR);
    }

    public static final Creator<NavigationBean> CREATOR = new Parcelable.Creator<NavigationBean>() {
        @Override
        public NavigationBean createFromParcel(Parcel source) {
            return new NavigationBean(source);
        }

        @Override
        public NavigationBean[] newArray(int size) {
            return new NavigationBean[size];
        }
    };
}
