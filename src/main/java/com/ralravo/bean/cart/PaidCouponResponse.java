/*
 * Plain holder for a coupon answer: a code, its description and type, and two lists of coupon
 * entries, each read and written only through its getter and setter with no checks or copying.
 * codeType is a boxed Integer, so it stays null until set and callers must check it before
 * unboxing.
 */
package com.ralravo.bean.cart;

import java.util.List;

public class PaidCouponResponse {

    private String code;
    private String desc;
    private Integer codeType;
    /**
     * Either list stays null until its setter is called.
     */
    private List<CodeListBean> codeList;
    private List<FisrtOrderCodeListBean> fisrtOrderCodeList;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Integer getCodeType() {
        return codeType;
    }

    public void setCodeType(Integer codeType) {
        this.codeType = codeType;
    }

    public List<CodeListBean> getCodeList() {
        return codeList;
    }

    public void setCodeList(List<CodeListBean> codeList) {
        this.codeList = codeList;
    }

    public List<FisrtOrderCodeListBean> getFisrtOrderCodeList() {
        return fisrtOrderCodeList;
    }

    public void setFisrtOrderCodeList(List<FisrtOrderCodeListBean> fisrtOrderCodeList) {
        this.fisrtOrderCodeList = fisrtOrderCodeList;
    }

    /** A coupon code of the answer; no screen reads its fields. */
    public static class CodeListBean {
    }

    /** A first-order coupon code of the answer; no screen reads its fields. */
    public static class FisrtOrderCodeListBean {
    }
}
