/* Stand-in for Huawei ML Kit product visual search, an image-recognition service that is not rebuilt here: a search finds the products a test sets (goods serials with their category), none otherwise. */
package com.huawei.hms.mlsdk.productvisionsearch;

public class MLVisionSearchProduct {
    private final String productId;
    private final String customContent;

    public MLVisionSearchProduct(String productId, String customContent) {
        this.productId = productId;
        this.customContent = customContent;
    }

    public String getProductId() {
        return productId;
    }

    public String getCustomContent() {
        return customContent;
    }
}
