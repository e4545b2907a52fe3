/*
 * Follows an order from the bag through checkout to the cashier, and back out unpaid, using the
 * app's screens and the cashier module together. Checkout's started intent is caught and built
 * into the cashier, and PayPal's page is cancelled. Backing out through the cancel dialog ends the
 * cashier. Its result is handed to checkout by hand, checkout opens the order detail, and the
 * server is asked for the order's status.
 */
package com.valvato.hqpay.ui;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ralravo.AppSteps;
import analytics.MessageEvent;
import com.ralravo.remote.model.UserManager;
import com.ralravo.view.activity.user.OrderDetailActivity;
import com.ralravo.view.dialog.CancelPayBottomDialog;
import com.valvato.app.ralravo.R;

import org.greenrobot.eventbus.EventBus;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An order placed at checkout goes to the cashier; billing answers unpaid and the app opens the unpaid order. */
@RunWith(RobolectricTestRunner.class)
public class PayFromCheckoutTest {

    @BeforeClass
    public static void server() {
        AppLauncher.startServer();
    }

    @Test
    public void placedOrderOpensTheCashierAndLeavingItUnpaidOpensTheOrder() throws Exception {
        Activity main = AppSteps.mainScreen();
        String token = AppSteps.signIn("paycheckout@example.com").token;
        // The saved address id gives checkout an address for the order.
        UserManager.getInstance().setUserAddressId(AppSteps.addAddress(token, "paycheckout@example.com"));
        // The item goes into the cart through the API, so the Bag tab already holds it.
        AppSteps.post("api/cart/add-goods", "goodsId=1001&num=1", token);
        Activity cart = AppSteps.tab(main, "Bag");
        cart.findViewById(R.id.include_checkout).performClick();
        Activity checkout = AppLauncher.follow(cart, 2000);

        // the cashier's frame-rate meter asks for every next frame: frames come on the clock only
        ShadowChoreographer.setPaused(true);
        checkout.findViewById(R.id.tv_place_order).performClick();
        // A one-element array, so the polling lambda can store what it found.
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        waitFor(() -> {
            // Each poll removes one recorded start, and any other screen checkout started is
            // dropped until the cashier appears.
            started[0] = shadowOf(checkout).getNextStartedActivityForResult();
            return started[0] != null && started[0].intent.getComponent() != null
                    && started[0].intent.getComponent().getClassName().equals(HQPayMainActivity.class.getName());
        });
        // The first order in the list is taken as the one just placed, for its number, id and
        // amount.
        JsonObject order = AppSteps.post("api/order/list", "", token).getAsJsonObject("data").getAsJsonArray("orderList").get(0).getAsJsonObject();
        HQPayMainActivity cashier = Robolectric.buildActivity(HQPayMainActivity.class, started[0].intent).setup().get();
        waitFor(() -> cashier.paymentAdapter != null && cashier.paymentAdapter.getItemCount() >= 2);
        assertEquals(order.get("orderSn").getAsString(), ((TextView) cashier.findViewById(com.valvato.hqpay.R.id.tv_order_number)).getText().toString());
        String grandTotal = ((TextView) cashier.findViewById(com.valvato.hqpay.R.id.tv_grand_total)).getText().toString();
        // Formats the amount with two decimals and a dot, so an amount of 29.9 must appear as
        // 29.90 in the total.
        assertTrue(grandTotal, grandTotal.contains(String.format(java.util.Locale.US, "%.2f", order.get("orderAmount").getAsDouble())));

        // PayPal goes on to its page (HQPayRunActivity), which comes back unpaid; the cashier stays open
        RecyclerView channels = cashier.findViewById(com.valvato.hqpay.R.id.lv_payment_method);
        waitFor(() -> channels.findViewHolderForAdapterPosition(1) != null);
        // Position 1 is PayPal, whose pay button starts HQPayRunActivity.
        channels.findViewHolderForAdapterPosition(1).itemView.performClick();
        cashier.findViewById(com.valvato.hqpay.R.id.btn_pay_now).performClick();
        ShadowActivity.IntentForResult[] paypal = new ShadowActivity.IntentForResult[1];
        waitFor(() -> (paypal[0] = shadowOf(cashier).getNextStartedActivityForResult()) != null);
        assertEquals(HQPayRunActivity.class.getName(), paypal[0].intent.getComponent().getClassName());
        // A cancelled result is how PayPal's page coming back unpaid reaches the cashier.
        shadowOf(cashier).receiveResult(paypal[0].intent, Activity.RESULT_CANCELED, null);

        // leaving through the cancel survey: checkout hands the cancelled payment to the order page
        cashier.onBackPressed();
        // Back shows the cancel dialog under the tag "browser", and the event below is posted only
        // once the dialog is there.
        waitFor(() -> cashier.getSupportFragmentManager().findFragmentByTag("browser") instanceof CancelPayBottomDialog);
        // After this EventBus event the cashier finishes, which the next wait checks.
        EventBus.getDefault().post(new MessageEvent(36, "1"));
        waitFor(cashier::isFinishing);
        // Robolectric doesn't pass results between activities built apart, so the cashier's result
        // code and data are given to checkout by hand.
        shadowOf(checkout).receiveResult(started[0].intent, shadowOf(cashier).getResultCode(), shadowOf(cashier).getResultIntent());
        waitFor(checkout::isFinishing);
        // On that result checkout finishes and starts the order detail screen.
        assertEquals(OrderDetailActivity.class.getName(), shadowOf(checkout).getNextStartedActivity().getComponent().getClassName());
        JsonObject again = AppSteps.post("api/order/detail", "orderId=" + order.get("orderId").getAsString(), token).getAsJsonObject("data");
        // After the cashier has closed, the server still reports status 0 for the order.
        assertEquals(0, again.get("orderStatus").getAsInt());
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        // Polls until the condition holds, failing after 20 seconds. Each round runs 50 ms of
        // main-looper tasks, then sleeps 50 ms so network threads can answer.
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }
}
