package com.ralravo.kt_account.ui;

import android.app.Activity;
import android.widget.TextView;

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
    }
}
