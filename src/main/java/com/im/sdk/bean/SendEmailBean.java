package com.im.sdk.bean;

/**
 * Reply of api/v1.0/survey: {success}.
 */
public class SendEmailBean {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    @Override
    public String toString() {
        return "SendEmailBean{success=" + success + '}';
    }
}
