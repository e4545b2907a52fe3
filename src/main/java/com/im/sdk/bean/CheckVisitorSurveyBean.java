package com.im.sdk.bean;

/**
 * Reply of api/v1.0/survey type "checkVisitorSurvey": {success, data: {isSurveyed}}; isSurveyed is true
 * once the session has been rated.
 */
public class CheckVisitorSurveyBean {
    public boolean success;
    public DataBean data;

    public static class DataBean {
        public boolean isSurveyed;
    }

    public boolean isSurveyed() {
        return data != null && data.isSurveyed;
    }

    @Override
    public String toString() {
        return "CheckVisitorSurveyBean{success=" + success + ", surveyed=" + isSurveyed() + '}';
    }
}
