package com.im.sdk.bean.website;

/**
 * Reply of api/v1.0/webSite type "GetWebSiteFacade": {success, data: DataBean}.
 */
public class WebSiteBean {
    public boolean success;
    public DataBean data;

    @Override
    public String toString() {
        return "WebSiteBean{success=" + success + ", data=" + data + '}';
    }
}
