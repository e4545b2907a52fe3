package com.ralravo.view.activity.cart;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ralravo.AppSteps;
import com.ralravo.remote.model.UserManager;
import com.valvato.app.ralravo.R;
import com.valvato.hqpay.ui.HQPayMainActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.concurrent.Callable;

import stubs.host.AppLauncher;
import stubs.server.StandInServer;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Under a test set to paid, paying a placed order on the cashier opens the success page with the order. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PayOrderSuccessTest.OneLinkMovementMethod.class)
public class PayOrderSuccessTest {

    /**
     * Android's LinkMovementMethod.getInstance() gives one shared instance; Robolectric's own shadow gives a new one
     * each call, which sends the page's LinkTextView (setText -> setMovementMethod -> setText) round for ever.
     */
    @Implements(LinkMovementMethod.class)
    public static class OneLinkMovementMethod {
        private static MovementMethod instance;

        @Implementation
        protected static MovementMethod getInstance() {
            if (instance == null) instance = new LinkMovementMethod();
            return instance;
        }
    }

    @BeforeClass
    public static void server() {
        AppLauncher.startServer();
    }

    @After
    public void unpaid() {
        StandInServer.paid = false;
    }

    @Test
    public void paidOrderFromCheckoutOpensTheSuccessPage() throws Exception {
        Activity main = AppSteps.mainScreen();
        String token = AppSteps.signIn("paysuccess@example.com").token;
        UserManager.getInstance().setUserAddressId(AppSteps.addAddress(token, "paysuccess@example.com"));
        AppSteps.post("api/cart/add-goods", "goodsId=1001&num=1", token);
        Activity cart = AppSteps.tab(main, "Bag");
        cart.findViewById(R.id.include_checkout).performClick();
        Activity checkout = AppLauncher.follow(cart, 2000);

        // the cashier's frame-rate meter asks for every next frame: frames come on the clock only
        ShadowChoreographer.setPaused(true);
        checkout.findViewById(R.id.tv_place_order).performClick();
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        waitFor(() -> {
            started[0] = shadowOf(checkout).getNextStartedActivityForResult();
            return started[0] != null && started[0].intent.getComponent() != null
                    && started[0].intent.getComponent().getClassName().equals(HQPayMainActivity.class.getName());
        });
        HQPayMainActivity cashier = Robolectric.buildActivity(HQPayMainActivity.class, started[0].intent).setup().get();
        waitFor(() -> cashier.paymentAdapter != null && cashier.paymentAdapter.getItemCount() >= 2);

        // the billing stand-in is set to paid by this test alone: PayPal pays at once and the cashier ends
        StandInServer.paid = true;
        RecyclerView channels = cashier.findViewById(com.valvato.hqpay.R.id.lv_payment_method);
        waitFor(() -> channels.findViewHolderForAdapterPosition(1) != null);
        channels.findViewHolderForAdapterPosition(1).itemView.performClick();
        cashier.findViewById(com.valvato.hqpay.R.id.btn_pay_now).performClick();
        waitFor(cashier::isFinishing);
        StandInServer.paid = false;

        // checkout takes the cashier's result, asks the server for the pay status and opens the success page
        shadowOf(checkout).receiveResult(started[0].intent, shadowOf(cashier).getResultCode(), shadowOf(cashier).getResultIntent());
        Intent[] next = new Intent[1];
        waitFor(() -> {
            Intent i = shadowOf(checkout).getNextStartedActivity();
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(PayOrderSuccessActivity.class.getName())) next[0] = i;
            return next[0] != null;
        });
        JsonObject order = AppSteps.post("api/order/list", "", token).getAsJsonObject("data").getAsJsonArray("orderList").get(0).getAsJsonObject();
        // paid (the stand-in ships a paid order after a while)
        assertNotEquals(0, order.get("orderStatus").getAsInt());
        Activity success = Robolectric.buildActivity(PayOrderSuccessActivity.class, next[0]).setup().get();
        AppLauncher.settle();
        String shown = AppLauncher.shownTexts(success.getWindow().getDecorView()).toString();
        assertTrue(shown, shown.contains(order.get("orderSn").getAsString()));
        assertTrue(shown, shown.contains(success.getString(R.string.text_order_success)));
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }
}
