package com.ralravo.module.product;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralravo.AppSteps;
import com.ralravo.kt_login.ui.LoginAndRegisterActivity;
import com.valvato.app.ralravo.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.host.AppLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The product page's rule for goods out of stock: no adding to the cart, "notify me" instead, after signing in. */
@RunWith(RobolectricTestRunner.class)
public class NotifyMeTest {

    @BeforeClass
    public static void server() {
        AppLauncher.startServer();
    }

    /** Goods out of stock offer "notify me": signed out it asks to sign in; signed in, the app shows the notice taken. */
    @Test
    public void outOfStockGoodsNotifyMe() throws Exception {
        Activity detail = ProductDetailTest.openFromHome(AppSteps.mainScreen(), "$24.99");
        TextView button = detail.findViewById(R.id.tv_add_to_cart);
        assertEquals(detail.getString(R.string.text_notify_me), button.getText().toString());
        button.performClick();
        assertEquals(LoginAndRegisterActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        AppSteps.signIn("notify@example.com");
        button.performClick();
        AppLauncher.settle();
        Fragment fragment = ((ProductDetailActivity) detail).detailFragment;
        assertNotNull(fragment.getFragmentManager().findFragmentByTag("notify"));
    }
}
