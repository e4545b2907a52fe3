package com.ralravo.kt_account.ui;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralravo.AppSteps;
import com.ralravo.bean.user.UserBean;
import com.ralravo.kt_system.dialog.UserCouponsPopupDialog;
import com.valvato.app.ralravo.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubs.host.AppLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The Account tab shows the signed-in user's name and counts from the server. */
@RunWith(RobolectricTestRunner.class)
public class AccountCentreTest {

    @BeforeClass
    public static void server() {
        AppLauncher.startServer();
    }

    @Test
    public void accountTabShowsTheSignedInUser() throws Exception {
        UserBean user = AppSteps.signIn("ann@example.com");
        // the name changes on the server after the sign-in: the tab shows the server's answer
        AppSteps.post("api/user/edit-profile", "token=" + user.token + "&account[]=Annie", null);
        Activity main = AppSteps.tab(AppSteps.mainScreen(), "Account");
        List<String> texts = AppLauncher.shownTexts(main.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Hi, Annie"));
        assertEquals("1", ((TextView) main.findViewById(R.id.tv_coupon_num)).getText().toString());
        assertEquals("0", ((TextView) main.findViewById(R.id.tv_order_num)).getText().toString());

        // the main screen's pop-up of the user's coupon keeps it when the screen turns and the pop-up is rebuilt
        main.recreate();
        AppLauncher.settle();
        int popups = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            RecyclerView coupons = d.isShowing() ? d.findViewById(R.id.rv_coupons) : null;
            if (coupons == null) continue;
            popups++;
            assertEquals(1, coupons.getAdapter().getItemCount());
            // in the style of the server's scene for a pop-up outside a payment
            assertEquals(3, ((UserCouponsPopupDialog.PopCouponsAdapter) coupons.getAdapter()).getCouponType());
        }
        assertTrue(popups > 0);
    }
}
