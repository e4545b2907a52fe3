/*
 * Signs in, reaches ChangePwdActivity through the Account tab's settings, and submits the form
 * twice. A wrong current password leaves the form open and the user signed in. The account's real
 * password finishes the form, signs the user out and opens the sign-in screen, where the new
 * password then signs in.
 */
package com.ralravo.view.activity.user;

import android.app.Activity;
import android.widget.EditText;

import com.ralravo.AppSteps;
import com.ralravo.kt_login.ui.LoginAndRegisterActivity;
import com.ralravo.remote.model.UserManager;
import com.ralravo.view.widget.EditTextWithDel;
import com.valvato.app.ralravo.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import stubs.host.AppLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The settings' change-password form refuses a wrong current password, takes the right one, and the new one signs in. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

    @BeforeClass
    public static void server() {
        AppLauncher.startServer();
    }

    @Test
    public void wrongCurrentPasswordIsRefusedAndTheNewOneSignsIn() throws Exception {
        AppSteps.signIn("pat@example.com");
        Activity main = AppSteps.tab(AppSteps.mainScreen(), "Account");
        main.findViewById(R.id.iv_setting).performClick();
        Activity settings = AppLauncher.follow(main, 1500);
        settings.findViewById(R.id.tv_user_change_pwd).performClick();
        Activity form = AppLauncher.follow(settings, 1500);
        assertEquals(ChangePwdActivity.class, form.getClass());

        ((EditText) form.findViewById(R.id.et_original_password)).setText("wrongpass");
        ((EditText) form.findViewById(R.id.et_new_password)).setText("newpass99");
        ((EditText) form.findViewById(R.id.et_confirm_password)).setText("newpass99");
        form.findViewById(R.id.tv_submit).performClick();
        AppLauncher.settle();
        // The form stays open and the session is kept after the refusal.
        assertFalse(form.isFinishing());
        assertTrue(UserManager.getInstance().isLogin());

        // Moves the clock forward two seconds so the second submit is not dropped as too close to
        // the first.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        ((EditText) form.findViewById(R.id.et_original_password)).setText("secret123");
        form.findViewById(R.id.tv_submit).performClick();
        Activity login = AppLauncher.follow(form, 1500);
        assertTrue(form.isFinishing());
        // A successful change ends the session, so the user must sign in again with the new
        // password.
        assertFalse(UserManager.getInstance().isLogin());
        assertEquals(LoginAndRegisterActivity.class, login.getClass());

        ((EditText) login.findViewById(R.id.et_login_email)).setText("pat@example.com");
        ((EditTextWithDel) login.findViewById(R.id.etw_password_login)).getEditText().setText("newpass99");
        login.findViewById(R.id.sign_in_button).performClick();
        AppLauncher.settle();
        assertTrue(UserManager.getInstance().isLogin());
        assertEquals("pat@example.com", UserManager.getInstance().getUserEmail());
    }
}
