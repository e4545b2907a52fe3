/*
 * Public-field holder for one sale item: identifiers, an image, three prices and an int promotion
 * flag.
 */
package com.ralravo.bean.product;

import com.ralravo.remote.config.base.NetBaseBean;

public class SaleSubjectBean extends NetBaseBean {
    public double appSavePrice;
    public String goodsId;
    public String goodsImg;
    public int isPromote;
    public double marketPrice;
    public double shopPrice;
}
