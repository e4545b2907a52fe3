package com.ralravo.bean.request.user;

import com.ralravo.bean.request.base.BaseRequest;

/**
 * The body of a feedback: its kind, its text and the email to answer to.
 */
public class FeedbackRequest extends BaseRequest {
    private int type;
    private String content;
    private String email;

    public void setType(int type) {
        this.type = type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
