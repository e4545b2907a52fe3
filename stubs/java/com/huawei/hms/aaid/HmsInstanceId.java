/* Stand-in for Huawei Mobile Services push, a device push service that is not rebuilt here. Without Huawei Mobile Services there is no token: getToken throws. */
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.common.ApiException;

public class HmsInstanceId {
    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public String getToken(String appId, String scope) throws ApiException {
        throw new ApiException(ConnectionResult.SERVICE_MISSING, "Huawei Mobile Services are missing");
    }
}
