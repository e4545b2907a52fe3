/*
 * Signs in, opens My coupons from the Account tab and taps Use now on the first coupon page's
 * coupon. It then checks that the goods screen shows its title and a known price.
 */
package com.ralravo.view.activity.product;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

import com.ralravo.AppSteps;
import com.ralravo.view.activity.user.MyCouponsActivity;
import com.valvato.app.ralravo.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.host.AppLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** "Use now" on an unused coupon in My coupons lists the goods the coupon applies to. */
@RunWith(RobolectricTestRunner.class)
public class CouponGoodsTest {

    @BeforeClass
    public static void server() {
        AppLauncher.startServer();
    }

    @Test
    public void useNowListsTheCouponsGoods() throws Exception {
        // Signing in happens before the main screen opens, so the Account tab is reached as a
        // signed-in user.
        AppSteps.signIn("cora@example.com");
        Activity main = AppSteps.tab(AppSteps.mainScreen(), "Account");
        main.findViewById(R.id.ll_coupon).performClick();
        Activity coupons = AppLauncher.follow(main, 3000);
        assertEquals(MyCouponsActivity.class, coupons.getClass());
        ViewPager pager = coupons.findViewById(R.id.coupons_info);
        // The pager's first child holds the page that is shown first, and tv_use is the first Use
        // now button found in it.
        pager.getChildAt(0).findViewById(R.id.tv_use).performClick();
        Activity goods = AppLauncher.follow(coupons, 1500);
        assertEquals(PopularityActivity.class, goods.getClass());
        List<String> texts = AppLauncher.shownTexts(goods.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Popular"));
        assertTrue(texts.toString(), texts.contains("$32.99"));
    }
}
