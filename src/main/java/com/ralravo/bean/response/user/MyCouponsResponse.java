package com.ralravo.bean.response.user;

import com.ralravo.bean.user.MyCouponsBean;

import java.util.List;

/**
 * One page of user/get-coupon-list: the coupons and the number of pages.
 */
public class MyCouponsResponse {
    private List<MyCouponsBean> list;
    private int totalPage;

    public List<MyCouponsBean> getList() {
        return list;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
