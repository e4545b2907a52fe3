/*
 * Drives the coupon page end to end against the server started once per class. The user first
 * claims one coupon through the API and spends another on an order. The page is then opened from
 * the Account tab, and the test checks which tab's page lists each code. Tabs are visited in order
 * 0, 1, 2. Each page is read through page(), which settles first and asserts that the pager really
 * moved before its texts are read.
 */
package com.ralravo.view.activity.user;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ralravo.AppSteps;
import com.valvato.app.ralravo.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.host.AppLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My coupons from the Account tab: the user's coupons under the unused, used and expired tabs. */
@RunWith(RobolectricTestRunner.class)
public class MyCouponsTest {

    @BeforeClass
    public static void server() {
        AppLauncher.startServer();
    }

    @Test
    public void myCouponsListsUnusedAndUsedCouponsByTab() throws Exception {
        String token = AppSteps.signIn("coupons@example.com").token;
        // Claims coupon 102 for this user before any screen opens, so the coupon page's first load
        // already includes it.
        AppSteps.post("api/coupon/send-coupon-center", "couponId=102", token);
        // the welcome coupon is spent on an order (the checkout's business)
        AppSteps.placeOrder(token, "coupons@example.com", "payCode=card&couponCode=WELCOME10");

        Activity main = AppSteps.tab(AppSteps.mainScreen(), "Account");
        main.findViewById(R.id.ll_coupon).performClick();
        Activity coupons = AppLauncher.follow(main, 3000);
        assertEquals(MyCouponsActivity.class, coupons.getClass());
        ViewPager pager = coupons.findViewById(R.id.coupons_info);
        TabLayout tabs = coupons.findViewById(R.id.tl_coupons_tab);
        // The indexes 0, 1 and 2 used below assume exactly these three tabs, in the order unused,
        // used, expired.
        assertEquals(3, tabs.getTabCount());

        String unused = page(pager, 0);
        assertTrue(unused, unused.contains("code:SAVE5"));
        assertFalse(unused, unused.contains("code:WELCOME10"));

        // Selecting a tab does not read the page at once: settle runs first, and page() then
        // checks getCurrentItem before trusting the texts.
        tabs.getTabAt(1).select();
        AppLauncher.settle();
        String used = page(pager, 1);
        assertTrue(used, used.contains("code:WELCOME10"));
        assertFalse(used, used.contains("code:SAVE5"));

        tabs.getTabAt(2).select();
        AppLauncher.settle();
        String expired = page(pager, 2);
        // The expired page must show neither code, whatever else it lists.
        assertFalse(expired, expired.contains("code:SAVE5") || expired.contains("code:WELCOME10"));
    }

    /** The texts the pager shows on this tab. */
    private static String page(ViewPager pager, int index) {
        AppLauncher.settle();
        // Fails with an index mismatch if the tab selection has not moved the pager, instead of a
        // misleading text check on a stale page.
        assertEquals(index, pager.getCurrentItem());
        // Reads the pager child at the same index as the page, so the result relies on the
        // children sitting in page order.
        return AppLauncher.shownTexts(pager.getChildAt(index)).toString();
    }
}
