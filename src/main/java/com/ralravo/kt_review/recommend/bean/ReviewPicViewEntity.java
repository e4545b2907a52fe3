/*
 * Holds one review picture item: the image URL, text, attribute value, review size and the review
 * bean it belongs to. It can be passed through a Parcel, and writeToParcel and the Parcel
 * constructor must keep the same field order. Its item type is always 0, so every instance is
 * treated as the same kind of list item.
 */
package com.ralravo.kt_review.recommend.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralravo.kt_beans.ReviewListBean;

import item.ItemTypeProvider;

public class ReviewPicViewEntity implements Parcelable, ItemTypeProvider {

    private String picUrl;
    private String content;
    private String attrValue;
    private ReviewListBean.ReviewSize reviewSize;
    private ReviewListBean reviewListBean;


    public ReviewPicViewEntity() {

    }

    public String getAttrValue() {
        return attrValue;
    }

    public String getContent() {
        return content;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public ReviewListBean getReviewListBean() {
        return reviewListBean;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ReviewListBean.ReviewSize getReviewSize() {
        return reviewSize;
    }

    public void setAttrValue(String attrValue) {
        this.attrValue = attrValue;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Returns the constant 0 whatever the content, so every entity maps to one view type.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setReviewListBean(ReviewListBean reviewListBean) {
        this.reviewListBean = reviewListBean;
    }

    public void setReviewSize(ReviewListBean.ReviewSize reviewSize) {
        this.reviewSize = reviewSize;
    }

    /**
     * Android uses this to rebuild instances from a Parcel, and it does so through the Parcel
     * constructor below.
     */
    public static final Parcelable.Creator<ReviewPicViewEntity> CREATOR = new Parcelable.Creator<ReviewPicViewEntity>() {
        public ReviewPicViewEntity createFromParcel(Parcel parcel) {
            return new ReviewPicViewEntity(parcel);
        }

        public ReviewPicViewEntity[] newArray(int size) {
            return new ReviewPicViewEntity[size];
        }
    };

    /**
     * Writes three strings and then two parcelables in a fixed order. The Parcel constructor reads
     * them back in exactly this order, so any field added or moved must change in both places.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(picUrl);
        out.writeString(content);
        out.writeString(attrValue);
        // Null values are written as null and read back as null, so unset fields survive the round
        // trip.
        out.writeParcelable(reviewSize, flags);
        out.writeParcelable(reviewListBean, flags);
    }

    public ReviewPicViewEntity(Parcel in) {
        picUrl = in.readString();
        content = in.readString();
        attrValue = in.readString();
        // Each type's own class loader is passed so the framework can find that type's CREATOR
        // while reading.
        reviewSize = in.readParcelable(ReviewListBean.ReviewSize.class.getClassLoader());
        reviewListBean = in.readParcelable(ReviewListBean.class.getClassLoader());
    }
}
