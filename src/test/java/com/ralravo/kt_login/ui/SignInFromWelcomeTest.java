/*
 * Registers an account with a direct JSON POST to the server, then signs in with it through the
 * welcome page's "Sign in" and the email and password form. It checks that the user manager is
 * signed in as that email and that the sign-in page finishes with RESULT_OK. It then hands that
 * result to the welcome page, which must start the main screen.
 */
package com.ralravo.kt_login.ui;

import android.app.Activity;
import android.widget.EditText;

import com.ralravo.kt_system.MainActivity;
import com.ralravo.remote.model.UserManager;
import com.ralravo.view.activity.system.WelcomeActivity;
import com.ralravo.view.widget.EditTextWithDel;
import com.valvato.app.ralravo.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubs.host.AppLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An account made on the server signs in from the welcome page's "Sign in" and the app goes on to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SignInFromWelcomeTest {

    @BeforeClass
    public static void server() throws Exception {
        AppLauncher.startServer();
        // The base URL comes from the ralravo.server system property, and the path is appended
        // without a slash, so that URL must end with one.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("ralravo.server") + "api/user/register").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write("{\"email\":\"ann@example.com\",\"password\":\"secret77\"}".getBytes(StandardCharsets.UTF_8));
        }
        // Setup fails here unless the server answers 200, so a failed registration shows up before
        // any UI step.
        assertEquals(200, c.getResponseCode());
    }

    @Test
    public void signInFromWelcome() {
        Activity welcome = AppLauncher.launch(1500);
        assertEquals(WelcomeActivity.class, welcome.getClass());
        // A fresh launch must start signed out, or the sign-in checks below would prove nothing.
        assertFalse(UserManager.getInstance().isLogin());

        welcome.findViewById(R.id.tv_sign_in).performClick();
        Activity login = AppLauncher.follow(welcome, 1500);
        assertEquals(LoginAndRegisterActivity.class, login.getClass());
        ((EditText) login.findViewById(R.id.et_login_email)).setText("ann@example.com");
        ((EditTextWithDel) login.findViewById(R.id.etw_password_login)).getEditText().setText("secret77");
        login.findViewById(R.id.sign_in_button).performClick();
        AppLauncher.settle();

        assertTrue(UserManager.getInstance().isLogin());
        assertEquals("ann@example.com", UserManager.getInstance().getUserEmail());
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // The welcome page gets the sign-in screen's result and goes on to the main screen.
        shadowOf(welcome).receiveResult(login.getIntent(), shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        assertEquals(MainActivity.class, AppLauncher.follow(welcome, 1500).getClass());
    }
}
