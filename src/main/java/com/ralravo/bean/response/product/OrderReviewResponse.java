/*
 * Parses an order-review JSON reply by wrapping its "review" object in an OrderReviewBean stored
 * as the result.
 */
package com.ralravo.bean.response.product;

import com.ralravo.bean.product.OrderReviewBean;
import com.ralravo.bean.response.base.BaseResponse;

import org.json.JSONObject;

public class OrderReviewResponse extends BaseResponse<OrderReviewBean, OrderReviewResponse> {

    /**
     * 解析Json获得订单评论类实例
     */
    @Override
    public OrderReviewResponse parseJsonObject(JSONObject json) {
        // optJSONObject returns null when "review" is missing or is not an object, and that null
        // is passed to the OrderReviewBean constructor.
        JSONObject reviewObject = json.optJSONObject("review");
        result = new OrderReviewBean(reviewObject);
        return this;
    }
}
