package com.ralravo.message.bean;

import com.ralravo.remote.config.base.NetResultData;

/**
 * The message server's answer, of the same shape as the main API's: {"code", "msg", "data"}.
 */
public class MessageNetResult<T> extends NetResultData<T> {
}
