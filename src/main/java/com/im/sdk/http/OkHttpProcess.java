/*
 * Implements the SDK's HTTP interface on one OkHttpClient and a Gson instance. Each request method
 * picks a body by content type: JSON through Gson by default, URL-encoded forms through
 * buildFormBody, and multipart through buildMultipartBody. GET URLs are built through buildUrl.
 * addHeaders always runs last, because it also builds the Request. The async variants enqueue the
 * call and hand over the body of any response that arrives. The sync variants block the calling
 * thread and send non-2xx responses to onError with the status message.
 */
package com.im.sdk.http;

import com.google.gson.Gson;
import com.im.sdk.IMSdk;
import com.im.sdk.gson.GsonFactory;
import com.im.sdk.utils.IMUtils;
import com.im.sdk.utils.MultipartBody;
import com.im.sdk.utils.ParseUtil;
import com.im.sdk.utils.SSLSocket;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Okhttp 封装
 *
 * */
public final class OkHttpProcess implements IHttpProcess {

    /**
     * Serializes every non-String value, whether it is a whole JSON body, a form field or a
     * multipart field.
     */
    public final Gson gson;

    public final OkHttpClient client;

    public OkHttpProcess() {
        this(createClient());
    }

    /**
     * Logging follows IMSdk.isDebug as read when the client is built. Connect, read and write each
     * time out after 15 seconds. The SSL socket factory is paired with the platform's default X509
     * trust manager.
     */
    private static OkHttpClient createClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new NetLoggingInterceptor(IMSdk.isDebug));
        builder.connectTimeout(15, TimeUnit.SECONDS);
        builder.readTimeout(15, TimeUnit.SECONDS);
        builder.writeTimeout(15, TimeUnit.SECONDS);
        builder.sslSocketFactory(SSLSocket.getSocketFactory(), defaultTrustManager());
        return builder.build();
    }

    /** 系统默认的证书信任管理器 */
    private static X509TrustManager defaultTrustManager() {
        // Initialising with a null KeyStore loads the system's default trust store, and the first
        // X509TrustManager found is used. Any security failure becomes an IllegalStateException,
        // so building the default client fails.
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No X509TrustManager available");
    }


    public OkHttpProcess(OkHttpClient client) {
        this.client = client;
        // Each instance creates its own Gson, even when a client is passed in.
        this.gson = GsonFactory.createGson();
    }


    @Override
    public void get(String url, Map<String, Object> params, IHttpCallback callback) {
        get(url, params, null, callback);
    }

    @Override
    public void get(String url, Map<String, Object> params, Map<String, String> header, final IHttpCallback callback) {
        Request.Builder builder = new Request.Builder();
        // Parameters go into the query string; a GET carries no body.
        builder.url(buildUrl(url, params));
        builder.get();
        Request request = addHeaders(builder, header);
        // The body goes to onResponse without the isSuccessful() check that getSync applies.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Runs on an OkHttp dispatcher thread, not the caller's; reading string() consumes
                // the body and closes it.
                callback.onResponse(response.body().string());
            }
        });
    }

    @Override
    public void getSync(String url, Map<String, Object> params, IHttpCallback callback) {
        getSync(url, params, null, callback);
    }

    @Override
    public void getSync(String url, Map<String, Object> params, Map<String, String> header, IHttpCallback callback) {
        Request.Builder builder = new Request.Builder();
        builder.url(buildUrl(url, params));
        builder.get();
        Request request = addHeaders(builder, header);
        // These flags decide in the finally block which single callback fires, so each call
        // reports exactly one outcome.
        boolean isSuccess = false;
        boolean failed = false;
        String body = null;
        try {
            Response response = client.newCall(request).execute();
            // If isSuccessful() fails, the message() text becomes the error message, not the body.
            isSuccess = null != response && response.isSuccessful();
            if (isSuccess) {
                body = response.body().string();
            } else {
                body = response.message();
                response.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Marks the IO failure as already reported, so the finally block does not report it a
            // second time.
            failed = true;
            callback.onError(e);
        } finally {
            // A 2xx passes its body to onResponse; any other status, e.g. 404 "Not Found", becomes
            // onError(new Exception("Not Found")).
            if (isSuccess && !failed) {
                callback.onResponse(body);
            } else if (!failed) {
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
        MediaType mediaType = buildMediaType(contentType);
        RequestBody body = null;
        // The switch compares the full media type string, parameters included. Only an exact
        // "application/x-www-form-urlencoded" is sent as a form, so
        // "application/x-www-form-urlencoded; charset=utf-8" falls to default and is sent as JSON.
        switch (mediaType.toString()) {
            case "application/x-www-form-urlencoded":
                body = buildFormBody(params);
                break;
            default:
                // When params is null, Gson writes the literal text "null" as the body.
                body = RequestBody.create(mediaType, gson.toJson(params));
                break;

        }

        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.post(body);
        Request request = addHeaders(builder, header);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                callback.onResponse(response.body().string());
            }
        });
    }

    @Override
    public void post(String url, String contentType, Object params, Map<String, String> header, final IHttpCallback callback) {
        MediaType mediaType = buildMediaType(contentType);
        RequestBody body = null;
        // Every case except the form one builds the same JSON body; the form case matches only
        // without parameters, as in the Map overload.
        switch (mediaType.toString()) {
            case "text/x-markdown; charset=utf-8":
                body = RequestBody.create(mediaType, gson.toJson(params));
                break;
            case "text/plain":
                body = RequestBody.create(mediaType, gson.toJson(params));
                break;
            case "application/json":
                body = RequestBody.create(mediaType, gson.toJson(params));
                break;
            case "application/x-www-form-urlencoded":
                // Routes to the Object overload, which passes Maps on to the Map form builder and
                // reflects the fields of any other object.
                body = buildFormBody(params);
                break;
            default:
                body = RequestBody.create(mediaType, gson.toJson(params));
                break;

        }

        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.post(body);
        Request request = addHeaders(builder, header);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                callback.onResponse(response.body().string());
            }
        });
    }

    @Override
    public void postSync(String url, String contentType, Map<String, Object> params, IHttpCallback callback) {
        postSync(url, contentType, params, null, callback);
    }

    @Override
    public void postSync(String url, String contentType, Map<String, Object> params, Map<String, String> header, IHttpCallback callback) {
        MediaType mediaType = buildMediaType(contentType);
        RequestBody body = null;
        // Same body selection as the async Map post.
        switch (mediaType.toString()) {
            case "text/x-markdown; charset=utf-8":
                body = RequestBody.create(mediaType, gson.toJson(params));
                break;
            case "text/plain":
                body = RequestBody.create(mediaType, gson.toJson(params));
                break;
            case "application/json":
                body = RequestBody.create(mediaType, gson.toJson(params));
                break;
            case "application/x-www-form-urlencoded":
                body = buildFormBody(params);
                break;
            default:
                body = RequestBody.create(mediaType, gson.toJson(params));
                break;

        }

        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.post(body);
        Request request = addHeaders(builder, header);
        boolean isSuccess = false;
        String responseText;
        try {
            Response response = client.newCall(request).execute();
            // The call runs on the caller's thread and blocks up to the client timeouts.
            isSuccess = null != response && response.isSuccessful();
            if (isSuccess) {
                responseText = response.body().string();
            } else {
                responseText = response.message();
                response.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            callback.onError(new Exception(e.getMessage()));
            return;
        } catch (Throwable e) {
            if (isSuccess) {
                callback.onResponse(null);
            } else {
                callback.onError(new Exception((String) null));
            }
            throw e;
        }
        // Reached only without an exception; a non-2xx passes the status message to onError.
        if (isSuccess) {
            callback.onResponse(responseText);
        } else {
            callback.onError(new Exception(responseText));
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
        // MediaType.get is used directly with no JSON default. This type is applied to each file
        // part, while the multipart body itself is always set to FORM.
        MediaType type = MediaType.get(contentType);
        RequestBody body = buildMultipartBody(type, params);
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.post(body);
        Request request = addHeaders(builder, header);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                callback.onResponse(response.body().string());
            }
        });
    }

    /**build MultipartBody   RequestBody*/
    public final RequestBody buildMultipartBody(MediaType type, Map<String, Object> params) {
        // Params must not be null because keySet is read without a check. Files become parts with
        // their file name, Strings are sent as they are, and any other value is sent as Gson JSON.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        Set<String> keys = params.keySet();
        for (String key:keys) {
            Object obj = params.get(key);
            if (obj instanceof File) {
                File file = (File) obj;
                builder.addFormDataPart(key, file.getName(), RequestBody.create(type, file));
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
    public RequestBody buildFormBody(Object object) {

        // A Map passed as Object goes to the Map overload. Any other object sends each field
        // declared on its runtime class as a form field; getDeclaredFields includes static fields
        // and leaves out inherited ones. A field that fails to read is logged and skipped.
        if (object instanceof Map<?,?>) {
            return buildFormBody((Map<String, Object>) object);
        }

        FormBody.Builder builder = new FormBody.Builder();
        // A null object produces an empty form body.
        if (null != object) {

            Class<?> objectClass = object.getClass();
            Field[] declaredFields = objectClass.getDeclaredFields();
            for (Field declaredField : declaredFields) {
                try {
                    declaredField.setAccessible(true);
                    Object objFiled = declaredField.get(object);
                    builder.add(declaredField.getName(), ParseUtil.toString(objFiled));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return builder.build();
    }

    public RequestBody buildFormBody(Map<String, Object> params) {
        FormBody.Builder builder = new FormBody.Builder();

        // Strings are added as they are and other values as JSON, so {"a":"x","n":3} gives
        // a=x&n=3, and a null value becomes "null". A null or empty map gives an empty body.
        if (null != params && !params.isEmpty()) {
            for (String key : params.keySet()) {
                Object value = params.get(key);
                if (value instanceof String) {
                    builder.add(key, value.toString());
                } else {
                    builder.add(key, gson.toJson(value));
                }
            }
        }

        return builder.build();
    }

    public Request addHeaders(Request.Builder builder, Map<String, String> headers) {
        // addHeader appends, so a repeated name adds another value instead of replacing it.
        if (null != headers && !headers.isEmpty()) {
            for (String key : headers.keySet()) {
                builder.addHeader(key, headers.get(key));
            }
        }
        // Builds the request, so the URL and method must already be set on the builder.
        return builder.build();
    }

    public MediaType buildMediaType(String contentType) {
        // Falls back to JSON when IMUtils.isEmpty treats the content type as empty; otherwise the
        // string must parse as a media type or MediaType.get throws.
        return MediaType.get(IMUtils.isEmpty(contentType) ? "application/json" : contentType);
    }

    public String buildUrl(String url, Map<String, Object> params) {

        if (null != params && !params.isEmpty()) {

            StringBuilder sb = new StringBuilder(url);
            if (sb.indexOf("?") <= 0) {
                sb.append("?");
            } else if (sb.charAt(sb.length() - 1) != '?' && sb.charAt(sb.length() - 1) != '&') {
                sb.append("&");
            }

            for (String key : params.keySet()) {
                // Keys and values go through String.valueOf before encoding, so a null value is
                // sent as "null"; the order follows the map's iteration.
                sb.append(encodeParam(key)).append("=").append(encodeParam(params.get(key))).append("&");
            }

            // Drops the trailing '&' left after the last pair.
            sb.deleteCharAt(sb.length() - 1);

            url = sb.toString();
        }

        return url;
    }

    private static String encodeParam(Object value) {
        try {
            // Turns the checked encoding exception into an unchecked one so the URL builder needs
            // no throws clause.
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
