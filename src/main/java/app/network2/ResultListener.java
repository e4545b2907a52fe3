package app.network2;

/**
 * RequestSubscriber calls onSuccess on completion and onFailure on error.
 */
public interface ResultListener<RESPONSE> {

    void onSuccess(RESPONSE data);

    /**
     * @param code -100：请求超时，-101：网络中断，
     *             其他为服务端返回的 statusCode（无法解析时为 0）
     */
    void onFailure(int code, String message);
}
