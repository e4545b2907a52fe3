/* Stand-in for Google Play services sign-in, a sign-in service that is not rebuilt here. */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();

    public static final class Builder {
        public Builder(GoogleSignInOptions options) {
        }

        public Builder requestIdToken(String serverClientId) {
            return this;
        }

        public Builder requestId() {
            return this;
        }

        public Builder requestEmail() {
            return this;
        }

        public Builder requestProfile() {
            return this;
        }

        /**
         * Unlike the real builder, the requests above are ignored; options carry nothing.
         */
        public GoogleSignInOptions build() {
            return new GoogleSignInOptions();
        }
    }
}
