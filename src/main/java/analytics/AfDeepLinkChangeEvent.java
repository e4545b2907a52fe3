package analytics;

/**
 * Posted (sticky) when the install attribution hands the app a deep link to open.
 */
public class AfDeepLinkChangeEvent {

    public final String deepLink;

    public AfDeepLinkChangeEvent(String deepLink) {
        this.deepLink = deepLink;
    }
}
