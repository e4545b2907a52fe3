/*
 * Parses the order detail response by wrapping the whole JSON object in one OrderDetailBean stored
 * as result.
 */
package com.ralravo.bean.response.cart;

import com.ralravo.bean.cart.OrderDetailBean;
import com.ralravo.bean.response.base.BaseResponse;

import org.json.JSONObject;

public class OrderDetailResponse extends BaseResponse<OrderDetailBean, OrderDetailResponse> {
    @Override
    public OrderDetailResponse parseJsonObject(JSONObject jsonObject) {
        result = new OrderDetailBean(jsonObject);
        return this;
    }
}
