/*
 * Parses a review-detail JSON reply into a list of review beans, with the total review count,
 * picture-review count and overall rating kept as extra fields. parseJsonObject fills these fields
 * and the inherited result list, and the getters, setters and toString only expose them.
 */
package com.ralravo.bean.response.product;

import com.ralravo.bean.product.ReviewBean;
import com.ralravo.bean.response.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 评论详情
 */

public class ReviewDetailResponse extends BaseResponse<List<ReviewBean>, ReviewDetailResponse> {
    //评论总数
    public String reviewCount;
    //图片评论总数
    public String reviewPicCount;
    //评价
    public double rateOverall;
    /**
     * parseJsonObject never sets this field; it stores the parsed reviews in result instead.
     */
    public List<ReviewBean> reviewBeanList;


    public double getRateOverall() {
        return rateOverall;
    }


    public String getReviewCount() {
        return reviewCount;
    }

    public String getReviewPicCount() {
        return reviewPicCount;
    }

    public void setRateOverall(double rateOverall) {
        this.rateOverall = rateOverall;
    }

    public void setReviewCount(String reviewCount) {
        this.reviewCount = reviewCount;
    }

    public void setReviewPicCount(String reviewPicCount) {
        this.reviewPicCount = reviewPicCount;
    }

    @Override
    public String toString() {
        return "ReviewDetailResponse{" +
                "reviewCount='" + reviewCount + '\'' +
                ", reviewPicCount='" + reviewPicCount + '\'' +
                ", rateOverall=" + rateOverall +

                '}';
    }

    @Override
    public ReviewDetailResponse parseJsonObject(JSONObject json) {

        JSONArray reviewArray = json.optJSONArray("reviewList");
        // The counts are kept as strings, and numeric JSON values are turned into their text form.
        reviewCount = json.optString("totalsAll");
        reviewPicCount = json.optString("totalsPic");
        // Reads rateOverall when present and otherwise falls back to avgRate; if neither key
        // exists, optDouble returns NaN.
        rateOverall = json.optDouble(json.has("rateOverall") ? "rateOverall" : "avgRate");
        result = new ArrayList<>();
        if (reviewArray != null && reviewArray.length() != 0) {
            for (int i = 0; i < reviewArray.length(); i++) {
                JSONObject reviewObject = reviewArray.optJSONObject(i);
                // optJSONObject returns null for non-object entries, which are skipped, so result
                // can hold fewer items than reviewList.
                if (reviewObject != null) {
                    ReviewBean reviewBean = new ReviewBean(reviewObject);
                    result.add(reviewBean);
                }
            }
        }
        return this;
    }
}
