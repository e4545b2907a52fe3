package com.fz.common.utils;

import com.ralravo.kt_cms.bean.CmsResponse;

public final class ResponseUtils {
    private ResponseUtils() {
    }

    /** Whether the response is there, successful and holds data. */
    public static boolean isValid(CmsResponse<?> response) {
        return response != null && response.isSuccess() && response.getData() != null;
    }
}
