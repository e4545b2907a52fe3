package com.ralravo.kt_vm;

import android.app.Activity;
import android.content.Intent;

import com.ralravo.AppSteps;
import com.ralravo.bean.user.UserBean;
import com.ralravo.kt_login.ui.LoginAndRegisterActivity;
import com.ralravo.remote.model.UserManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.host.AppLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The token check the main screen runs when the network comes back: a session the server does not know signs the user out and opens sign-in. */
@RunWith(RobolectricTestRunner.class)
public class TokenCheckTest {

    @BeforeClass
    public static void server() {
        AppLauncher.startServer();
    }

    @Test
    public void unknownSessionIsEndedWhenTheNetworkReturns() throws Exception {
        UserBean user = AppSteps.signIn("check@example.com");
        user.token = "gone" + user.token; // a session the server never issued
        UserManager.getInstance().saveUser(user);
        Activity main = AppSteps.mainScreen();
        assertTrue(UserManager.getInstance().isLogin());

        main.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        Activity login = AppLauncher.follow(main, 1500);
        assertEquals(LoginAndRegisterActivity.class, login.getClass());
        assertFalse(UserManager.getInstance().isLogin());
    }
}
