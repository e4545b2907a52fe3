/*
 * Runs checkout against the local server with two accounts. The first account signs in, saves an
 * address, fills the cart and opens checkout. Meanwhile a second account buys up one variant, so
 * placing the first order brings up the invalid-goods dialog, whose list, picture link and "got
 * it" button are checked. Pressing back then shows the give-up-offer dialog, and confirming it
 * ends checkout. The helpers find dialogs by tag, read a dialog's list adapter, and poll a
 * condition while advancing both looper and real time.
 */
package com.ralravo.module.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ralravo.AppSteps;
import com.ralravo.bean.cart.CartGoods;
import com.ralravo.bean.order.CreateOrderBean;
import com.ralravo.remote.model.UserManager;
import com.ralravo.view.dialog.OrderCheckoutGiveUpDiscountDialog;
import com.ralravo.view.dialog.OrderCheckoutInvalidDialog;
import com.valvato.app.ralravo.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import app.adapter4.BaseListAdapter;
import stubs.host.AppLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Checkout lists the goods that went off sale when the order is placed, and those whose offer leaving it gives up. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutGoodsDialogsTest {

    /**
     * Starts the server once for the class, before any test signs in or posts to it.
     */
    @BeforeClass
    public static void server() {
        AppLauncher.startServer();
    }

    @Test
    public void placingAnOrderListsSoldOutGoodsAndLeavingListsTheOfferGoods() throws Exception {
        Activity main = AppSteps.mainScreen();
        String token = AppSteps.signIn("dialogs@example.com").token;
        // Keeps the new address id locally, so the checkout button opens the order screen instead
        // of the address editor.
        UserManager.getInstance().setUserAddressId(AppSteps.addAddress(token, "dialogs@example.com"));
        // a dress, a second dress and a tee at the exchange offer's price (601: $5.99 over $30)
        AppSteps.post("api/cart/add-goods", "goodsId=1001&num=1", token);
        AppSteps.post("api/cart/add-goods", "goodsId=1002&num=1", token);
        AppSteps.post("api/cart/add-goods", "goodsId=1008&num=1&intervalId=601", token);
        Activity cart = AppSteps.tab(main, "Bag");
        cart.findViewById(R.id.include_checkout).performClick();
        // The cast fails unless the cart's checkout button brought up the order screen within 2000
        // ms.
        CheckOutOrderActivity checkout = (CheckOutOrderActivity) AppLauncher.follow(cart, 2000);

        // meanwhile another shopper buys all of the second dress
        String other = AppSteps.data(AppSteps.post("api/user/register", "email=other@example.com&password=secret123", null))
                .getAsJsonObject().get("token").getAsString();
        // The other account buys 15 of variant 100201 and places the order, so the first shopper's
        // copy is expected to fail when their order is placed below.
        AppSteps.post("api/cart/add-goods", "goodsId=100201&num=15", other);
        AppSteps.placeOrder(other, "other@example.com", "payCode=card");

        checkout.findViewById(R.id.tv_place_order).performClick();
        // Polls until the dialog is in the checkout fragment's child manager; it appears only
        // after the order reply is handled.
        waitFor(() -> dialog(checkout.fragment, "OrderCheckoutInvalidGoods") instanceof OrderCheckoutInvalidDialog);
        OrderCheckoutInvalidDialog invalid = (OrderCheckoutInvalidDialog) dialog(checkout.fragment, "OrderCheckoutInvalidGoods");
        // Each listed item is a FailGoodsEntity, so only the goods the server refused are expected
        // here.
        List<?> failed = listed(invalid.getView());
        assertEquals(1, failed.size());
        assertEquals("100201", ((CreateOrderBean.FailGoodsEntity) failed.get(0)).goodsId);
        List<String> shown = AppLauncher.shownTexts(invalid.getView());
        assertTrue(shown.toString(), shown.contains("Sold out") && shown.contains("x1"));
        // its picture opens its page
        invalid.getView().findViewById(R.id.iv_goods_img).performClick();
        // getNextStartedActivity gives null if nothing started; the ternary turns that into a
        // plain assertion failure instead of a NullPointerException.
        Intent opened = shadowOf(checkout).getNextStartedActivity();
        assertEquals("100201", opened == null ? null : opened.getStringExtra("GOODS_ID"));

        // "got it" checks out again without the sold-out dress; leaving then gives up the offer
        invalid.getView().findViewById(R.id.tv_get_it).performClick();
        AppLauncher.settle();
        checkout.onBackPressed();
        // Back from checkout is expected to show the give-up dialog under the same tag, this time
        // in the activity's own fragment manager.
        waitFor(() -> checkout.getSupportFragmentManager().findFragmentByTag("OrderCheckoutInvalidGoods") != null);
        OrderCheckoutGiveUpDiscountDialog giveUp = (OrderCheckoutGiveUpDiscountDialog) checkout.getSupportFragmentManager()
                .findFragmentByTag("OrderCheckoutInvalidGoods");
        List<?> offered = listed(giveUp.getView());
        assertEquals(1, offered.size());
        // Only the tee added with intervalId 601 is listed, as a CartGoods, since only it carries
        // the offer.
        assertEquals("100801", ((CartGoods) offered.get(0)).goodsId);
        giveUp.getView().findViewById(R.id.tv_confirm).performClick();
        AppLauncher.settle();
        // Confirming gives up the offer and finishes the checkout activity.
        assertTrue(checkout.isFinishing());
    }

    /**
     * Returns null when no child fragment has the tag, which the instanceof check in waitFor
     * treats as not yet shown.
     */
    private static Fragment dialog(Fragment host, String tag) {
        return host.getChildFragmentManager().findFragmentByTag(tag);
    }

    /** The goods the dialog's list holds. */
    private static List<?> listed(View dialogView) {
        RecyclerView list = dialogView.findViewById(R.id.rv_goods_list);
        // The cast to the app's BaseListAdapter serves both dialogs; the element type differs
        // between them, hence List<?>.
        return ((BaseListAdapter<?, ?>) list.getAdapter()).getData();
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // A 20 s wall-clock deadline. Each pass idles the main looper 50 ms and sleeps 50 ms of
        // real time, so both posted UI work and reply threads get to run.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            // The clock is checked only after a false result, so a condition already true never
            // fails here.
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }
}
