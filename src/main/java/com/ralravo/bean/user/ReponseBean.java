/*
 * Holds two public strings, sign and params, with no behavior.
 */
package com.ralravo.bean.user;

public class ReponseBean {
    public String sign;
    public String params;

}
