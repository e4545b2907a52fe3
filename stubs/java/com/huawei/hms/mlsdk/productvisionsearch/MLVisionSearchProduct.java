/* Stand-in for Huawei ML Kit product visual search, an image-recognition service that is not rebuilt here: every search answers with no products. */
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
