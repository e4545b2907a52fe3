/*
 * Holds a token, a redirect URL and a currency code as public fields.
 */
package com.ralravo.bean.response.product;

import com.ralravo.remote.config.base.NetBaseBean;

public class PayPalQuickPayBean extends NetBaseBean {

    public String token;
    public String redirectUrl;
    public String currencyCode;

}
