/*
 * Lazily builds one shared OkHttpClient with 15-second connect, read and write timeouts, an
 * in-memory cookie jar and an interceptor that routes JSON traffic through a CryptoProvider. The
 * jar files cookies under the exact host of each URL and prunes expired ones only when a request
 * loads them. The interceptor swaps a JSON request body for the provider's encrypt output and then
 * swaps a JSON or text response body for its decrypt output. Both steps pass the same request URL
 * to the provider.
 */
package network.client;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.listener.CryptoProvider;
import com.ralravo.natives.SecurityImpl;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * The one OkHttp client of the app's API stacks: keeps the server's cookies and passes JSON
 * bodies and answers through the app's crypto provider (SecurityImpl).
 */
public class OkHttpProvider {
    /**
     * volatile is needed for the double-checked locking in getClient, so another thread never sees
     * a reference to a client that is only partly built.
     */
    private static volatile OkHttpClient client;

    public static OkHttpClient getClient() {
        // The first check reads without the lock. The second check, inside the lock, stops two
        // threads that both saw null from each building a client.
        if (client == null) {
            synchronized (OkHttpProvider.class) {
                if (client == null) {
                    client = new OkHttpClient.Builder()
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(15, TimeUnit.SECONDS)
                            .writeTimeout(15, TimeUnit.SECONDS)
                            .cookieJar(new MemoryCookieJar())
                            .addInterceptor(new CryptoInterceptor(new SecurityImpl(true)))
                            .build();
                }
            }
        }
        return client;
    }

    /** Cookies by host, kept while the app runs; expired ones are dropped. */
    static class MemoryCookieJar implements CookieJar {
        /**
         * A plain HashMap, guarded because both jar methods synchronize on the jar instance.
         */
        private final Map<String, List<Cookie>> store = new HashMap<>();

        @Override
        public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            // The key is the exact host of the response URL, and loadForRequest looks up the same
            // key. So a cookie from a.example.com is only offered back to a.example.com.
            List<Cookie> kept = store.get(url.host());
            if (kept == null) {
                kept = new ArrayList<>();
                store.put(url.host(), kept);
            }
            for (Cookie cookie : cookies) {
                // An incoming cookie replaces any kept cookie with the same name and path,
                // whatever its domain. Repeated session cookies therefore do not pile up.
                for (Iterator<Cookie> it = kept.iterator(); it.hasNext(); ) {
                    Cookie old = it.next();
                    if (old.name().equals(cookie.name()) && old.path().equals(cookie.path())) {
                        it.remove();
                    }
                }
                kept.add(cookie);
            }
        }

        @Override
        public synchronized List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> result = new ArrayList<>();
            List<Cookie> kept = store.get(url.host());
            if (kept == null) return result;
            // Expiry is only checked here. An expired cookie stays stored until the next request
            // to its host.
            long now = System.currentTimeMillis();
            for (Iterator<Cookie> it = kept.iterator(); it.hasNext(); ) {
                Cookie cookie = it.next();
                if (cookie.expiresAt() < now) {
                    it.remove();
                } else if (cookie.matches(url)) {
                    result.add(cookie);
                }
            }
            return result;
        }
    }

    /**
     * JSON request bodies go through CryptoProvider.encrypt and answers through decrypt, each with
     * the request URL; whatever the provider can't process goes out and comes back as it is.
     */
    static class CryptoInterceptor implements Interceptor {
        private final CryptoProvider crypto;

        CryptoInterceptor(CryptoProvider crypto) {
            this.crypto = crypto;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // The original request's full URL string goes to the provider for both encrypt and
            // decrypt.
            String url = request.url().toString();
            RequestBody body = request.body();
            MediaType type = body == null ? null : body.contentType();
            // Only the subtype "json" counts. application/json matches, but
            // application/vnd.api+json, form bodies and multipart bodies pass through untouched.
            if (body != null && type != null && "json".equals(type.subtype())) {
                Buffer buffer = new Buffer();
                // Copies the whole body into memory so that its UTF-8 text can be handed to
                // encrypt.
                body.writeTo(buffer);
                String plain = buffer.readUtf8();
                String sent = plain;
                try {
                    sent = crypto.encrypt(url, plain);
                } catch (Exception e) {
                    sent = plain;
                }
                if (sent == null) sent = plain;
                // RequestBody.create(String, MediaType) encodes with the type's charset, or UTF-8
                // when the type names none. The HTTP method is kept.
                request = request.newBuilder().method(request.method(), RequestBody.create(sent, type)).build();
            }
            Response response = chain.proceed(request);
            ResponseBody responseBody = response.body();
            if (responseBody == null) return response;
            MediaType responseType = responseBody.contentType();
            // Decrypts when the subtype is json or the top-level type is text, for example
            // text/plain or text/html. Any other type, or a body with no type, returns the
            // response unread.
            if (responseType == null || !("json".equals(responseType.subtype()) || "text".equals(responseType.type()))) {
                return response;
            }
            // string() reads the whole body and closes it, so the response has to be rebuilt with
            // a new body below.
            String text = responseBody.string();
            String result = text;
            try {
                result = crypto.decrypt(url, text);
            } catch (Exception e) {
                result = text;
            }
            if (result == null) result = text;
            // Only the body is replaced. newBuilder copies the status, headers and the rest of the
            // response.
            return response.newBuilder().body(ResponseBody.create(result, responseType)).build();
        }
    }
}
