/*
 * Public fields for one floating item: times, image size and URL, an action type with its target,
 * and a show count. Nothing here computes or checks them.
 */
package com.ralravo.bean.system;

import com.ralravo.remote.config.base.NetBaseBean;

public class HomeFloatBean extends NetBaseBean {

    public int serverTime;
    public String endTime;
    public int leftTime;
    public String startTime;
    public int imgHeight;
    public int imgWidth;
    public String picUrl;
    public int actionType;
    public String url;
    public String actionName;
    public String catId;
    public String name;
    public int appShowTimes;
}
