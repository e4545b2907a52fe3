/* Stand-in for Huawei's task library, part of Huawei Mobile Services that is not rebuilt here. */
package com.huawei.hmf.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
