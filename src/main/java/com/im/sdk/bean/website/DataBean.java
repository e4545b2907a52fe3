/*
 * Holds a site's survey, its closed flag and its configuration, and toString prints all three for
 * logging.
 */
package com.im.sdk.bean.website;

public class DataBean {

    public SurveyBean survey;
    public boolean isClosed;
    public WebSiteConfigBean webSiteConfig;

    @Override
    public String toString() {
        return "DataBean{" +
                "survey=" + survey +
                ", isClosed=" + isClosed +
                ", webSiteConfig=" + webSiteConfig +
                '}';
    }
}
