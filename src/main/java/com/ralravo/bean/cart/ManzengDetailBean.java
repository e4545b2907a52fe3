/*
 * Response holder for one gift item's detail: goods data plus shipping-tip, added-price and h5Font
 * strings, with no logic.
 */
package com.ralravo.bean.cart;

import com.ralravo.bean.product.GoodsDetailBean;
import com.ralravo.remote.config.base.NetBaseBean;

public class ManzengDetailBean extends NetBaseBean {

    public GoodsDetailBean goods;
    public String shippingTips;
    public String addPrice;

    public String h5Font;

}
