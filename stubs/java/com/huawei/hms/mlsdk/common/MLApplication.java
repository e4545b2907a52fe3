/* Stand-in for Huawei ML Kit product visual search, an image-recognition service that is not rebuilt here: every search answers with no products. */
package com.huawei.hms.mlsdk.common;

import android.content.Context;

public class MLApplication {
    private static MLApplication instance;
    private String apiKey;

    public static synchronized MLApplication initialize(Context context) {
        if (instance == null) {
            instance = new MLApplication();
        }
        return instance;
    }

    public static synchronized MLApplication getInstance() {
        if (instance == null) {
            instance = new MLApplication();
        }
        return instance;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }
}
