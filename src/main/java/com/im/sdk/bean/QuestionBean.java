package com.im.sdk.bean;

/**
 * One option of the pre-chat questionnaire: the text shown and its value (the skill id the chat is
 * routed to).
 */
public class QuestionBean {
    private final String questionContent;
    private final String value;

    public QuestionBean(String questionContent, String value) {
        this.questionContent = questionContent;
        this.value = value;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public String getValue() {
        return value;
    }
}
