/*
 * Signs in with Google as an account new to the server. The test checks that the app ends up
 * signed in with that account's email and nickname, and that the sign-in page finishes with
 * RESULT_OK. The account is set on GoogleSignIn before launch, and the test itself answers the
 * request the sign-in page starts for a result.
 */
package com.ralravo.kt_login.ui;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.ralravo.remote.model.UserManager;
import com.valvato.app.ralravo.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.host.AppLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** "Google" on the sign-in page; the sign-in stand-in answers with an account new to the server, which signs up and in with it. */
@RunWith(RobolectricTestRunner.class)
public class GoogleSignInTest {

    @BeforeClass
    public static void server() {
        AppLauncher.startServer();
    }

    @Test
    public void signInWithGoogle() {
        GoogleSignIn.setAccountForSignIn(new GoogleSignInAccount("g-100", "eve@example.com", "Eve", null));
        Activity welcome = AppLauncher.launch(1500);
        welcome.findViewById(R.id.tv_sign_in).performClick();
        Activity login = AppLauncher.follow(welcome, 1500);
        login.findViewById(R.id.ln_google_login).performClick();
        AppLauncher.settle();

        // the sign-in service's screen hands its answer back to the sign-in page
        Intent signIn = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(GoogleSignIn.ACTION_SIGN_IN, signIn.getAction());
        // The answer is RESULT_OK with an empty intent; the email and nickname checked below are
        // those of the account set at the start.
        shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, new Intent());
        AppLauncher.follow(login, 1500);

        assertTrue(UserManager.getInstance().isLogin());
        assertEquals("eve@example.com", UserManager.getInstance().getUserEmail());
        assertEquals("Eve", UserManager.getInstance().getUserNickName());
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }
}
