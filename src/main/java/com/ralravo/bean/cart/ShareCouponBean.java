package com.ralravo.bean.cart;

import org.json.JSONObject;

/**
 * The coupon a paid order may share: its code, its description and its kind (codeType 0 or 1).
 */
public class ShareCouponBean {
    public int codeType;
    private String code;
    private String desc;

    public ShareCouponBean(JSONObject json) {
        if (json == null) return;
        codeType = json.optInt("codeType");
        code = json.optString("code");
        desc = json.optString("desc");
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
