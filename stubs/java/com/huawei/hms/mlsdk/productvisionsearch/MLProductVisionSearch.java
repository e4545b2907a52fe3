/* Stand-in for Huawei ML Kit product visual search, an image-recognition service that is not rebuilt here: a search finds the products a test sets (goods serials with their category), none otherwise. */
package com.huawei.hms.mlsdk.productvisionsearch;

import java.util.ArrayList;
import java.util.List;

public class MLProductVisionSearch {
    private final List<MLVisionSearchProduct> productList = new ArrayList<>();

    public MLProductVisionSearch(List<MLVisionSearchProduct> products) {
        productList.addAll(products);
    }

    public List<MLVisionSearchProduct> getProductList() {
        return productList;
    }
}
