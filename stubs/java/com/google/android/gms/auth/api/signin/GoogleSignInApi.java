/* Stand-in for Google Play services sign-in, a sign-in service that is not rebuilt here. */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public class GoogleSignInApi {
    public Intent getSignInIntent(GoogleApiClient client) {
        return GoogleSignIn.signInIntent();
    }

    /**
     * Ignores the intent; the result holds the account set by setAccountForSignIn.
     */
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        return GoogleSignIn.resultFromIntent(data);
    }

    public PendingResult<Status> signOut(GoogleApiClient client) {
        GoogleSignIn.signOut();
        return new PendingResult<>(new Status(CommonStatusCodes.SUCCESS));
    }
}
