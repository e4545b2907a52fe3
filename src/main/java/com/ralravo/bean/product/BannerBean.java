/*
 * Holds the display data for one banner, built from a JSONObject, from a Parcel, or through the
 * url/actionType constructor and setters. Its timing fields decide visibility: checkBannerTime
 * compares serverTime against the start and end window and requires a positive leftTime, while
 * changeLeftTime counts leftTime down between checks. Only eight fields travel through the Parcel,
 * so the rest come back at their defaults after a round trip.
 */
package com.ralravo.bean.product;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class BannerBean implements Parcelable {

    public String url;
    public int actionType;
    public long startTime;
    public long endTime;
    public long serverTime;
    public long leftTime;
    public String image;
    public String name;
    public String id;
    public String color;
    private String cateParentPath;
    private boolean isAlways;
    public HashMap<String, String> images;
    public int width;
    public int height;
    private String searchPageType;
    private String searchPageSource;
    private int isShow;

    /**
     * Only leftTime changes and serverTime stays fixed, so repeated calls can end visibility
     * through leftTime alone. Example: leftTime 3000 with three calls of 1000 reaches 0, and
     * checkBannerTime then returns false.
     */
    public void changeLeftTime(long timeIntervalMillis) {
        leftTime -= timeIntervalMillis;
    }

    /**
     * Returns true only when startTime <= serverTime < endTime and leftTime > 0. Example: start
     * 1000, end 5000, server 3000, left 200 gives true; server 5000 gives false because the end
     * bound is exclusive; server 1000 passes because the start bound is inclusive. The isAlways
     * flag is not consulted, so with both times at 0 and serverTime above 0 the end check fails.
     */
    public boolean checkBannerTime() {

        if (serverTime < startTime) return false;
        if (serverTime >= endTime) return false;
        if (leftTime <= 0) return false;

        return true;
    }

    public BannerBean(String url, int actionType) {
        this.url = url;
        this.actionType = actionType;
    }

    public BannerBean() {
    }

    @Override
    public String toString() {
        return "BannerBean{" +
                "url='" + url + '\'' +
                ", actionType=" + actionType +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", serverTime=" + serverTime +
                ", leftTime=" + leftTime +
                ", image='" + image + '\'' +
                ", name='" + name + '\'' +
                '}';
    }

    /**
     * A null object leaves every field at its default. Missing keys read as "" for strings and 0
     * for numbers through the opt calls, so isShow defaults to 0 and getIsShow to false. width,
     * height, cateParentPath, searchPageType, searchPageSource and isAlways are never read from
     * JSON.
     */
    public BannerBean(JSONObject adObj) {

        if (adObj != null) {
            name = adObj.optString("name");
            color = adObj.optString("color");
            endTime = adObj.optLong("endTime");
            startTime = adObj.optLong("startTime");
            serverTime = adObj.optLong("serverTime");
            leftTime = adObj.optLong("leftTime");
            image = adObj.optString("image");
            actionType = adObj.optInt("actionType");
            url = adObj.optString("url");
            isShow = adObj.optInt("isShow");
            // images stays null unless the key exists and holds a JSON object; an object with no
            // keys yields an empty map.
            if (adObj.has("images")) {
                JSONObject imagesObj = adObj.optJSONObject("images");
                if (imagesObj != null) {
                    Iterator<String> it = imagesObj.keys();
                    images = new HashMap<>();
                    while (it.hasNext()) {// 遍历JSONObject
                        String key = it.next();
                        // Each value is read with optString, so non-string values are stored in
                        // their string form.
                        images.put(key, imagesObj.optString(key));
                    }
                }
            }


        }


    }

    /**
     * Reads in exactly the order writeToParcel writes: url, actionType, the four longs, image,
     * name. Changing one side without the other shifts every later value.
     */
    public BannerBean(Parcel in) {
        this.url = in.readString();
        this.actionType = in.readInt();
        this.startTime = in.readLong();
        this.endTime = in.readLong();
        this.serverTime = in.readLong();
        this.leftTime = in.readLong();
        this.image = in.readString();
        this.name = in.readString();
    }

    /**
     * The Parcelable framework looks up this static CREATOR to rebuild single instances and
     * arrays.
     */
    public static final Creator<BannerBean> CREATOR = new Creator<BannerBean>() {
        @Override
        public BannerBean createFromParcel(Parcel in) {
            return new BannerBean(in);
        }

        @Override
        public BannerBean[] newArray(int size) {
            return new BannerBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeInt(actionType);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeLong(serverTime);
        dest.writeLong(leftTime);
        dest.writeString(image);
        dest.writeString(name);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public long getLeftTime() {
        return leftTime;
    }

    public void setLeftTime(long leftTime) {
        this.leftTime = leftTime;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCateParentPath(String cateParentPath) {
        this.cateParentPath = cateParentPath;
    }

    public String getCateParentPath() {
        return cateParentPath;
    }

    public boolean isAlways() {
        return isAlways;
    }

    /**
     * Sets isAlways to true only when both startTime and endTime are <= 0. Example: 0 and 0 give
     * true; 0 and 5000 give false. The result is stored and returned, and later time changes do
     * not update it until this method runs again.
     */
    public boolean setIsAlways() {
        setIsAlways((startTime <= 0 && endTime <= 0) ? true : false);
        return isAlways;
    }

    public void setIsAlways(boolean isAlways) {
        this.isAlways = isAlways;
    }

    public HashMap<String, String> getImages() {
        return images;
    }

    public void setImages(HashMap<String, String> images) {
        this.images = images;
    }

    public String getSearchPageType() {
        return searchPageType;
    }

    public void setSearchPageType(String searchPageType) {
        this.searchPageType = searchPageType;
    }

    public String getSearchPageSource() {
        return searchPageSource;
    }

    public void setSearchPageSource(String searchPageSource) {
        this.searchPageSource = searchPageSource;
    }

    /**
     * Only the stored value 1 counts as shown; 0, 2 or -1 all return false.
     */
    public boolean getIsShow() {
        return isShow == 1;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }
}
