/*
 * Reaches the sign-in page from the Account tab and checks its refusals one after another on the
 * same page: empty email, empty password, and a wrong password against the account made in setup.
 * It then checks, on the sign-up page, a password with no digit and an email already registered.
 * Field errors are read from TextInputLayouts, while the wrong password shows only as a toast.
 * After each server refusal the user stays signed out.
 */
package com.ralravo.kt_login.ui;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.textfield.TextInputLayout;
import com.ralravo.AppSteps;
import com.ralravo.remote.model.UserManager;
import com.ralravo.view.widget.EditTextWithDel;
import com.valvato.app.ralravo.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubs.host.AppLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Sign-in refusals, on the sign-in page the Account tab opens: empty fields, a wrong password, a weak sign-up password and a taken email, each with the code's message. */
@RunWith(RobolectricTestRunner.class)
public class SignInRefusalsTest {

    @BeforeClass
    public static void server() throws Exception {
        AppLauncher.startServer();
        AppSteps.post("api/user/register", "email=cal@example.com&password=secret123", null);
    }

    @Test
    public void emptyFieldsWrongPasswordWeakPasswordAndTakenEmailAreRefused() {
        Activity main = AppSteps.tab(AppSteps.mainScreen(), "Account");
        main.findViewById(R.id.tv_login_register).performClick();
        Activity login = AppLauncher.follow(main, 1500);
        assertEquals(LoginAndRegisterActivity.class, login.getClass());
        EditText email = login.findViewById(R.id.et_login_email);
        EditTextWithDel password = login.findViewById(R.id.etw_password_login);

        // Both fields are still empty; the email field's error is the one expected.
        tap(login.findViewById(R.id.sign_in_button));
        assertEquals("Please enter your email", ((TextInputLayout) login.findViewById(R.id.til_login_email)).getError().toString());

        email.setText("cal@example.com");
        tap(login.findViewById(R.id.sign_in_button));
        // The password error is read through the TextInputLayout that EditTextWithDel holds.
        assertEquals("Please enter your password", password.getTil_register_password().getError().toString());

        password.getEditText().setText("secret999");
        tap(login.findViewById(R.id.sign_in_button));
        AppLauncher.follow(login, 1000);
        // The texts of the toast's view are collected as a list, so the expected value is that
        // list's toString, brackets included.
        assertEquals("[Incorrect email or password]", AppLauncher.shownTexts(ShadowToast.getLatestToast().getView()).toString());
        assertFalse(UserManager.getInstance().isLogin());
        assertFalse(login.isFinishing());

        // the sign-up page: a password without a digit, and an email the server already holds
        ((ViewPager) login.findViewById(R.id.view_pager)).setCurrentItem(0);
        AppLauncher.settle();
        EditText newEmail = login.findViewById(R.id.et_register_email);
        EditTextWithDel newPassword = login.findViewById(R.id.etw_password);
        // Same email as the account from setup, so the server reports it taken.
        newEmail.setText("cal@example.com");
        // Eight letters with no digit: long enough for the 8 to 32 rule but lacking the number it
        // needs.
        newPassword.getEditText().setText("abcdefgh");
        newEmail.requestFocus();
        tap(login.findViewById(R.id.bt_register));
        AppLauncher.follow(login, 1000);
        assertEquals("Use 8 to 32 characters with letters and numbers", newPassword.getTil_register_password().getError().toString());
        // Both errors are expected from the same single submit.
        assertEquals("This email is already registered", ((TextInputLayout) login.findViewById(R.id.til_register_email)).getError().toString());
        assertFalse(UserManager.getInstance().isLogin());
    }

    /** A tap after the half second the app's buttons take to count a new click. */
    private static void tap(View button) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        button.performClick();
    }
}
