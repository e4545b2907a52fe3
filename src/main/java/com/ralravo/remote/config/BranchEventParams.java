/*
 * Holds the fields of one tracked event (user type, registration, search, order and payment
 * details) as a NetBaseBean, with userType filled in at construction from the UserManager new-user
 * flag.
 */
package com.ralravo.remote.config;

import com.ralravo.remote.config.base.NetBaseBean;
import com.ralravo.remote.model.UserManager;

public class BranchEventParams extends NetBaseBean {
    public String userType;//0=老用户,1=新用户

    public String registerType;//注册类型

    public String searchQuery;//搜索关键字

    public String searchType;//搜索类型

    public double totalPrice;//支付的总价

    public String orderSn;//订单号

    public double shipPrice;//运费

    public String couponCode;//优惠券

    public String payMethod;//支付方式

    public BranchEventParams() {
        // Read once here; if the new-user flag changes later, this field keeps the value captured
        // at construction.
        userType = getUserType();
    }

    public static String getUserType() {
        // Maps the flag to the codes noted on userType: true gives "1" and false gives "0".
        return UserManager.getInstance().isNewUser() ? "1" : "0";
    }

    @Override
    public String toString() {
        return "BranchEventParams{" +
                "userType='" + userType + '\'' +
                ", registerType='" + registerType + '\'' +
                ", searchQuery='" + searchQuery + '\'' +
                ", searchType='" + searchType + '\'' +
                ", totalPrice=" + totalPrice +
                ", orderSn='" + orderSn + '\'' +
                ", shipPrice=" + shipPrice +
                ", couponCode='" + couponCode + '\'' +
                ", payMethod='" + payMethod + '\'' +
                '}';
    }
}
