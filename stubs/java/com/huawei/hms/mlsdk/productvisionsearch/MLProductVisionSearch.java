/* Stand-in for Huawei ML Kit product visual search, an image-recognition service that is not rebuilt here: every search answers with no products. */
package com.huawei.hms.mlsdk.productvisionsearch;

import java.util.ArrayList;
import java.util.List;

public class MLProductVisionSearch {
    private final List<MLVisionSearchProduct> productList = new ArrayList<>();

    public List<MLVisionSearchProduct> getProductList() {
        return productList;
    }
}
