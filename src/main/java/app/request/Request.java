/*
 * Describes one network request as a URL, timeout, retry count, ViewFinder handler and two flags.
 * Values are set on RequestBuilder through chained setters. build() then copies them into a new
 * Request, whose private constructor reads them through the builder's static getters, so later
 * changes to the builder do not affect a Request already built. Afterwards the handler can be
 * replaced through setHandler, and every field stays public.
 */
package app.request;

import app.ui.viewfinder.ViewFinder;

/**
 * Description: 此类是网络请求类的抽象, 封装了网络请求的实体
 */
public class Request {

    public String url;
    public int timeout;
    public int retries;
    public ViewFinder handler;
    public boolean enabled;
    public boolean forceRefresh;

    public String getUrl() {
        return url;
    }

    public int getTimeout() {
        return timeout;
    }

    public int getRetries() {
        return retries;
    }

    public ViewFinder getHandler() {
        return handler;
    }

    public boolean isForceRefresh() {
        return forceRefresh;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setHandler(ViewFinder handler) {
        // A null argument is ignored, so the handler can be replaced but never cleared through
        // this setter.
        if (handler != null) {
            this.handler = handler;
        }
    }

    /**
     * Only build() calls this constructor, and unset values arrive as the builder defaults: zero
     * timeout and retries, and a null URL and handler.
     */
    private Request(RequestBuilder builder) {
        handler = RequestBuilder.getHandler(builder);
        timeout = RequestBuilder.getTimeout(builder);
        retries = RequestBuilder.getRetries(builder);
        url = RequestBuilder.getUrl(builder);
        enabled = RequestBuilder.isEnabled(builder);
        forceRefresh = RequestBuilder.isForceRefresh(builder);
    }

    public static class RequestBuilder {
        public int timeout;
        public String url;
        public ViewFinder handler;
        public int retries;
        /**
         * No chained setter exists for enabled, so it stays true unless the public field is
         * assigned directly; forceRefresh defaults to false.
         */
        public boolean enabled = true;
        public boolean forceRefresh = false;

        public static ViewFinder getHandler(RequestBuilder builder) {
            return builder.handler;
        }

        public static int getTimeout(RequestBuilder builder) {
            return builder.timeout;
        }

        public static int getRetries(RequestBuilder builder) {
            return builder.retries;
        }

        public static String getUrl(RequestBuilder builder) {
            return builder.url;
        }

        public static boolean isEnabled(RequestBuilder builder) {
            return builder.enabled;
        }

        public static boolean isForceRefresh(RequestBuilder builder) {
            return builder.forceRefresh;
        }

        public Request build() {
            return new Request(this);
        }

        public RequestBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public RequestBuilder setForceRefresh(boolean refresh) {
            this.forceRefresh = refresh;
            return this;
        }

        public RequestBuilder setTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public RequestBuilder setRetries(int retries) {
            this.retries = retries;
            return this;
        }

        public RequestBuilder setHandler(ViewFinder handler) {
            this.handler = handler;
            return this;
        }
    }
}
