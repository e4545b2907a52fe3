/*
 * Carries a tax rate, a tax amount, a tax id, a tip text and a list of shipping ids as public
 * fields.
 */
package com.ralravo.bean.cart;

import com.ralravo.remote.config.base.NetBaseBean;

import java.util.List;

public class VatInfoBean extends NetBaseBean {

    private static final long serialVersionUID = 5070123356888813927L;
    public double tax_rate;
    public double tax_price;
    public String tax_id;
    public String tips;
    public List<String>shipping_id;
}
