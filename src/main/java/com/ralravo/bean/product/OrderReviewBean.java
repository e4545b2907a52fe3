package com.ralravo.bean.product;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A review written for an ordered product: its overall rating, title, text, photos and whether
 * the product is shown beside it. A null object gives an empty review.
 */
public class OrderReviewBean {
    private String rate_overall;
    private String title;
    private String content;
    private int isShowGoods;
    private List<ReviewPicBean> reviewPic = new ArrayList<>();

    public OrderReviewBean(JSONObject json) {
        if (json == null) return;
        rate_overall = json.optString("rate_overall");
        title = json.optString("title");
        content = json.optString("content");
        isShowGoods = json.optInt("isShowGoods");
        JSONArray pics = json.optJSONArray("reviewPic");
        if (pics != null) {
            for (int i = 0; i < pics.length(); i++) {
                reviewPic.add(new ReviewPicBean(pics.optJSONObject(i)));
            }
        }
    }

    public String getRate_overall() {
        return rate_overall;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getIsShowGoods() {
        return isShowGoods;
    }

    public List<ReviewPicBean> getReviewPic() {
        return reviewPic;
    }
}
