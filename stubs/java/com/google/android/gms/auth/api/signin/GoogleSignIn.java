/*
 * Stand-in for Google Play services sign-in, a sign-in service that is not rebuilt here.
 * The sign-in screen answers with the account set by setAccountForSignIn (a test chooses it); with
 * none set, sign-in is cancelled.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

public final class GoogleSignIn {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    private static GoogleSignInAccount accountForSignIn;
    private static GoogleSignInAccount lastSignedIn;

    private GoogleSignIn() {
    }

    public static void setAccountForSignIn(GoogleSignInAccount account) {
        accountForSignIn = account;
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastSignedIn;
    }

    static Intent signInIntent() {
        return new Intent(ACTION_SIGN_IN);
    }

    static GoogleSignInResult resultFromIntent(Intent data) {
        lastSignedIn = accountForSignIn;
        return new GoogleSignInResult(accountForSignIn);
    }

    static void signOut() {
        lastSignedIn = null;
    }
}
