/*
 * Signs in with Facebook as an email that setup has already registered, and walks the bind page. A
 * wrong password leaves the page open with an error, and the right one finishes it. The bind
 * page's result is then handed back to the sign-in page by hand, after which the user manager
 * holds the bound account and the sign-in page closes. Each confirm goes through tap so that the
 * second click in a row still counts.
 */
package com.ralravo.kt_login.ui;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.ralravo.AppSteps;
import com.ralravo.remote.model.UserManager;
import com.valvato.app.ralravo.R;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubs.host.AppLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * "Facebook" with an email the server already holds: the server asks for that account's password on the
 * bind page (a wrong one is refused there), then the Facebook sign-in takes the bound account.
 */
@RunWith(RobolectricTestRunner.class)
public class FacebookBindEmailTest {

    @BeforeClass
    public static void server() throws Exception {
        AppLauncher.startServer();
        // Registered before the test so that the Facebook email matches an account the server
        // holds.
        AppSteps.post("api/user/register", "email=fay@example.com&password=secret123", null);
    }

    @Test
    public void facebookSignInBindsTheExistingAccount() throws Exception {
        // The token's JSON carries the email that the bind page is expected to show.
        LoginManager.setAccountForSignIn(new AccessToken("fb-token-7", "fb-7",
                new JSONObject().put("email", "fay@example.com").put("name", "Fay")));
        Activity welcome = AppLauncher.launch(1500);
        welcome.findViewById(R.id.tv_sign_in).performClick();
        Activity login = AppLauncher.follow(welcome, 1500);
        login.findViewById(R.id.ln_facebook_login).performClick();
        Activity bind = AppLauncher.follow(login, 1500);
        assertEquals(ThirdLoginBindEmailActivity.class, bind.getClass());
        assertEquals("fay@example.com", ((TextView) bind.findViewById(R.id.tv_email)).getText().toString());

        EditText password = bind.findViewById(R.id.et_pwd);
        password.setText("secret999");
        tap(bind.findViewById(R.id.btn_confirm));
        // The returned activity is not used; the call lets the confirm request and its answer run
        // before the error is read.
        AppLauncher.follow(bind, 1000);
        assertEquals("Incorrect email or password", ((TextView) bind.findViewById(R.id.tv_error)).getText().toString());
        assertFalse(bind.isFinishing());

        password.setText("secret123");
        tap(bind.findViewById(R.id.btn_confirm));
        AppLauncher.follow(bind, 1000);
        assertTrue(bind.isFinishing());
        // Robolectric does not pass results between activities by itself, so the bind page's
        // result code and intent go to login through receiveResult.
        shadowOf(login).receiveResult(bind.getIntent(), shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());
        AppLauncher.follow(login, 1500);

        assertTrue(UserManager.getInstance().isLogin());
        assertEquals("fay@example.com", UserManager.getInstance().getUserEmail());
        assertTrue(login.isFinishing());
    }

    /** A tap after the half second the app's buttons take to count a new click. */
    private static void tap(View button) {
        // Idling 600 ms moves the main looper's clock past that window before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        button.performClick();
    }
}
