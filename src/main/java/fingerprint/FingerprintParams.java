package fingerprint;

/** The device fingerprint of a 3-D Secure 2 transaction: the data that identify sends. */
public class FingerprintParams extends ChallengeParams {
}
