package com.im.sdk.bean.website;

/**
 * A pre-chat question: name is the question, ctl_source the comma-separated option texts and
 * ctl_source_value their values (skill ids) in the same order.
 */
public class QuestionnaireBean {
    public String name;
    public String ctl_source;
    public String ctl_source_value;

    @Override
    public String toString() {
        return "QuestionnaireBean{name=" + name + ", ctl_source=" + ctl_source + ", ctl_source_value=" + ctl_source_value + '}';
    }
}
