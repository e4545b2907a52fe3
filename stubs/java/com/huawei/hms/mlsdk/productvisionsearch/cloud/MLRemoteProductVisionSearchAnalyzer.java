/* Stand-in for Huawei ML Kit product visual search, an image-recognition service that is not rebuilt here: every search answers with no products. */
package com.huawei.hms.mlsdk.productvisionsearch.cloud;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.productvisionsearch.MLProductVisionSearch;

import java.util.ArrayList;
import java.util.List;

public class MLRemoteProductVisionSearchAnalyzer {
    public MLRemoteProductVisionSearchAnalyzer() {
    }

    public Task<List<MLProductVisionSearch>> asyncAnalyseFrame(MLFrame frame) {
        return Task.forResult(new ArrayList<>());
    }

    public void stop() {
    }
}
