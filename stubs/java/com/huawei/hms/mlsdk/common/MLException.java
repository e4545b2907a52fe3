/* Stand-in for Huawei ML Kit product visual search, an image-recognition service that is not rebuilt here: a search finds the products a test sets (goods serials with their category), none otherwise. */
package com.huawei.hms.mlsdk.common;

public class MLException extends Exception {
    private final int errCode;

    public MLException(String message, int errCode) {
        super(message);
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }
}
