package com.im.sdk.bean.website;

/**
 * The site's settings: its name (the chat's title), the socket.io address of the chat server, and
 * the texts the server gives for the SDK's prompts.
 */
public class WebSiteConfigBean {
    public String name;
    public String socketUrl;
    public RemoteStringsBean strings;

    @Override
    public String toString() {
        return "WebSiteConfigBean{name=" + name + ", socketUrl=" + socketUrl + '}';
    }
}
