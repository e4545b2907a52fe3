package com.im.sdk.bean.website;

/**
 * The site's surveys: chat_survey.IM_SDK is the questionnaire shown before a chat starts.
 */
public class SurveyBean {
    public ChatSurveyBean chat_survey;

    public static class ChatSurveyBean {
        public QuestionnaireBean IM_SDK;
    }

    @Override
    public String toString() {
        return "SurveyBean{IM_SDK=" + (chat_survey == null ? null : chat_survey.IM_SDK) + '}';
    }
}
