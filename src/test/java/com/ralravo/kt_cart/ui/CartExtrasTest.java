package com.ralravo.kt_cart.ui;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralravo.AppSteps;
import com.ralravo.module.cart.ManzengActivity;
import com.ralravo.view.activity.product.AddItemActivity;
import com.valvato.app.ralravo.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import stubs.host.AppLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J19: the Bag tab's offers from the stand-in's cart: exchange goods, add-on items short of free shipping, a free gift. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class CartExtrasTest {

    @BeforeClass
    public static void server() {
        AppLauncher.startServer();
    }

    @Test
    public void cartOpensExchangeAddOnAndGiftScreens() throws Exception {
        Activity main = AppSteps.mainScreen();
        String token = AppSteps.signIn("extras@example.com").token;
        AppSteps.post("api/cart/add-goods", "goodsId=1001&num=1", token);
        Activity cart = AppSteps.tab(main, "Bag");
        View screen = cart.getWindow().getDecorView();

        // $32.99 reaches the exchange offer ($30) but not free shipping ($49) or the gift ($59)
        AppSteps.withText(screen, "Add one for $5.99 on orders over $30").performClick();
        Activity exchange = AppLauncher.follow(cart, 1500);
        assertEquals(ExchangeGoodsActivity.class, exchange.getClass());
        List<String> texts = AppLauncher.shownTexts(exchange.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Graphic Print Tee"));
        exchange.finish();

        assertEquals(View.GONE, cart.findViewById(R.id.csl_top_free_gift).getVisibility());
        cart.findViewById(R.id.tv_shipping).performClick();
        Activity addOn = AppLauncher.follow(cart, 1500);
        assertEquals(AddItemActivity.class, addOn.getClass());
        texts = AppLauncher.shownTexts(addOn.getWindow().getDecorView());
        // what free shipping still needs, and add-on goods by price band
        assertTrue(texts.toString(), texts.contains("Total: $32.99") && texts.contains("Extra shipping: $16.01") && texts.contains("Satin Button Blouse"));
        addOn.finish();

        // a second dress: $65.98 opens the gift offer
        RecyclerView rows = cart.findViewById(R.id.rv_list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View plus = rows.getChildAt(i).findViewById(R.id.iv_number_right);
            if (plus != null) { plus.performClick(); break; }
        }
        AppLauncher.settle();
        assertTrue(AppLauncher.shownTexts(screen).toString(), AppLauncher.shownTexts(screen).contains("Free gift on orders over $59"));
        cart.findViewById(R.id.csl_top_free_gift).performClick();
        Activity gift = AppLauncher.follow(cart, 1500);
        assertEquals(ManzengActivity.class, gift.getClass());
        texts = AppLauncher.shownTexts(gift.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Basic Crew Neck Tee"));
    }
}
