/* Stand-in for Huawei ML Kit product visual search, an image-recognition service that is not rebuilt here: a search finds the products a test sets (goods serials with their category), none otherwise. */
package com.huawei.hms.mlsdk.productvisionsearch.cloud;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.productvisionsearch.MLProductVisionSearch;
import com.huawei.hms.mlsdk.productvisionsearch.MLVisionSearchProduct;

import java.util.ArrayList;
import java.util.List;

public class MLRemoteProductVisionSearchAnalyzer {
    /** What the recognition finds in any picture: set by tests, empty otherwise. */
    public static final List<MLVisionSearchProduct> FOUND = new ArrayList<>();

    public MLRemoteProductVisionSearchAnalyzer() {
    }

    public Task<List<MLProductVisionSearch>> asyncAnalyseFrame(MLFrame frame) {
        List<MLProductVisionSearch> result = new ArrayList<>();
        if (!FOUND.isEmpty()) result.add(new MLProductVisionSearch(FOUND));
        return Task.forResult(result);
    }

    public void stop() {
    }
}
