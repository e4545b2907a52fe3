/*
 * Claims a list item for the coupon delegate when it is null or a PopCouponBean. The position is
 * ignored.
 */
package com.ralravo.kt_system.dialog

import com.ralravo.bean.user.PopCouponBean

/**
 * popup 弹窗Coupon列表Item 判断
 */
object PopCouponsViewTypeCheck: (Any?, Int) -> Boolean {
    override fun invoke(item: Any?, position: Int): Boolean {
        return item == null || item is PopCouponBean
    }


}
