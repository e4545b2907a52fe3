/* Stand-in for Google Play services sign-in, a sign-in service that is not rebuilt here. */
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public class GoogleSignInResult implements Result {
    private final GoogleSignInAccount account;

    public GoogleSignInResult(GoogleSignInAccount account) {
        this.account = account;
    }

    public boolean isSuccess() {
        return account != null;
    }

    public GoogleSignInAccount getSignInAccount() {
        return account;
    }

    @Override
    public Status getStatus() {
        // A null account always gives CANCELED; real results also report other failures.
        return new Status(account != null ? CommonStatusCodes.SUCCESS : CommonStatusCodes.CANCELED);
    }
}
