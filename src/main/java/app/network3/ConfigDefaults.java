package app.network3;

/**
 * Static fallbacks used by DefaultConfig: the client is always enabled and gets one fixed host
 * string, and the config argument is ignored.
 */
public final class ConfigDefaults {
    public static boolean isEnabled(ClientConfig config) {
        return true;
    }

    public static String getHost(ClientConfig config) {
        return "10.36.5.100";
    }
}
