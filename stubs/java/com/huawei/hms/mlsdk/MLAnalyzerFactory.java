/* Stand-in for Huawei ML Kit product visual search, an image-recognition service that is not rebuilt here: a search finds the products a test sets (goods serials with their category), none otherwise. */
package com.huawei.hms.mlsdk;

import com.huawei.hms.mlsdk.productvisionsearch.cloud.MLRemoteProductVisionSearchAnalyzer;
import com.huawei.hms.mlsdk.productvisionsearch.cloud.MLRemoteProductVisionSearchAnalyzerSetting;

public class MLAnalyzerFactory {
    private static final MLAnalyzerFactory INSTANCE = new MLAnalyzerFactory();

    public static MLAnalyzerFactory getInstance() {
        return INSTANCE;
    }

    public MLRemoteProductVisionSearchAnalyzer getRemoteProductVisionSearchAnalyzer(MLRemoteProductVisionSearchAnalyzerSetting setting) {
        return new MLRemoteProductVisionSearchAnalyzer();
    }
}
