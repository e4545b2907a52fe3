package com.ralravo.bean.request.review;

import com.ralravo.bean.request.base.BaseRequest;

/** One review of an ordered item, by its id. */
public class OrderReviewRequest extends BaseRequest {

    final String reviewId;

    public OrderReviewRequest(String reviewId) {
        this.reviewId = reviewId;
    }
}
