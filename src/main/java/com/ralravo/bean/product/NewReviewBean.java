/*
 * Plain data holder with public fields only: a list of ReviewBean entries alongside integer,
 * string and float summary values, adding no behaviour to NetBaseBean.
 */
package com.ralravo.bean.product;

import com.ralravo.remote.config.base.NetBaseBean;

import java.util.List;

public class NewReviewBean extends NetBaseBean {

    public int big;
    public int small;
    public int totals;
    public int ok;
    public int allSize;
    public int isUp;
    public String totalsAll;
    public String totalsPic;
    public String type;
    public String reviewCount;
    public String reviewPicCount;
    public float rateOverall;
    public List<ReviewBean> reviewList;
}
