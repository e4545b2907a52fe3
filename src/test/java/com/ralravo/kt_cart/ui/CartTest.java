package com.ralravo.kt_cart.ui;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralravo.AppSteps;
import com.ralravo.view.activity.cart.CartActivity;
import com.valvato.app.ralravo.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;

import stubs.host.AppLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The Bag tab for a signed-in user with goods in the stand-in server's cart. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class CartTest {

    @BeforeClass
    public static void server() {
        AppLauncher.startServer();
    }

    /** The Bag tab lists the server's cart, a quantity change reaches it, and its recommendations change. */
    @Test
    public void bagTabListsServerCartAndChangesQuantity() throws Exception {
        Activity main = AppSteps.mainScreen();
        String token = AppSteps.signIn("cart@example.com").token;
        AppSteps.post("api/cart/add-goods", "goodsId=1006&num=1", token);

        main.findViewById(R.id.nav_cart).performClick();
        Activity cart = AppLauncher.follow(main, 2000);
        assertEquals(CartActivity.class, cart.getClass());
        List<String> texts = AppLauncher.shownTexts(cart.getWindow().getDecorView());
        RecyclerView rv = cart.findViewById(R.id.rv_list);
        assertTrue(texts.toString(), texts.contains("Denim Shirt Dress"));
        // the tip's amount short of free shipping ($49), in cents as the prices
        assertTrue(texts.toString(), texts.contains("Add $19.50 more for free shipping"));

        // the goods row (the exchange offer's row comes before it)
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (rv.getChildAt(i).findViewById(R.id.iv_number_right) != null) {
                rv.getChildAt(i).findViewById(R.id.iv_number_right).performClick();
                break;
            }
        }
        AppLauncher.settle();
        assertEquals(2, AppSteps.data(AppSteps.post("api/cart/get-count", "", token)).getAsInt());
        assertTrue(AppLauncher.shownTexts(cart.getWindow().getDecorView()).contains("Bag(2)"));

        // the recommendations' change button, tapped on after both kinds have shown their only page
        for (int i = 0; i < 3; i++) {
            View change = cart.findViewById(R.id.tv_changed);
            assertNotNull(AppLauncher.shownTexts(cart.getWindow().getDecorView()).toString(), change);
            ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
            change.performClick();
            AppLauncher.settle();
        }
        assertFalse(cart.isFinishing());
    }
}
