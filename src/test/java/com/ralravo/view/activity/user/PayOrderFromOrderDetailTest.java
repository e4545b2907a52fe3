package com.ralravo.view.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralravo.AppSteps;
import com.ralravo.bean.user.UserBean;
import com.ralravo.remote.model.UserManager;
import com.ralravo.view.dialog.CancelPayBottomDialog;
import com.valvato.app.ralravo.R;
import com.valvato.hqpay.ui.HQPayMainActivity;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;

import analytics.MessageEvent;
import payment.AppConfig2;
import stubs.host.AppLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A signed-in user pays an unpaid order from its detail page on the cashier; billing answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PayOrderFromOrderDetailTest {

    @BeforeClass
    public static void server() {
        AppLauncher.startServer();
    }

    @Test
    public void payNowGoesThroughTheCashierAndTheOrderStaysUnpaid() throws Exception {
        Activity start = AppLauncher.launch(1500);
        // the user signs up on the stand-in server and the app's user store keeps the session
        JsonObject user = JsonParser.parseString(AppSteps.post("api/user/register", "email=pay@example.com&password=secret1", null)
                .get("data").getAsString()).getAsJsonObject();
        UserManager.getInstance().saveUser(new Gson().fromJson(user, UserBean.class));
        String token = UserManager.getInstance().getUserToken();
        JsonObject order = AppSteps.placeOrder(token, "pay@example.com", "payCode=card");
        String orderSn = order.get("orderSn").getAsString();

        // the main screen is not reached here: the order page opens by the app's own entry
        OrderDetailActivity.launch(start, order.get("orderId").getAsString(), orderSn, true, false);
        Activity detail = AppLauncher.follow(start, 1500);
        assertEquals(OrderDetailActivity.class, detail.getClass());
        assertTrue(AppLauncher.shownTexts(detail.getWindow().getDecorView()).contains("Status: Unpaid"));

        // the cashier's frame-rate meter asks for every next frame: frames come on the clock only
        ShadowChoreographer.setPaused(true);
        detail.findViewById(R.id.tv_place_order).performClick();
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        waitFor(() -> {
            started[0] = shadowOf(detail).getNextStartedActivityForResult();
            return started[0] != null && started[0].requestCode == 10086;
        });
        assertEquals(10086, started[0].requestCode);
        HQPayMainActivity cashier = Robolectric.buildActivity(HQPayMainActivity.class, started[0].intent).setup().get();
        waitFor(() -> cashier.paymentAdapter != null && cashier.paymentAdapter.getItemCount() >= 2);
        assertEquals(orderSn, ((TextView) cashier.findViewById(com.valvato.hqpay.R.id.tv_order_number)).getText().toString());

        // PayPal goes on to its page (HQPayRunActivity), which comes back unpaid; the cashier stays open
        RecyclerView channels = cashier.findViewById(com.valvato.hqpay.R.id.lv_payment_method);
        waitFor(() -> channels.findViewHolderForAdapterPosition(1) != null);
        channels.findViewHolderForAdapterPosition(1).itemView.performClick();
        cashier.findViewById(com.valvato.hqpay.R.id.btn_pay_now).performClick();
        ShadowActivity.IntentForResult[] paypal = new ShadowActivity.IntentForResult[1];
        waitFor(() -> (paypal[0] = shadowOf(cashier).getNextStartedActivityForResult()) != null);
        assertEquals(com.valvato.hqpay.ui.HQPayRunActivity.class.getName(), paypal[0].intent.getComponent().getClassName());
        shadowOf(cashier).receiveResult(paypal[0].intent, Activity.RESULT_CANCELED, null);
        assertFalse(cashier.isFinishing());

        // leaving the cashier opens the app's cancel survey; its page answers "leave" through the
        // JS bridge's event (no page runs here), and the order page takes the cancelled result
        cashier.onBackPressed();
        waitFor(() -> cashier.getSupportFragmentManager().findFragmentByTag("browser") instanceof CancelPayBottomDialog);
        EventBus.getDefault().post(new MessageEvent(36, "1"));
        waitFor(cashier::isFinishing);
        assertEquals(-1, AppConfig2.getInstance().payResultCode);
        shadowOf(detail).receiveResult(started[0].intent, shadowOf(cashier).getResultCode(), shadowOf(cashier).getResultIntent());
        AppLauncher.settle();
        assertFalse(detail.isFinishing());
        JsonObject again = AppSteps.post("api/order/detail", "orderId=" + order.get("orderId").getAsString(), token).getAsJsonObject("data");
        assertEquals(0, again.get("orderStatus").getAsInt());
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }
}
