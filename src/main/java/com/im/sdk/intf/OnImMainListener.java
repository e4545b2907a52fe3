package com.im.sdk.intf;

import com.im.sdk.bean.QuestionBean;

/**
 * Actions of the chat screen that its panels and lists trigger.
 */
public interface OnImMainListener {

    /**
     * Pick an image to send.
     */
    void selectAttachment();

    /**
     * Ask for an address and email the transcript there.
     */
    void sendEmail();

    /**
     * The visitor answered the pre-chat question; true when the answer was taken.
     */
    boolean selectedQuestion(QuestionBean question);
}
