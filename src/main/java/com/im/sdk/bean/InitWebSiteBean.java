/*
 * The reply keeps success at the top level and the closed flag nested in data. getData returns
 * null until data is filled, and toString then reports the site as not closed.
 */
package com.im.sdk.bean;

/**
 * Reply of api/v1.0/webSite type "InitWebSite": {success, data: {isClosed}}.
 */
public class InitWebSiteBean {
    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private boolean isClosed;

        public boolean isIsClosed() {
            return isClosed;
        }
    }

    @Override
    public String toString() {
        return "InitWebSiteBean{success=" + success + ", isClosed=" + (data != null && data.isClosed) + '}';
    }
}
