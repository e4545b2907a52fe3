/*
 * Places an unpaid card order for a new user and opens the payment-failed page for it directly by
 * intent. It then checks the page's two exits. Retry must end in the cashier showing that order's
 * number. The toolbar's back must open my orders and close the page. Each wait moves the main
 * looper and also sleeps in 50 ms steps, for up to 20 s, so that both posted main-thread work and
 * other threads can progress.
 */
package com.ralravo.view.activity.cart;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.JsonObject;
import com.ralravo.AppSteps;
import com.ralravo.view.activity.user.MyOrdersActivity;
import com.valvato.app.ralravo.R;
import com.valvato.hqpay.ui.HQPayMainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.concurrent.Callable;

import stubs.host.AppLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The payment-failed page of an unpaid order. Its only starters (the old web pay screens'
 * BasePayActivity.openFailPage) are out of the build, so it opens with the intent they send.
 */
@RunWith(RobolectricTestRunner.class)
public class PayOrderFailTest {

    @BeforeClass
    public static void server() {
        AppLauncher.startServer();
    }

    @Test
    public void retryPaysTheOrderOnTheCashierAndBackOpensMyOrders() throws Exception {
        Activity main = AppSteps.mainScreen();
        String token = AppSteps.signIn("payfail@example.com").token;
        JsonObject order = AppSteps.placeOrder(token, "payfail@example.com", "payCode=card");

        main.startActivity(new Intent(main, PayOrderFailActivity.class)
                .putExtra(PayOrderFailActivity.ORDER_ID_EXTRA, order.get("orderId").getAsString()));
        Activity fail = AppLauncher.follow(main, 1500);
        assertEquals(PayOrderFailActivity.class, fail.getClass());
        Toolbar toolbar = fail.findViewById(R.id.toolbar);
        assertEquals("Payment failed", toolbar.getTitle().toString());

        // retry asks the server to pay the order again and, past the safety check, opens the cashier
        ShadowChoreographer.setPaused(true);
        fail.findViewById(R.id.btn_retry).performClick();
        // A one-slot array lets the lambda keep the last start it has seen across polls.
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        waitFor(() -> {
            // the app's earlier starts come first in the list
            ShadowActivity.IntentForResult next = shadowOf(fail).getNextStartedActivityForResult();
            // A null poll keeps the earlier find. Only a start with request code 10086 ends the
            // wait; starts with other codes are passed over.
            if (next != null) started[0] = next;
            return started[0] != null && started[0].requestCode == 10086;
        });
        assertEquals(HQPayMainActivity.class.getName(), started[0].intent.getComponent().getClassName());
        // The cashier is built by hand from the captured intent, because Robolectric does not
        // launch started activities by itself.
        HQPayMainActivity cashier = Robolectric.buildActivity(HQPayMainActivity.class, started[0].intent).setup().get();
        // Two or more payment rows means the cashier's channel list has loaded.
        waitFor(() -> cashier.paymentAdapter != null && cashier.paymentAdapter.getItemCount() >= 2);
        assertEquals(order.get("orderSn").getAsString(), ((TextView) cashier.findViewById(com.valvato.hqpay.R.id.tv_order_number)).getText().toString());

        // the toolbar's back goes to my orders, not to the screen before
        navButton(toolbar).performClick();
        Intent next = shadowOf(fail).getNextStartedActivity();
        assertEquals(MyOrdersActivity.class.getName(), next.getComponent().getClassName());
        // With a default of true, a missing extra fails this check, so a pass proves the page sent
        // false.
        assertFalse(next.getBooleanExtra("ORDER_LIST_MOD", true));
        assertTrue(fail.isFinishing());
    }

    /**
     * Returns the first ImageButton among the toolbar's direct children, and fails the test when
     * there is none.
     */
    private static View navButton(ViewGroup toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) return toolbar.getChildAt(i);
        }
        throw new AssertionError("the toolbar shows no back button");
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline is 20 s of wall-clock time; each round moves the main looper 50 ms and also
        // sleeps 50 ms, giving background threads real time.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            // The condition is checked before each round, so a condition that is already true
            // returns at once, and one still false past the deadline fails with "timed out".
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }
}
