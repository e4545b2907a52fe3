/*
 * Drives a card payment from a placed order through to the issuer's redirect, under Robolectric
 * with the main looper advanced by hand. The order is placed through AppSteps and handed to
 * PayResultNavigator. Robolectric only records the screens each step starts, so each one is
 * rebuilt from its recorded intent with Robolectric.buildActivity. waitFor polls between steps so
 * that network answers on other threads can land, and next picks out the intent of the expected
 * screen.
 */
package com.valvato.hqpay.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ralravo.AppSteps;
import com.ralravo.bean.order.OrderPayNeedParamsEntity;
import com.valvato.hqpay.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.Calendar;
import java.util.concurrent.Callable;

import app.pay.PayResultNavigator;
import stubs.host.AppLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A card whose issuer asks for 3-D Secure is sent to the issuer's page, which the cashier opens in its web screen. */
@RunWith(RobolectricTestRunner.class)
public class CardThreeDsTest {

    @BeforeClass
    public static void server() {
        AppLauncher.startServer();
    }

    @Test
    public void aThreeDsCardOpensTheIssuersPage() throws Exception {
        Activity main = AppSteps.mainScreen();
        String token = AppSteps.signIn("threeds@example.com").token;
        JsonObject order = AppSteps.placeOrder(token, "threeds@example.com", "payCode=card");

        // the app hands the placed order's pay URL to the cashier
        ShadowChoreographer.setPaused(true);
        // The pay parameters carry the placed order's id and number, read from the JSON that
        // placeOrder returned.
        OrderPayNeedParamsEntity params = new OrderPayNeedParamsEntity();
        params.orderId = order.get("orderId").getAsString();
        params.orderSn = order.get("orderSn").getAsString();
        PayResultNavigator.getInstance().startPay(main, order.get("redirectUrl").getAsString(), params, false);
        HQPayMainActivity cashier = Robolectric.buildActivity(HQPayMainActivity.class, next(main, HQPayMainActivity.class)).setup().get();
        // Channels arrive from the server after the cashier is created. The adapter is null until
        // then, and two or more items means the list has loaded.
        waitFor(() -> cashier.paymentAdapter != null && cashier.paymentAdapter.getItemCount() >= 2);
        RecyclerView channels = cashier.findViewById(R.id.lv_payment_method);
        // A row's view holder exists only once the RecyclerView has laid it out, so the click
        // waits for it.
        waitFor(() -> channels.findViewHolderForAdapterPosition(0) != null);
        channels.findViewHolderForAdapterPosition(0).itemView.performClick();
        cashier.findViewById(R.id.btn_pay_now).performClick();
        HQPayGCActivity form = Robolectric.buildActivity(HQPayGCActivity.class, next(cashier, HQPayGCActivity.class)).setup().get();

        // a Mastercard: its issuer here asks for 3-D Secure
        form.cardNumberInput.inputEditText.setText("5555 5555 5555 4444");
        form.cardHolderInput.inputEditText.setText("Ann Lee");
        form.expiryMonthInput.inputEditText.setText("12");
        // Next year keeps the expiry in the future whenever the test runs.
        form.expiryYearInput.inputEditText.setText(String.valueOf(Calendar.getInstance().get(Calendar.YEAR) + 1));
        form.cvcInput.inputEditText.setText("123");
        form.findViewById(R.id.credit_card_price_btn).performClick();
        Intent issuer = next(form, HQPayRunActivity.class);
        String url = issuer.getStringExtra("redirectUrl");
        // The URL is the assertion message, so a failure shows where the form redirected.
        assertTrue(url, url.contains("pay/3ds?token="));
    }

    /** The next screen of this class that the activity starts (the app's earlier starts come first). */
    private static Intent next(Activity from, Class<?> screen) throws Exception {
        // A one-element array, because the lambda can only write through an effectively final
        // holder.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // Each poll takes one recorded start off the queue, and starts of other classes are
            // dropped. This skips over the screens the activity started earlier.
            ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
            if (started != null && started.intent.getComponent() != null
                    && started.intent.getComponent().getClassName().equals(screen.getName())) {
                found[0] = started.intent;
            }
            return found[0] != null;
        });
        assertEquals(screen.getName(), found[0].getComponent().getClassName());
        return found[0];
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Gives up after 20 seconds of wall-clock time. Each round runs 50 ms of main-looper time
        // and sleeps 50 ms, so background threads progress between rounds; that makes at most
        // about 400 rounds.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }
}
