package fingerprint;

/** The 3-D Secure 2 device data that adyen/identify sends. */
public class ChallengeParams {
    public String sdkEncData;
    public String sdkTransId;
    public String sdkAppId;
    public String sdkReferenceNumber;
    public String sdkEphemPubKey;
}
