package com.ralravo.remote.config.base;

/**
 * The community server's answer, of the same shape as the main API's: {"code", "msg", "data"}.
 */
public class InspireNetResult<T> extends NetResultData<T> {
}
