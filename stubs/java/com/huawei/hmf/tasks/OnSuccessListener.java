/* Stand-in for Huawei ML Kit product visual search, an image-recognition service that is not rebuilt here: every search answers with no products. */
package com.huawei.hmf.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
