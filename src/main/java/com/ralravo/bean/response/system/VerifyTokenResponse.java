/*
 * Reads isExpire into result as an integer, which is 0 when the key is missing, and returns
 * itself.
 */
package com.ralravo.bean.response.system;

import com.ralravo.bean.response.base.BaseResponse;

import org.json.JSONObject;

/**
 * 校验Token是否过期
 */
public class VerifyTokenResponse extends BaseResponse<Integer, VerifyTokenResponse> {
    @Override
    public VerifyTokenResponse parseJsonObject(JSONObject jsonObject) {
        result = jsonObject.optInt("isExpire");
        return this;
    }
}
