/*
 * Builds a priced checkout from server calls, then changes its extras one at a time and checks the
 * total after each step. An address and one goods 1001 are posted with the user's token, and the
 * Bag tab's checkout opens CheckOutOrderActivity. The coupon sheet, shipping list, insurance
 * switch, gift-card payment and tax id field are then driven in turn. The shipping screen's result
 * is handed back by hand through receiveResult. waitFor polls a condition while idling the main
 * looper, for steps whose effect arrives asynchronously.
 */
package com.ralravo.module.order;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;
import com.ralravo.AppSteps;
import com.ralravo.remote.model.UserManager;
import com.ralravo.view.activity.cart.SelectedShippingActivity;
import com.valvato.app.ralravo.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import stubs.host.AppLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Checkout's extras: a coupon, another shipping method, insurance off, the gift card and the tax id Brazil asks for. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class CheckOutExtrasTest {

    @BeforeClass
    public static void server() {
        AppLauncher.startServer();
    }

    @Test
    public void couponShippingInsuranceGiftCardAndTaxIdFollowTheStandInsTotals() throws Exception {
        Activity main = AppSteps.mainScreen();
        String token = AppSteps.signIn("extras@example.com").token;
        // The address fields are form-encoded; the response's defaultAddressId is stored as the
        // user's address id so checkout uses this address.
        JsonObject saved = AppSteps.post("api/address/edit", "firstName=Ana&lastName=Silva&addressLine1=1+Rua+A&city=Sao+Paulo&tel=5551234"
                + "&country=30&province=Sao+Paulo&zipCode=01000000&email=extras@example.com", token).getAsJsonObject("data");
        UserManager.getInstance().setUserAddressId(saved.get("defaultAddressId").getAsString());
        AppSteps.post("api/cart/add-goods", "goodsId=1001&num=1", token);
        Activity cart = AppSteps.tab(main, "Bag");
        cart.findViewById(R.id.include_checkout).performClick();
        CheckOutOrderActivity checkout = (CheckOutOrderActivity) AppLauncher.follow(cart, 2000);
        View screen = checkout.getWindow().getDecorView();
        // $39.97 is the starting total the test expects for one goods 1001 before any extra
        // changes.
        assertTrue(AppLauncher.shownTexts(screen).contains("$39.97"));

        // a code the user doesn't hold is refused in the coupon sheet; the welcome coupon takes 10% off
        checkout.findViewById(R.id.rl_coupon).performClick();
        AppLauncher.settle();
        // The coupon sheet is a child fragment of checkout's fragment, found by its tag.
        DialogFragment sheet = (DialogFragment) checkout.fragment.getChildFragmentManager().findFragmentByTag("bottomSelectCouponDialog");
        ((EditText) sheet.getView().findViewById(R.id.et_add_coupon_code)).setText("NOPE99");
        sheet.getView().findViewById(R.id.tv_add_coupon_code).performClick();
        // waitFor rather than one settle: the refusal text appears only once the server has
        // answered.
        waitFor(() -> "This coupon code is not valid".equals(((TextView) sheet.getView().findViewById(R.id.tv_error_tips)).getText().toString()));
        ((EditText) sheet.getView().findViewById(R.id.et_add_coupon_code)).setText("WELCOME10");
        sheet.getView().findViewById(R.id.tv_add_coupon_code).performClick();
        waitFor(() -> AppLauncher.shownTexts(screen).contains("$36.67"));
        // 10% of $39.97 is about $3.30, and $39.97 minus $3.30 gives $36.67; both "-$3.3" and
        // "-$3.30" are accepted in case the trailing zero is dropped.
        assertTrue(AppLauncher.shownTexts(screen).toString(), AppLauncher.shownTexts(screen).contains("-$3.3") || AppLauncher.shownTexts(screen).contains("-$3.30"));

        // express shipping from the stand-in's methods
        checkout.findViewById(R.id.rl_select_shipping).performClick();
        Activity shipping = AppLauncher.follow(checkout, 1500);
        assertEquals(SelectedShippingActivity.class, shipping.getClass());
        View row = AppSteps.withText(shipping.getWindow().getDecorView(), "Express Shipping (3-5 business days)");
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        // row has been climbed from the label up to the RecyclerView's direct child, the view that
        // takes the click.
        row.performClick();
        AppLauncher.settle();
        // Choosing a method finishes the shipping screen with a result.
        assertTrue(shipping.isFinishing());
        // The result is passed to checkout explicitly, with the shipping screen's own result code
        // and intent.
        shadowOf(checkout).receiveResult(shipping.getIntent(), shadowOf(shipping).getResultCode(), shadowOf(shipping).getResultIntent());
        AppLauncher.settle();
        List<String> texts = AppLauncher.shownTexts(screen);
        // Express adds $10.00: $36.67 becomes $46.67.
        assertTrue(texts.toString(), texts.contains("Express Shipping") && texts.contains("$46.67"));

        // insurance off
        ((SwitchCompat) checkout.findViewById(R.id.sw_use_shipping_insurance)).setChecked(false);
        AppLauncher.settle();
        // Insurance off takes $1.99 away: $46.67 becomes $44.68.
        assertTrue(AppLauncher.shownTexts(screen).toString(), AppLauncher.shownTexts(screen).contains("$44.68"));

        // the $10 gift card can't pay $44.68: the order can't be placed with it
        checkout.findViewById(R.id.rb_payment_gift).performClick();
        AppLauncher.settle();
        // With the $10 card short of $44.68, place order is disabled and the gift description
        // shows; switching back to online payment must enable it again.
        assertFalse(checkout.findViewById(R.id.tv_place_order).isEnabled());
        assertTrue(checkout.findViewById(R.id.tv_gift_desc).isShown());
        checkout.findViewById(R.id.csl_payment_online).performClick();
        AppLauncher.settle();
        assertTrue(checkout.findViewById(R.id.tv_place_order).isEnabled());

        // Brazil asks for the receiver's tax id: a short one is refused, a good one clears the error
        EditText taxId = checkout.findViewById(R.id.et_pcc_code);
        assertTrue(taxId.isShown());
        // Focus is given and then taken away, and the error is awaited only after focus has left
        // the field.
        taxId.requestFocus();
        taxId.setText("12");
        taxId.clearFocus();
        waitFor(() -> checkout.findViewById(R.id.tv_pcc_err).isShown());
        assertEquals("Please check the tax id", ((TextView) checkout.findViewById(R.id.tv_pcc_err)).getText().toString());
        // The field is looked up again before the second entry instead of reusing taxId.
        EditText again = checkout.findViewById(R.id.et_pcc_code);
        again.requestFocus();
        // Eleven digits must pass where two were refused.
        again.setText("12345678901");
        again.clearFocus();
        waitFor(() -> !checkout.findViewById(R.id.tv_pcc_err).isShown());

        // the order the stand-in creates holds the same extras
        checkout.findViewById(R.id.tv_place_order).performClick();
        // Polls the order list until exactly one order exists; its amount must then equal the last
        // on-screen total, $44.68, within 0.001.
        waitFor(() -> AppSteps.post("api/order/list", "", token).getAsJsonObject("data").getAsJsonArray("orderList").size() == 1);
        JsonObject order = AppSteps.post("api/order/list", "", token).getAsJsonObject("data").getAsJsonArray("orderList").get(0).getAsJsonObject();
        assertEquals(44.68, order.get("orderAmount").getAsDouble(), 0.001);
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // 20 s deadline; each round idles the main looper 50 ms and also sleeps 50 ms of real
        // time, so both main-thread posts and background work can move on.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            // Once the deadline passes, this assertion ends the wait with "timed out".
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }
}
