package com.ralravo.remote.config.base;

/**
 * The community server's answer: {"code", "message", "data"}. Its screens show message, the
 * community's name for the main API's msg.
 */
public class InspireNetResult<T> extends NetResultData<T> {
    public String message;
}
