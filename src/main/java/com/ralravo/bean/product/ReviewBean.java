/*
 * Holds one product review with its author, ratings and pictures, filled either by the org.json
 * constructor or through the Gson field annotations. The constructor accepts two spellings for
 * several fields, preferring one key whenever it is present and falling back to the other, and
 * builds a ReviewPicBean per picture entry and a Reviewers object for the author's avatar. Fields
 * the constructor does not read, such as the per-aspect ratings, order data and likeCount, stay
 * null when built this way.
 */
package com.ralravo.bean.product;

import com.ralravo.remote.config.base.NetBaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReviewBean extends NetBaseBean {

    //编号
    public String reviewId;
    //商品ID
    public String goodsId;
    //用户ID
    public String userId;
    //昵称
    public String nickName;

    public String title;
    //内容
    public String content;
    //添加时间
    public String addTime;

    public String auditor;

    public String auditorTime;

    public String weakness;
    //ReviewPic
    public List<ReviewPicBean> reviewPic;

    public String catId;

    public String cat2Id;

    /**
     * Gson reads this field from "goodsSku", while the JSON constructor reads "goodsSn", so the
     * two paths take the value from different keys.
     */
    @SerializedName("goodsSku")
    public String goodsSn;

    /**
     * Gson maps "rateOverall" onto this differently cased field name; the constructor reads the
     * same key directly.
     */
    @SerializedName("rateOverall")
    public String rateOverAll;

    public String picSrc;

    public String isUp;

    public String isCoupon;

    public String cat1Id;

    public String orderId;

    public String orderSn;

    public String reviewVideo;

    public Reviewers user;

    public String likeCount;

    public String getReviewId() {
        return reviewId;
    }

    public void setReviewId(String reviewId) {
        this.reviewId = reviewId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getRateOverAll() {
        return rateOverAll;
    }

    public void setRateOverAll(String rateOverAll) {
        this.rateOverAll = rateOverAll;
    }

    public List<ReviewPicBean> getReviewPic() {
        return reviewPic;
    }

    public void setReviewPic(List<ReviewPicBean> reviewPic) {
        this.reviewPic = reviewPic;
    }

    public String getGoodsSn() {
        return goodsSn;
    }

    public void setGoodsSn(String goodsSn) {
        this.goodsSn = goodsSn;
    }

    public String ratePrice;

    public String rateQuality;

    public String rateEasyuse;

    public String rateUsefulness;

    /**
     * Wraps only the reviewer's avatar; a null object leaves avatar null, while a present object
     * without the key gives an empty string.
     */
    public static class Reviewers {
    public String avatar;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public Reviewers(JSONObject object) {
            if(object!=null){
                setAvatar(object.optString("avatar"));
            }
        }
    }

    /**
     * A null jsonObject leaves every field null, including user.
     */
    public ReviewBean(JSONObject jsonObject) {

        if (jsonObject != null) {
            setReviewId(jsonObject.optString("reviewId"));
            setGoodsId(jsonObject.optString("goodsId"));
            setUserId(jsonObject.optString("userId"));
            // has() checks presence, not content: if "nickName" exists, even with an empty value,
            // "nickname" is ignored. The same rule picks title over subject, content over pros and
            // addTime over adddate.
            setNickName(!jsonObject.has("nickName") ?
                    jsonObject.optString("nickname") :
                    jsonObject.optString("nickName"));
            setTitle(!jsonObject.has("title") ?
                    jsonObject.optString("subject") :
                    jsonObject.optString("title"));
            setContent(!jsonObject.has("content") ?
                    jsonObject.optString("pros") :
                    jsonObject.optString("content"));
            setAddTime(!jsonObject.has("addTime") ?
                    jsonObject.optString("adddate") :
                    jsonObject.optString("addTime"));

            setGoodsSn(jsonObject.optString("goodsSn"));

            setRateOverAll(jsonObject.optString("rateOverall"));

            JSONObject user = jsonObject.optJSONObject("user");
            // user is assigned even when the "user" key is missing, so a review built from a
            // non-null object always has a Reviewers, whose avatar is then null.
            this.user = new Reviewers(user);

            // "reviewPic" is chosen over "pic" whenever it exists; if the chosen key does not hold
            // an array, reviewPic stays null rather than empty.
            JSONArray jsonArray = jsonObject.optJSONArray(
                    !jsonObject.has("reviewPic") ? "pic" : "reviewPic");
            if (jsonArray != null) {
                reviewPic = new ArrayList<>();
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    // Entries that are not objects become ReviewPicBean instances with every field
                    // null, so the list length matches the array length.
                    JSONObject optJSONObject = jsonArray.optJSONObject(i);
                    ReviewPicBean picBean = new ReviewPicBean(optJSONObject);
                    reviewPic.add(picBean);
                }
            }
        }
    }

    @Override
    public String toString() {
        return "ReviewBean{" +
                "reviewId='" + reviewId + '\'' +
                ", goodsId='" + goodsId + '\'' +
                ", userId='" + userId + '\'' +
                ", nickName='" + nickName + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", addTime='" + addTime + '\'' +
                ", rateOverAll='" + rateOverAll + '\'' +
                ", reviewPic=" + reviewPic +
                '}';
    }
}
