/* Stand-in for Huawei ML Kit product visual search, an image-recognition service that is not rebuilt here: a search finds the products a test sets (goods serials with their category), none otherwise. */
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
