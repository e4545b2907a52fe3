/*
 * Parses a reply whose only field read is the numeric "status" into the Integer result; a missing
 * or non-numeric status yields 0.
 */
package com.ralravo.bean.response.user;

import com.ralravo.bean.response.base.BaseResponse;

import org.json.JSONObject;

/**
 * Response结构：
 * {JSONObject
 * <p>
 * status=>JSONNumber
 * </p>
 * }
 */

public class CheckThirdStatusResponse extends
        BaseResponse<Integer, CheckThirdStatusResponse> {

    @Override
    public CheckThirdStatusResponse parseJsonObject(JSONObject jsonObject) {
        result = jsonObject.optInt("status");
        return this;
    }

}
