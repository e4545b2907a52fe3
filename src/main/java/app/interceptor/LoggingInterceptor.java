package app.interceptor;

import java.io.IOException;

import app.logging.AppLogger;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Logs each request and its answer (app, host, method, URL, status) while its config is in debug. */
public class LoggingInterceptor implements Interceptor {

    /** What the log names; isDebug and getAppId have defaults in HttpConfigDefaults. */
    public interface HttpConfig {
        boolean isDebug();

        String getAppName();

        String getAppId();

        String getVersion();

        String getHost();

        String getProxy();
    }

    private final HttpConfig config;

    public LoggingInterceptor(HttpConfig config) {
        this.config = config;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (config == null || !config.isDebug()) {
            return chain.proceed(request);
        }
        Response response = chain.proceed(request);
        AppLogger.debug(config.getAppName() + " " + config.getVersion() + " (" + config.getHost() + ") "
                + request.method() + " " + request.url() + " -> " + response.code());
        return response;
    }
}
