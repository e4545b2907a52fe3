/*
 * Signs in and opens the $32.99 dress from Home using the ProductDetailTest helpers. It picks the
 * second colour chip and the L size in the detail list's variant row, adds the item to the cart,
 * and checks the server's cart through AppSteps posts.
 */
package com.ralravo.module.product;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.ralravo.AppSteps;
import com.ralravo.bean.user.UserBean;
import com.valvato.app.ralravo.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.host.AppLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A colour and size chosen on the detail page are the variant that goes into the server's cart. */
@RunWith(RobolectricTestRunner.class)
public class AddToCartTest {

    @BeforeClass
    public static void server() {
        AppLauncher.startServer();
    }

    @Test
    public void chosenColourAndSizeGoIntoCart() throws Exception {
        Activity main = AppSteps.mainScreen();
        UserBean user = AppSteps.signIn("add-cart@example.com");
        Activity detail = ProductDetailTest.openFromHome(main, "$32.99");

        View skus = ProductDetailTest.row(detail, R.id.sku_layout);
        // Climbs three parents from the "Color:Red" label to the block whose child 1 is the chip
        // list; chip 1 is the second colour, which the assertion below expects to be Blue.
        ViewGroup colours = (ViewGroup) ((ViewGroup) AppSteps.withText(skus, "Color:Red").getParent().getParent().getParent()).getChildAt(1);
        colours.getChildAt(1).performClick();
        AppLauncher.settle();
        // Fetched again after the click, since settling can rebind the row and leave the earlier
        // view detached.
        skus = ProductDetailTest.row(detail, R.id.sku_layout);
        AppSteps.withText(skus, "L").performClick();
        AppLauncher.settle();
        List<String> texts = ProductDetailTest.rowTexts(detail);
        assertTrue(texts.toString(), texts.containsAll(List.of("Color:Blue", "Size:L")));

        detail.findViewById(R.id.tv_add_to_cart).performClick();
        AppLauncher.settle();
        String cart = AppSteps.data(AppSteps.post("api/cart/list", "", user.token)).toString();
        // 100107 is the variant id the server is expected to hold for Blue L; a count of 1 shows a
        // single line was added.
        assertTrue(cart, cart.contains("100107"));
        assertEquals(1, AppSteps.post("api/cart/get-count", "", user.token).get("data").getAsInt());
    }
}
