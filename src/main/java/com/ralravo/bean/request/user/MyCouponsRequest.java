/*
 * Carries the query for one page of the user's coupons. The constructor turns a coupon status enum
 * into the numeric status string, and stores it with the page number and page size.
 */
package com.ralravo.bean.request.user;

import com.ralravo.bean.request.base.BaseRequest;
import com.ralravo.enums.CouponCodeStatus;

public class MyCouponsRequest extends BaseRequest {

    /**
     * 优惠券使用状态[1=未使用,2=已使用,3=已过期]
     */
    private String useStatus;
    /**
     * 页码
     */
    private int page;
    /**
     * 每页数量
     */
    private int pageSize;

    public MyCouponsRequest(CouponCodeStatus couponCodeStatus, int page, int pageSize) {
        // UNUSED maps to "1", USED to "2" and EXPIRED to "3", matching the status codes documented
        // on useStatus.
        switch (couponCodeStatus) {
            case UNUSED:
                useStatus = "1";
                break;
            case USED:
                useStatus = "2";
                break;
            case EXPIRED:
                useStatus = "3";
                break;
            // Any other enum value leaves useStatus null.
            default:
                break;
        }
        this.page = page;
        this.pageSize = pageSize;
    }
}
