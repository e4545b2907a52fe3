package com.im.sdk.http;

import com.google.gson.Gson;
import com.im.sdk.IMSdk;
import com.im.sdk.gson.GsonFactory;
import com.im.sdk.utils.ImUtils;
import com.im.sdk.utils.MultipartBody;
import com.im.sdk.utils.ParseUtil;
import com.im.sdk.utils.SSLSocket;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import m.a0;
import m.b0;
import m.c0;
import m.d0;
import m.f_2;
import m.g_2;
import m.u;
import m.y;

/**
 * Okhttp 封装
 *
 * */
public final class OkHttpProcess implements IHttpProcess {

    public final Gson gson;

    public final a0 client;

    public OkHttpProcess() {
        this(createClient());
    }

    private static a0 createClient() {
        a0.a builder = new a0.a();
        builder.a(new NetLoggingInterceptor(IMSdk.debug));
        // Three 15-second timeouts are set on the builder.
        builder.f(15, TimeUnit.SECONDS);
        builder.V(15, TimeUnit.SECONDS);
        builder.V(15, TimeUnit.SECONDS);
        // The trust manager is passed together with the socket factory.
        builder.Y(SSLSocket.getSocketFactory(), defaultTrustManager());
        return builder.c();
    }

    /** 系统默认的证书信任管理器 */
    private static X509TrustManager defaultTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Initialising with a null KeyStore selects the platform's default trust store.
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                // The first X509TrustManager wins. If there is none, an IllegalStateException is
                // thrown.
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No X509TrustManager available");
    }


    public OkHttpProcess(a0 client) {
        this.client = client;
        this.gson = GsonFactory.createGson();
    }


    @Override
    public void get(String url, Map<String, Object> params, IHttpCallback callback) {
        get(url, params, null, callback);
    }

    @Override
    public void get(String url, Map<String, Object> params, Map<String, String> header, final IHttpCallback callback) {
        b0.a builder = new b0.a();
        builder.k(buildUrl(url, params));
        builder.d();
        b0 request = addHeaders(builder, header);
        // The body goes to onResponse without the D() status check that getSync applies.
        client.a(request).k(new g_2() {
            @Override
            public void onFailure(f_2 call, IOException e) {
                callback.onError(e);
            }

            @Override
            public void onResponse(f_2 call, d0 response) throws IOException {
                callback.onResponse(response.a().string());
            }
        });
    }

    @Override
    public void getSync(String url, Map<String, Object> params, IHttpCallback callback) {
        getSync(url, params, null, callback);
    }

    @Override
    public void getSync(String url, Map<String, Object> params, Map<String, String> header, IHttpCallback callback) {
        b0.a builder = new b0.a();
        builder.k(buildUrl(url, params));
        builder.d();
        b0 request = addHeaders(builder, header);
        boolean isSuccess = false;
        String body = null;
        try {
            d0 response = client.a(request).g();
            // If D() fails, the F() text becomes the error message, not the body.
            isSuccess = null != response && response.D();
            if (isSuccess) {
                body = response.a().string();
            } else {
                body = response.F();
            }
        } catch (IOException e) {
            e.printStackTrace();
            callback.onError(e);
        } finally {
            if (isSuccess) {
                callback.onResponse(body);
            } else {
                callback.onError(new Exception(body));
            }
        }
    }

    @Override
    public void post(String url, String contentType, Map<String, Object> params, IHttpCallback callback) {
        post(url, contentType, params, null, callback);
    }

    @Override
    public void post(String url, String contentType, Map<String, Object> params, Map<String, String> header, final IHttpCallback callback) {
        y mediaType = buildMediaType(contentType);
        c0 body = null;
        // This is an exact string match, so only a bare form content type builds a form body.
        // Everything else, including the default "application/json", is sent as JSON.
        switch (mediaType.toString()) {
            case "application/x-www-form-urlencoded":
                body = buildFormBody(params);
                break;
            default:
                body = c0.create(mediaType, gson.toJson(params));
                break;

        }

        b0.a builder = new b0.a();
        builder.k(url);
        builder.h(body);
        b0 request = addHeaders(builder, header);
        client.a(request).k(new g_2() {
            @Override
            public void onFailure(f_2 call, IOException e) {
                callback.onError(e);
            }

            @Override
            public void onResponse(f_2 call, d0 response) throws IOException {
                callback.onResponse(response.a().string());
            }
        });
    }

    @Override
    public void post(String url, String contentType, Object params, Map<String, String> header, final IHttpCallback callback) {
        y mediaType = buildMediaType(contentType);
        c0 body = null;
        // The named cases build the same JSON body as default. Only the form type differs.
        switch (mediaType.toString()) {
            case "text/x-markdown; charset=utf-8":
                body = c0.create(mediaType, gson.toJson(params));
                break;
            case "text/plain":
                body = c0.create(mediaType, gson.toJson(params));
                break;
            case "application/json":
                body = c0.create(mediaType, gson.toJson(params));
                break;
            case "application/x-www-form-urlencoded":
                body = buildFormBody(params);
                break;
            default:
                body = c0.create(mediaType, gson.toJson(params));
                break;

        }

        b0.a builder = new b0.a();
        builder.k(url);
        builder.h(body);
        b0 request = addHeaders(builder, header);
        client.a(request).k(new g_2() {
            @Override
            public void onFailure(f_2 call, IOException e) {
                callback.onError(e);
            }

            @Override
            public void onResponse(f_2 call, d0 response) throws IOException {
                callback.onResponse(response.a().string());
            }
        });
    }

    @Override
    public void postSync(String url, String contentType, Map<String, Object> params, IHttpCallback callback) {
        postSync(url, contentType, params, null, callback);
    }

    @Override
    public void postSync(String url, String contentType, Map<String, Object> params, Map<String, String> header, IHttpCallback callback) {
        y mediaType = buildMediaType(contentType);
        c0 body = null;
        switch (mediaType.toString()) {
            case "text/x-markdown; charset=utf-8":
                body = c0.create(mediaType, gson.toJson(params));
                break;
            case "text/plain":
                body = c0.create(mediaType, gson.toJson(params));
                break;
            case "application/json":
                body = c0.create(mediaType, gson.toJson(params));
                break;
            case "application/x-www-form-urlencoded":
                body = buildFormBody(params);
                break;
            default:
                body = c0.create(mediaType, gson.toJson(params));
                break;

        }

        b0.a builder = new b0.a();
        builder.k(url);
        builder.h(body);
        b0 request = addHeaders(builder, header);
        boolean isSuccess = false;
        String body1;
        try {
            d0 response = client.a(request).g();
            isSuccess = null != response && response.D();
            if (isSuccess) {
                body1 = response.a().string();
            } else {
                body1 = response.F();
            }
        } catch (IOException e) {
            e.printStackTrace();
            callback.onError(new Exception(e.getMessage()));
            return;
        } catch (Throwable e) {
            // isSuccess is true here only if reading the body threw, so onResponse gets null. The
            // throwable is rethrown after the callback.
            if (isSuccess) {
                callback.onResponse(null);
            } else {
                callback.onError(new Exception((String) null));
            }
            throw e;
        }
        // The callbacks run outside the try, so an exception thrown by a callback is not caught
        // here.
        if (isSuccess) {
            callback.onResponse(body1);
        } else {
            callback.onError(new Exception(body1));
        }
    }

    /**
     * 上传文件 multipart/form-data;
     * 可添加额外参
     * */
    @Override
    public void uploadFile(String url, String contentType, Map<String, Object> params, IHttpCallback callback) {
        uploadFile(url, contentType, params, null, callback);
    }

    @Override
    public void uploadFile(String url, String contentType, Map<String, Object> params, Map<String, String> header,final IHttpCallback callback) {
        // contentType is parsed directly here and does not fall back to JSON like buildMediaType
        // does.
        y type = y.g(contentType);
        c0 body = buildMultipartBody(type, params);
        b0.a builder = new b0.a();
        builder.k(url);
        builder.h(body);
        b0 request = addHeaders(builder, header);
        client.a(request).k(new g_2() {
            @Override
            public void onFailure(f_2 call, IOException e) {
                callback.onError(e);
            }

            @Override
            public void onResponse(f_2 call, d0 response) throws IOException {
                callback.onResponse(response.a().string());
            }
        });
    }

    /**build MultipartBody   c0*/
    public final c0 buildMultipartBody(y type, Map<String, Object> params) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // params must not be null.
        Set<String> keys = params.keySet();
        for (String key:keys) {
            Object obj = params.get(key);
            // A File becomes a file part typed with `type` and named after the file. Strings are
            // sent as-is. Any other value, including null, is sent as its JSON text.
            if (obj instanceof File) {
                File file = (File) obj;
                builder.addFormDataPart(key, file.getName(), c0.create(type, file));
            } else if (obj instanceof String ){
                builder.addFormDataPart(key, obj.toString());
            } else {
                builder.addFormDataPart(key, gson.toJson(obj));
            }
        }
        return builder.build();
    }

    /**
     * 构建 x-www-form-urlencoded 对象
     * */
    public c0 buildFormBody(Object object) {

        // A Map is handed to the Map overload so its entries become fields.
        if (object instanceof Map<?,?>) {
            return buildFormBody((Map<String, Object>) object);
        }

        u.a builder = new u.a();
        // A null object yields an empty form.
        if (null != object) {

            Class<?> objectClass = object.getClass();
            // Only fields declared on the object's own class are used, static ones included, not
            // inherited ones. A field that cannot be read is logged and skipped.
            Field[] declaredFields = objectClass.getDeclaredFields();
            for (Field declaredField : declaredFields) {
                try {
                    declaredField.setAccessible(true);
                    Object objFiled = declaredField.get(object);
                    builder.a(declaredField.getName(), ParseUtil.toString(objFiled));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return builder.c();
    }

    public c0 buildFormBody(Map<String, Object> params) {
        u.a builder = new u.a();

        if (null != params && !params.isEmpty()) {
            for (String key : params.keySet()) {
                Object value = params.get(key);
                // Non-string values are sent as JSON text, so 5 becomes "5" and null becomes
                // "null".
                if (value instanceof String) {
                    builder.a(key, value.toString());
                } else {
                    builder.a(key, gson.toJson(value));
                }
            }
        }

        return builder.c();
    }

    public b0 addHeaders(b0.a builder, Map<String, String> headers) {
        // A null or empty map adds no headers.
        if (null != headers && !headers.isEmpty()) {
            for (String key : headers.keySet()) {
                builder.a(key, headers.get(key));
            }
        }
        return builder.b();
    }

    public y buildMediaType(String contentType) {
        // An empty contentType, as judged by ImUtils.isEmpty, defaults to "application/json".
        return y.g(ImUtils.isEmpty(contentType) ? "application/json" : contentType);
    }

    public String buildUrl(String url, Map<String, Object> params) {

        if (null != params && !params.isEmpty()) {

            StringBuilder sb = new StringBuilder(url);
            // A "?" is appended unless the url already contains one after its first character.
            if (sb.indexOf("?") <= 0) {
                sb.append("?");
            }

            for (String key : params.keySet()) {
                sb.append(key).append("=").append(params.get(key)).append("&");
            }

            sb.deleteCharAt(sb.length() - 1);

            url = sb.toString();
        }

        return url;
    }
}
