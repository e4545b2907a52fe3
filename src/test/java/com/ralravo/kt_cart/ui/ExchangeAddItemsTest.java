package com.ralravo.kt_cart.ui;

import android.app.Activity;

import com.ralravo.AppSteps;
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
import static org.robolectric.Shadows.shadowOf;

/** Exchange goods short of the offer's amount: "add items" lists goods to reach it, and leads back to the cart. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class ExchangeAddItemsTest {

    @BeforeClass
    public static void server() {
        AppLauncher.startServer();
    }

    @Test
    public void exchangeShortOfItsAmountAddsItems() throws Exception {
        Activity main = AppSteps.mainScreen();
        String token = AppSteps.signIn("exchangeadd@example.com").token;
        AppSteps.post("api/cart/add-goods", "goodsId=1007&num=1", token);   // $9.99, short of the $30 offer
        Activity cart = AppSteps.tab(main, "Bag");
        AppSteps.withText(cart.getWindow().getDecorView(), "Add one for $5.99 on orders over $30").performClick();
        Activity exchange = AppLauncher.follow(cart, 1500);
        assertEquals(ExchangeGoodsActivity.class, exchange.getClass());

        exchange.findViewById(R.id.tv_gift_add).performClick();
        Activity addItems = AppLauncher.follow(exchange, 1500);
        assertEquals(AddItemActivity.class, addItems.getClass());
        List<String> texts = AppLauncher.shownTexts(addItems.getWindow().getDecorView());
        // what the offer still needs, and goods of the band that covers it ($15-$30)
        assertTrue(texts.toString(), texts.contains("Total: $9.99") && texts.contains("Add $20.01 more to get: Add one for $5.99 on orders over $30")
                && texts.contains("Satin Button Blouse"));
        assertEquals(addItems.getString(R.string.text_back_to_cart), ((android.widget.TextView) addItems.findViewById(R.id.tv_to_cart)).getText().toString());

        addItems.findViewById(R.id.tv_to_cart).performClick();
        AppLauncher.settle();
        assertTrue(addItems.isFinishing());
        // the result goes back to the exchange list, which closes for the cart
        shadowOf(exchange).receiveResult(addItems.getIntent(), shadowOf(addItems).getResultCode(), shadowOf(addItems).getResultIntent());
        AppLauncher.settle();
        assertTrue(exchange.isFinishing());
    }
}
