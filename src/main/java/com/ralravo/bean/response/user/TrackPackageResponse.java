/*
 * Turns a JSON array of tracking packages into a fresh result list, one TrackingInfoPackage per
 * element, after logging the array at debug level. The array must be non-null.
 */
package com.ralravo.bean.response.user;

import com.ralravo.bean.response.base.BaseResponse;
import com.ralravo.bean.user.TrackingInfoPackage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import app.logging.AppLogger;

/**
 * 轨迹单详情返回
 */

public class TrackPackageResponse extends BaseResponse<List<TrackingInfoPackage>,TrackPackageResponse> {
    @Override
    public TrackPackageResponse parseJsonArrayToObj(JSONArray jsonArray) {
        result=new ArrayList<>();
        AppLogger.debugFormatted("sunnyy", "jsonArray=" + jsonArray.toString());
        int size = jsonArray.length();
        for (int i = 0; i < size; i++) {
            // Elements that are not objects reach the constructor as null.
            result.add(new TrackingInfoPackage(jsonArray.optJSONObject(i)));
        }
        return this;
    }
}
