/*
 * Carries a PccConfig and an AddressBean together as one network bean.
 */
package com.ralravo.bean.order;

import com.ralravo.bean.user.AddressBean;
import com.ralravo.remote.config.base.NetBaseBean;

public class CheckoutAddressPccEntity extends NetBaseBean {

    public PccConfig pccConfig;
    public AddressBean addressBean;
}
