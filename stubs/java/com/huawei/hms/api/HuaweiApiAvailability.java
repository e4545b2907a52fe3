/* Stand-in for Huawei Mobile Services push, a device push service that is not rebuilt here. There are no Huawei Mobile Services on this host, so the check answers SERVICE_MISSING. */
package com.huawei.hms.api;

import android.content.Context;

public class HuaweiApiAvailability {
    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isHuaweiMobileServicesAvailable(Context context) {
        return ConnectionResult.SERVICE_MISSING;
    }
}
