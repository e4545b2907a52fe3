/*
 * Places one unpaid card order through the API, then walks the UI from the Account tab to the
 * orders list, into the first order's page, and cancels it there. The JsonObject returned by
 * placeOrder is the reference the screens are checked against. Its orderSn and orderAmount build
 * the expected texts, and its orderId queries the server after the cancel. The cancel is verified
 * twice: once by the status code from api/order/detail and once by the status line on the
 * still-open page.
 */
package com.ralravo.view.activity.user;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ralravo.AppSteps;
import com.valvato.app.ralravo.R;

import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.host.AppLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The signed-in user's orders, from the Account tab's "My orders" to an order's page, where an unpaid one is cancelled. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {

    @BeforeClass
    public static void server() {
        AppLauncher.startServer();
    }

    @Test
    public void myOrdersListsTheUsersOrderAndCancelsItOnItsPage() throws Exception {
        String token = AppSteps.signIn("orders@example.com").token;
        JsonObject order = AppSteps.placeOrder(token, "orders@example.com", "payCode=card");

        Activity main = AppSteps.tab(AppSteps.mainScreen(), "Account");
        main.findViewById(R.id.ll_order).performClick();
        Activity orders = AppLauncher.follow(main, 3000);
        assertEquals(MyOrdersActivity.class, orders.getClass());
        RecyclerView list = AppSteps.firstList(orders.getWindow().getDecorView());
        // Position 0 is clicked below only after this check that the list shows the dress and the
        // unpaid label.
        assertTrue(AppLauncher.shownTexts(list).toString(), AppLauncher.shownTexts(list).containsAll(Arrays.asList("Floral Maxi Dress", "Unpaid")));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity detail = AppLauncher.follow(orders, 3000);
        assertEquals(OrderDetailActivity.class, detail.getClass());
        List<String> texts = AppLauncher.shownTexts(detail.getWindow().getDecorView());
        // The order number line must carry the exact orderSn the server returned when the order
        // was placed.
        assertTrue(texts.toString(), texts.contains("Order number: " + order.get("orderSn").getAsString()));
        // the page shows the order's goods and the total that the server gives
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Floral Maxi Dress", "$" + order.get("orderAmount").getAsString())));

        detail.findViewById(R.id.tv_order_cancel).performClick();
        AppLauncher.settle();
        // The status is read back from the server, not from the page, so the check proves the
        // cancel reached the backend; 11 is the value the server must report afterwards.
        JsonObject again = AppSteps.post("api/order/detail", "orderId=" + order.get("orderId").getAsString(), token).getAsJsonObject("data");
        assertEquals(11, again.get("orderStatus").getAsInt());
        // The page must update its status line in place, without being reopened.
        assertTrue(AppLauncher.shownTexts(detail.getWindow().getDecorView()).toString(),
                AppLauncher.shownTexts(detail.getWindow().getDecorView()).contains("Status: " + detail.getString(R.string.text_order_cancel)));
    }
}
