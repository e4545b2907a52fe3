/*
 * Parses the response that returns the cart's share coupon. parseJsonObject wraps the whole JSON
 * object in a ShareCouponBean, stores it as the result and returns this response.
 */
package com.ralravo.bean.response.cart;

import com.ralravo.bean.cart.ShareCouponBean;
import com.ralravo.bean.response.base.BaseResponse;

import org.json.JSONObject;

/**
 * describe:获取购物车分享优惠券
 */
public class GetShareCouponCodeResponse extends BaseResponse<ShareCouponBean, GetShareCouponCodeResponse> {


    @Override
    public GetShareCouponCodeResponse parseJsonObject(JSONObject jsonObject) {
        result = new ShareCouponBean(jsonObject);
        return this;
    }
}
