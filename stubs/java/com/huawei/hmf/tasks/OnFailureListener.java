/* Stand-in for Huawei ML Kit product visual search, an image-recognition service that is not rebuilt here: a search finds the products a test sets (goods serials with their category), none otherwise. */
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
