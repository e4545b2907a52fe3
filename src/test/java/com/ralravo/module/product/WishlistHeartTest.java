/*
 * Opens the $32.99 dress and clicks the heart signed out, expecting the sign-in screen to be
 * started. After signing in it clicks twice more. Each time it checks both the heart's selected
 * state and, through the wish-list post, whether goods 1001 is on the server's list.
 */
package com.ralravo.module.product;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ralravo.AppSteps;
import com.ralravo.bean.user.UserBean;
import com.ralravo.kt_login.ui.LoginAndRegisterActivity;
import com.valvato.app.ralravo.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.host.AppLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The detail page's wishlist heart asks a signed-out user to sign in; signed in, it adds the goods to the wishlist and takes it off again. */
@RunWith(RobolectricTestRunner.class)
public class WishlistHeartTest {

    @BeforeClass
    public static void server() {
        AppLauncher.startServer();
    }

    @Test
    public void heartAsksToSignInThenAddsAndRemoves() throws Exception {
        Activity detail = ProductDetailTest.openFromHome(AppSteps.mainScreen(), "$32.99");
        View heart = detail.findViewById(R.id.ln_add_wish);
        heart.performClick();
        // A signed-out click only starts the sign-in screen and changes nothing on the server.
        Intent login = shadowOf(detail).getNextStartedActivity();
        assertEquals(LoginAndRegisterActivity.class.getName(), login.getComponent().getClassName());

        UserBean user = AppSteps.signIn("wish-detail@example.com");
        // The 600 ms real-time pauses keep successive heart clicks more than half a second apart.
        Thread.sleep(600);
        heart.performClick();
        AppLauncher.settle();
        // img_wish is selected once the goods are wished, and the server's list must then hold a
        // "goodsId":"1001" entry.
        assertTrue(detail.findViewById(R.id.img_wish).isSelected());
        assertTrue(AppSteps.data(AppSteps.post("api/user/wish-list", "", user.token)).toString().contains("\"goodsId\":\"1001\""));

        Thread.sleep(600);
        heart.performClick();
        AppLauncher.settle();
        // The second signed-in click removes the goods again: heart unselected and entry gone from
        // the server.
        assertFalse(detail.findViewById(R.id.img_wish).isSelected());
        assertFalse(AppSteps.data(AppSteps.post("api/user/wish-list", "", user.token)).toString().contains("\"goodsId\":\"1001\""));
    }
}
