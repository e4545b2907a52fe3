package com.im.sdk.bean;

/**
 * Reply of api/v1.0/survey type "checkVisitorSurvey": {success, data: {surveyed}}; surveyed is true
 * once the session has been rated.
 */
public class CheckVisitorSurveyBean {
    public boolean success;
    public DataBean data;

    public static class DataBean {
        public boolean surveyed;
    }

    public boolean isSurveyed() {
        return data != null && data.surveyed;
    }

    @Override
    public String toString() {
        return "CheckVisitorSurveyBean{success=" + success + ", surveyed=" + isSurveyed() + '}';
    }
}
