/*
 * Extends the checkout order bean with a login-needed integer and a user info string, each a
 * private field with a getter and setter.
 */
package com.ralravo.bean.response.product;

import com.ralravo.bean.order.CheckoutOrderBean;

public class PayPalQuickPayCheckoutBean extends CheckoutOrderBean {

    private int needLogin;
    private String userInfo; // 用户信息

    public int getNeedLogin() {
        return needLogin;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public void setNeedLogin(int needLogin) {
        this.needLogin = needLogin;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }
}
