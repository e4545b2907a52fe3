/*
 * Callbacks that report the outcome of sent events, keyed by integer event type.
 */
package com.im.sdk.socket;

/**
 * 描述：
 * socket 相关操作接口定义
 */

public interface IMSocketEvent {

    void sendEventSuccess(int type, Object... args);

    void sendEventFailure(int type, Object arg, Exception e);
}
