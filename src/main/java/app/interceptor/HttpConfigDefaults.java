package app.interceptor;

/** The defaults of LoggingInterceptor.HttpConfig: logging on, no app id. */
public class HttpConfigDefaults {
    public static boolean isDebug(LoggingInterceptor.HttpConfig config) {
        return true;
    }

    public static String getAppId(LoggingInterceptor.HttpConfig config) {
        return "";
    }
}
