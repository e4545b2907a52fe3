/* Stand-in for Huawei ML Kit product visual search, an image-recognition service that is not rebuilt here: a search finds the products a test sets (goods serials with their category), none otherwise. */
package com.huawei.hms.mlsdk.productvisionsearch.cloud;

public class MLRemoteProductVisionSearchAnalyzerSetting {
    MLRemoteProductVisionSearchAnalyzerSetting() {
    }

    public static class Factory {
        public Factory setLargestNumOfReturns(int largestNumOfReturns) {
            return this;
        }

        public Factory setProductSetId(String productSetId) {
            return this;
        }

        public Factory setRegion(int region) {
            return this;
        }

        public MLRemoteProductVisionSearchAnalyzerSetting create() {
            return new MLRemoteProductVisionSearchAnalyzerSetting();
        }
    }
}
