/*
 * One authentication session: device fingerprint, challenge, authentication with call data, then
 * release.
 */
package threeds;

import android.content.Context;

import fingerprint.FingerprintParams;

public interface AuthSession<T, E> {
    FingerprintParams createFingerprint();

    void launchChallenge(Context context, T authInfo);

    void authenticate(E callData);

    void release();
}
