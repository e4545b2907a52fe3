/*
 * Shared OkHttp media types for form-encoded and JSON request bodies, both with a UTF-8 charset.
 */
package analytics.gla;

import okhttp3.MediaType;

/**
 * 媒介类型
 */
public class MediaTypes {

    public static final MediaType FORM_TYPE = MediaType.parse("application/x-www-form-urlencoded; charset=UTF-8");
    public static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
}
