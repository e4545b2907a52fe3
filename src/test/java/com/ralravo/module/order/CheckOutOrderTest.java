package com.ralravo.module.order;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.ralravo.AppSteps;
import com.ralravo.remote.model.UserManager;
import com.ralravo.view.activity.user.EditAddressActivity2;
import com.valvato.app.ralravo.R;
import com.valvato.hqpay.ui.HQPayMainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.List;

import stubs.host.AppLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From the Bag tab's checkout button to the checkout screen, and the order placed there. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class CheckOutOrderTest {

    @BeforeClass
    public static void server() {
        AppLauncher.startServer();
    }

    @Test
    public void checkoutAsksForAnAddressThenShowsTheOrderAndPlacesIt() throws Exception {
        Activity main = AppSteps.mainScreen();
        String token = AppSteps.signIn("checkout@example.com").token;
        AppSteps.post("api/cart/add-goods", "goodsId=1001&num=1", token);
        Activity cart = AppSteps.tab(main, "Bag");

        // no address yet: the checkout button opens the address editor
        cart.findViewById(R.id.include_checkout).performClick();
        Activity editor = AppLauncher.follow(cart, 1500);
        assertEquals(EditAddressActivity2.class, editor.getClass());
        editor.finish();

        // the address is saved on the server, and kept as the user's address as the editor does on saving
        UserManager.getInstance().setUserAddressId(AppSteps.addAddress(token, "checkout@example.com"));
        // the button drops a second click within half a second: the user's time passes on the app's clock
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        cart.findViewById(R.id.include_checkout).performClick();
        Activity checkout = AppLauncher.follow(cart, 2000);
        assertEquals(CheckOutOrderActivity.class, checkout.getClass());

        // address, shipping, the dress, insurance (on at first) and the stand-in's totals
        View screen = checkout.getWindow().getDecorView();
        List<String> texts = AppLauncher.shownTexts(screen);
        assertTrue(texts.toString(), texts.contains("Order confirmation"));
        assertTrue(texts.toString(), texts.contains("1 Main St, Los Angeles, California, United States, 90001"));
        assertTrue(texts.toString(), texts.contains("Standard Shipping") && texts.contains("+$4.99"));
        assertTrue(texts.toString(), texts.contains("Floral Maxi Dress") && texts.contains("X1"));
        assertTrue(texts.toString(), texts.contains("$32.99") && texts.contains("$39.97"));

        // the user's 100 points take $2 off
        checkout.findViewById(R.id.sw_use_point).performClick();
        AppLauncher.settle();
        assertTrue(AppLauncher.shownTexts(screen).contains("$37.97"));

        // placing the order: the pay-safety check, order/create, then the cashier for the new order
        checkout.findViewById(R.id.tv_place_order).performClick();
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        for (int i = 0; i < 100 && (started[0] == null || started[0].intent.getComponent() == null || !started[0].intent.getComponent().getClassName().equals(HQPayMainActivity.class.getName())); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            started[0] = shadowOf(checkout).getNextStartedActivityForResult();
        }
        assertEquals(HQPayMainActivity.class.getName(), started[0].intent.getComponent().getClassName());
        JsonObject order = AppSteps.post("api/order/list", "", token).getAsJsonObject("data").getAsJsonArray("orderList").get(0).getAsJsonObject();
        assertEquals(37.97, order.get("orderAmount").getAsDouble(), 0.001);
        assertEquals(100, order.get("usedPointCount").getAsInt());
        assertEquals(0, AppSteps.post("api/cart/get-count", "", token).get("data").getAsInt());
    }
}
