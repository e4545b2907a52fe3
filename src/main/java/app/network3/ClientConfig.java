package app.network3;

/**
 * Supplies the host, enabled flag and app name. HttpClient forwards these to its logging
 * interceptor and uses the app name as its log tag.
 */
public interface ClientConfig {
    String getHost();

    boolean isEnabled();

    String getAppName();
}
