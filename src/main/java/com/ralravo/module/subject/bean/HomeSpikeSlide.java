/*
 * Network bean that pairs a timing value, which defaults to 100000, with a Gson-exposed countdown
 * timer bean.
 */
package com.ralravo.module.subject.bean;

import com.ralravo.bean.system.CountDownTimerBean;
import com.ralravo.remote.config.base.NetBaseBean;
import com.google.gson.annotations.Expose;

public class HomeSpikeSlide extends NetBaseBean {
    public long timing = 100000L;
    @Expose
    public CountDownTimerBean countDownTimerBean;

}
