package logging;

/** The values a {@link LoggingInterceptor.HttpConfig} gives where its owner sets none. */
public final class HttpConfigDefaults {

    private HttpConfigDefaults() {
    }

    /** The interceptor is only attached for debugging, so it logs unless told otherwise. */
    public static boolean isDebug(LoggingInterceptor.HttpConfig config) {
        return true;
    }

    public static String getAppId(LoggingInterceptor.HttpConfig config) {
        return "";
    }

    public static String getDefaultValue(LoggingInterceptor.HttpConfig config) {
        return "";
    }
}
