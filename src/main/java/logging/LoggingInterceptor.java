/*
 * Logs an OkHttp exchange through AppLogger without changing it. intercept first asks the
 * HttpConfig whether to log. If so, it writes the method and url, times chain.proceed, then writes
 * the status, url and milliseconds, or logs the failure before rethrowing it. HttpConfig's
 * defaults enable logging, so a config that overrides nothing still logs.
 */
package logging;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import androidx.annotation.NonNull;

import app.logging.AppLogger;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request and its answer (method, url, status, time) while its config is enabled and in
 * debug; the exchange itself goes on unchanged.
 */
public class LoggingInterceptor implements Interceptor {

    /** What the interceptor knows of the client it logs for; each caller fills the parts it has. */
    public interface HttpConfig {
        default boolean isEnabled() {
            return true;
        }

        default boolean isDebug() {
            // HttpConfigDefaults answers true here, and empty strings for the app id and default
            // value.
            return HttpConfigDefaults.isDebug(this);
        }

        default String getAppName() {
            return "";
        }

        default String getSdkName() {
            return "";
        }

        default String getClientName() {
            return "";
        }

        default String getAppId() {
            return HttpConfigDefaults.getAppId(this);
        }

        default String getVersion() {
            return "";
        }

        default String getHost() {
            return "";
        }

        default String getProxy() {
            return null;
        }

        default String getDefaultValue() {
            return HttpConfigDefaults.getDefaultValue(this);
        }
    }

    private final HttpConfig config;

    public LoggingInterceptor(HttpConfig config) {
        this.config = config;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        // A null config, or one that is disabled or not in debug, passes the request straight
        // through with nothing logged.
        if (config == null || !config.isEnabled() || !config.isDebug()) {
            return chain.proceed(request);
        }
        // With the default empty name and version, the tag is a single space.
        String tag = config.getAppName() + " " + config.getVersion();
        AppLogger.debug(tag + " --> " + request.method() + " " + request.url());
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            AppLogger.debug(tag + " <-- HTTP FAILED: " + e);
            // The failure is logged and rethrown unchanged, so the caller still sees it.
            throw e;
        }
        // Truncated to whole milliseconds, so 1,900,000 ns logs as 1ms.
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        AppLogger.debug(tag + " <-- " + response.code() + " " + request.url() + " (" + tookMs + "ms)");
        return response;
    }
}
