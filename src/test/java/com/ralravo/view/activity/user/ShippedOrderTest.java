/*
 * Follows one order past payment: it is placed and paid through AppSteps, then the orders list is
 * driven through its first row's buttons. The row's buttons change with the order's state, so the
 * same ids lead to different actions. tv_my_orders_pay_now opens tracking, tv_orders_receiver
 * confirms receipt, and afterwards tv_my_orders_cancel reads as repurchase. After each action,
 * status reads api/order/detail to confirm the server moved the order, and ok answers the confirm
 * dialog the action raised. row settles and fetches the first item again each time, so a row
 * rebuilt after a change is the one clicked.
 */
package com.ralravo.view.activity.user;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ralravo.AppSteps;
import com.ralravo.view.activity.cart.CartActivity;
import com.valvato.app.ralravo.R;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.host.AppLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A shipped order in My orders: its tracking, confirming receipt, and buying it again into the cart. */
@RunWith(RobolectricTestRunner.class)
public class ShippedOrderTest {

    @BeforeClass
    public static void server() {
        AppLauncher.startServer();
    }

    @Test
    public void shippedOrderIsTrackedReceivedAndBoughtAgain() throws Exception {
        String token = AppSteps.signIn("shipped@example.com").token;
        JsonObject order = AppSteps.placeOrder(token, "shipped@example.com", "payCode=card");
        // paid by the test's billing switch; the stand-in ships a paid order at once
        AppSteps.payAsTest(order);
        // Status 3 is what the server must report once payment has gone through; the UI steps
        // below depend on it.
        assertEquals(3, status(order, token));

        Activity main = AppSteps.tab(AppSteps.mainScreen(), "Account");
        main.findViewById(R.id.ll_order).performClick();
        Activity orders = AppLauncher.follow(main, 3000);
        List<String> texts = AppLauncher.shownTexts(orders.getWindow().getDecorView());
        // Both the tab label with its count of one and the row's own state label must appear.
        assertTrue(texts.toString(), texts.contains("Shipped(1)") && texts.contains("Shipped"));

        RecyclerView list = AppSteps.firstList(orders.getWindow().getDecorView());
        row(list).findViewById(R.id.tv_my_orders_pay_now).performClick();
        Activity tracking = AppLauncher.follow(orders, 3000);
        assertEquals(TrackingInformationActivity.class, tracking.getClass());
        texts = AppLauncher.shownTexts(tracking.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Shipped from the warehouse") && texts.contains(tracking.getString(R.string.text_tracking_info)));
        // its title bar's back arrow closes it
        Toolbar bar = tracking.findViewById(R.id.toolbar);
        // The navigation arrow has no id of its own, so every ImageButton child of the bar is
        // clicked; any other ImageButton in the bar would be clicked too.
        for (int i = 0; i < bar.getChildCount(); i++) if (bar.getChildAt(i) instanceof ImageButton) bar.getChildAt(i).performClick();
        assertTrue(tracking.isFinishing());

        row(list).findViewById(R.id.tv_orders_receiver).performClick();
        ok();
        // Confirming receipt must move the server's status from 3 to 4.
        assertEquals(4, status(order, token));

        View again = row(list).findViewById(R.id.tv_my_orders_cancel);
        // After receipt the same button must read as repurchase, which is what makes the click
        // below add the goods to the cart.
        assertEquals(orders.getString(R.string.text_repurchase), ((android.widget.TextView) again).getText().toString());
        again.performClick();
        ok();
        // A count of exactly one shows the repurchase put one item into this user's cart.
        assertEquals(1, AppSteps.post("api/cart/get-count", "", token).get("data").getAsInt());
        // follow collects the cart screen the repurchase opens once its dialog is confirmed.
        assertEquals(CartActivity.class, AppLauncher.follow(orders, 2000).getClass());
    }

    private static View row(RecyclerView list) {
        AppLauncher.settle();
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    private static void ok() {
        AppLauncher.settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppLauncher.settle();
    }

    private static int status(JsonObject order, String token) throws Exception {
        return AppSteps.post("api/order/detail", "orderId=" + order.get("orderId").getAsString(), token)
                .getAsJsonObject("data").get("orderStatus").getAsInt();
    }
}
