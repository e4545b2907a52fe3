package com.ralravo.data.remote;

import android.app.Activity;
import android.widget.EditText;

import com.ralravo.AppSteps;
import com.ralravo.bean.user.UserBean;
import com.ralravo.kt_login.ui.LoginAndRegisterActivity;
import com.ralravo.remote.model.UserManager;
import com.valvato.app.ralravo.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.host.AppLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The envelope's session-expired code: a request with a session the server does not know answers 302; the form shows the
 * server's message (as for any failed code), and the main screen signs the user out and opens the sign-in page.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionExpiredTest {

    @BeforeClass
    public static void server() {
        AppLauncher.startServer();
    }

    @Test
    public void unknownSessionSignsOutAndOpensSignIn() throws Exception {
        UserBean user = AppSteps.signIn("stale@example.com");
        user.token = "gone" + user.token; // a session the server never issued
        UserManager.getInstance().saveUser(user);
        Activity main = AppSteps.tab(AppSteps.mainScreen(), "Account");
        main.findViewById(R.id.iv_setting).performClick();
        Activity settings = AppLauncher.follow(main, 1500);
        settings.findViewById(R.id.tv_user_change_pwd).performClick();
        Activity form = AppLauncher.follow(settings, 1500);
        ((EditText) form.findViewById(R.id.et_original_password)).setText("secret123");
        ((EditText) form.findViewById(R.id.et_new_password)).setText("newpass99");
        ((EditText) form.findViewById(R.id.et_confirm_password)).setText("newpass99");
        assertTrue(UserManager.getInstance().isLogin());

        form.findViewById(R.id.tv_submit).performClick();
        AppLauncher.settle();
        assertNotNull(AppSteps.withText(ShadowToast.getLatestToast().getView(), "Please sign in"));
        Activity login = AppLauncher.follow(main, 1500);
        assertEquals(LoginAndRegisterActivity.class, login.getClass());
        assertTrue(login.getIntent().getBooleanExtra("login_token_fail", false));
        assertFalse(UserManager.getInstance().isLogin());
    }
}
