/*
 * Holds one review picture, built from an org.json object that may use either of two naming
 * schemes for the image sizes. The constructor prefers "bigPic" over "paths" and "smallPic" over
 * "thumbPaths" whenever the preferred key is present, even with an empty value; isNew, isFirstPic
 * and picTitle are not read by it and stay null.
 */
package com.ralravo.bean.product;

import com.ralravo.remote.config.base.NetBaseBean;

import org.json.JSONObject;

public class ReviewPicBean extends NetBaseBean {
    //PicID
    public String id;
    //编号
    public String reviewId;
    //商品ID
    public String goodsId;
    //原图
    public String originPic;
    //缩略图
    public String thumbPaths;

    public String isNew;

    public String isFirstPic;
    //全图
    public String paths;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReviewId() {
        return reviewId;
    }

    public void setReviewId(String reviewId) {
        this.reviewId = reviewId;
    }

    public String getOriginPic() {
        return originPic;
    }

    public void setOriginPic(String originPic) {
        this.originPic = originPic;
    }

    public String getPaths() {
        return paths;
    }

    public void setPaths(String paths) {
        this.paths = paths;
    }

    public String picTitle;

    /**
     * A null object leaves every field null; otherwise optString turns missing keys into empty
     * strings.
     */
    public ReviewPicBean(JSONObject jsonObject) {
        if (jsonObject != null) {
            setId(jsonObject.optString("id"));
            setReviewId(jsonObject.optString("reviewId"));
            setOriginPic(jsonObject.optString("originPic"));
            setGoodsId(jsonObject.optString("goodsId"));

            setPaths(!jsonObject.has("bigPic") ?
                    jsonObject.optString("paths") :
                    jsonObject.optString("bigPic"));

            // thumbPaths has no setter, so it is assigned directly.
            thumbPaths = !jsonObject.has("smallPic") ?
                    jsonObject.optString("thumbPaths") :
                    jsonObject.optString("smallPic");
        }
    }

    @Override
    public String toString() {
        return "ReviewPicBean{" +
                "id='" + id + '\'' +
                ", reviewId='" + reviewId + '\'' +
                ", goodsId='" + goodsId + '\'' +
                ", originPic='" + originPic + '\'' +
                ", thumbPaths='" + thumbPaths + '\'' +
                ", paths='" + paths + '\'' +
                '}';
    }
}
