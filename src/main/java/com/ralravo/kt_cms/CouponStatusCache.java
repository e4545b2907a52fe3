/*
 * Keeps one CmsCoupon snapshot per coupon and per user in the HomeCouponStatus settings group, so
 * each account sees its own receive state. updateStatus reads the coupon, changes its receive
 * state and writes it back. It does nothing when no coupon is stored.
 */
package com.ralravo.kt_cms;

import app.settings2.SettingsStore;

import com.ralravo.kt_cms.bean.CmsCoupon;
import com.ralravo.remote.model.UserManager;

public class CouponStatusCache {

    private static final String HOME_COUPON_STATUS = "HomeCouponStatus";

    public static CmsCoupon load(String couponId) {
        return SettingsStore.getOrDefault(HOME_COUPON_STATUS, buildKey(couponId), null);
    }

    public static String buildKey(String couponId) {
        // Example: coupon "c1" for user 42 becomes "c1_42"; after a different user logs in, other
        // entries are read.
        return couponId + "_" + UserManager.getInstance().getUserId();
    }

    public static void store(String couponId, CmsCoupon coupon) {
        try {
            SettingsStore.putObject(HOME_COUPON_STATUS, buildKey(couponId), coupon);
        } catch (Exception exception) {
            // Write failures are printed and swallowed, so callers never learn that the store
            // failed.
            exception.printStackTrace();
        }
    }

    public static int getStatusCount() {
        return SettingsStore.getIntOrDefault(HOME_COUPON_STATUS);
    }

    public static void updateStatus(String couponId, int stateOwned) {
        CmsCoupon coupon = load(couponId);
        if (coupon != null) {
            coupon.setCouponReceive(stateOwned);
            store(couponId, coupon);
        }
    }
}
