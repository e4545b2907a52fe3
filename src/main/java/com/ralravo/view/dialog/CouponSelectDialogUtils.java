/*
 * Holds a coupon-selection hook whose single static method does nothing with its listener.
 */
package com.ralravo.view.dialog;

/**
 * 选择优惠券弹窗的工具类
 */
public final class CouponSelectDialogUtils {

    public static void handleCouponSelect(BottomSelectCouponDialog.OnCouponSelectListener handleCouponSelectListener) {
        // 空实现
    }
}
