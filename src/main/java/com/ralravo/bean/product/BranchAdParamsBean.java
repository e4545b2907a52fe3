/*
 * Holds attribution parameters as public fields of a network bean: UTM source, campaign and
 * medium, a postback ID, a link ID and an affiliate info string. Its toString prints every field
 * in quotes, so a null field shows as 'null'.
 */
package com.ralravo.bean.product;

import com.ralravo.remote.config.base.NetBaseBean;

/**
 * describe：Branch 广告等统计需要用到的参数
 */
public class BranchAdParamsBean extends NetBaseBean {

    public String utm_source;
    public String utm_campaign;
    public String utm_medium;
    public String postback_id;
    public String linkid;
    public String aff_mss_info;

    @Override
    public String toString() {
        return "BranchAdParamsBean{" +
                "utm_source='" + utm_source + '\'' +
                ", utm_campaign='" + utm_campaign + '\'' +
                ", utm_medium='" + utm_medium + '\'' +
                ", postback_id='" + postback_id + '\'' +
                ", linkid='" + linkid + '\'' +
                ", aff_mss_info='" + aff_mss_info + '\'' +
                '}';
    }
}
