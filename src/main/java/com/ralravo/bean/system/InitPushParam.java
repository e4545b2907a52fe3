/*
 * Plain holder for a country name, a country id and an order count.
 */
package com.ralravo.bean.system;

public class InitPushParam {
    public String countryName;
    public String countryId;
    public String orderCount;

}
