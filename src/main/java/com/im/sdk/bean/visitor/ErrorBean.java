/*
 * Carries an error message text and a numeric error code.
 */
package com.im.sdk.bean.visitor;

/**
 * Description:错误信息
 */
public class ErrorBean {

    public String msg;
    public int code;

}
