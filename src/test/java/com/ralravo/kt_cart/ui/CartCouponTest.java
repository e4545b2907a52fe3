/*
 * Checks the coupon sheet that the coupon row of the Bag tab opens. A new user with one dress in
 * the cart opens the sheet, which should count the single coupon the server holds. The test then
 * types a code the user lacks, which must show the error and leave the sheet open. Last it types
 * the held code, which must close the sheet and lower the Bag's total. The sheet is a
 * DialogFragment found by its tag in the child fragment manager of the Bag fragment.
 */
package com.ralravo.kt_cart.ui;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ralravo.AppSteps;
import com.valvato.app.ralravo.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import stubs.host.AppLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A coupon code applied in the Bag tab's coupon row; a code the user doesn't hold is refused with its message. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class CartCouponTest {

    @BeforeClass
    public static void server() {
        AppLauncher.startServer();
    }

    @Test
    public void couponRowAppliesAHeldCodeAndRefusesAnother() throws Exception {
        Activity main = AppSteps.mainScreen();
        // The sign-in stores the user in the app's user store, so the Bag tab opened next loads
        // this user's cart.
        String token = AppSteps.signIn("coupon@example.com").token;   // signing up gives WELCOME10, 10% off
        AppSteps.post("api/cart/add-goods", "goodsId=1001&num=1", token);
        Activity cart = AppSteps.tab(main, "Bag");
        View screen = cart.getWindow().getDecorView();
        // One dress (goods 1001) at $32.99.
        assertTrue(AppLauncher.shownTexts(screen).contains("$32.99"));

        ((View) AppSteps.withText(screen, "Coupon").getParent()).performClick();
        AppLauncher.settle();
        Fragment bag = null;
        // The loop keeps the last CartFragment among the activity's fragments; with none, bag
        // stays null and the next line throws.
        for (Fragment f : ((FragmentActivity) cart).getSupportFragmentManager().getFragments()) if (f instanceof CartFragment) bag = f;
        // The sheet is looked up by its tag in the Bag fragment's own child manager, not in the
        // activity's manager.
        DialogFragment dialog = (DialogFragment) bag.getChildFragmentManager().findFragmentByTag("bottomSelectCouponDialog");
        View sheet = dialog.requireView();
        // the user's one coupon on the server is counted
        assertTrue(AppLauncher.shownTexts(sheet).toString(), AppLauncher.shownTexts(sheet).contains("Available (1)"));

        ((TextView) sheet.findViewById(R.id.et_add_coupon_code)).setText("NOSUCH");
        sheet.findViewById(R.id.tv_add_coupon_code).performClick();
        AppLauncher.settle();
        TextView error = sheet.findViewById(R.id.tv_error_tips);
        // The refusal text comes from the error view inside the sheet.
        assertEquals("This coupon code is not valid", error.getText().toString());
        // A refused code must leave the sheet added, so the user can try another.
        assertTrue(dialog.isAdded());

        ((TextView) sheet.findViewById(R.id.et_add_coupon_code)).setText("WELCOME10");
        sheet.findViewById(R.id.tv_add_coupon_code).performClick();
        AppLauncher.settle();
        // Applying a held code removes the sheet from its manager.
        assertFalse(dialog.isAdded());
        // Worked numbers: 10% of $32.99 is $3.299, shown as -$3.30, and $32.99 - $3.30 = $29.69.
        List<String> texts = AppLauncher.shownTexts(screen);
        // the saving in the coupon row, and the total less it
        assertTrue(texts.toString(), texts.contains("-$3.30") && texts.contains("$29.69"));
    }
}
