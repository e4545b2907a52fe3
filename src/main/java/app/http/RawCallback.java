/*
 * OkHttp callback for the POST branch of HttpManager.request, working like JsonCallback. A 200
 * response is parsed into an ApiResponse plus the raw data text and posted as RawResultNotifier.
 * Transport errors, other statuses and bad JSON are posted as RawFailureNotifier, and both
 * notifiers read listener and responseType from this object.
 */
package app.http;

import app.logging.AppLogger;
import com.valvato.hqpay.model.ApiResponse;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public class RawCallback implements Callback {
    public final HttpManager httpManager;

    /**
     * The final URL after toFullUrl, used in failure logs; urlBuilder holds the pre-normalization
     * text that response logs use.
     */
    public final String requestUri;

    public final String requestParams;

    public final ResponseListener listener;

    public final StringBuilder urlBuilder;

    public final Class responseType;

    public RawCallback(HttpManager httpManager, String requestUri, String requestParams, ResponseListener listener, StringBuilder urlBuilder, Class responseType) {
        this.httpManager = httpManager;
        this.requestUri = requestUri;
        this.requestParams = requestParams;
        this.listener = listener;
        this.urlBuilder = urlBuilder;
        this.responseType = responseType;
    }

    @Override
    public void onFailure(Call call, final IOException e) {
        AppLogger.debugFormatted("App-HttpManager-HQPayHttp", "request uri:" + requestUri + "\npostRequest param:" + requestParams);
        e.printStackTrace();
        HttpManager.getHandler(httpManager).post(new RawFailureNotifier(this, e));

    }

    @Override
    public void onResponse(Call call, Response response) {

        // Logged before the status check, so every received response is logged, including failed
        // ones.
        AppLogger.debugFormatted("App-HttpManager-HQPayHttp", "postRequest url:" + urlBuilder.toString() + "\npostRequest param:" + requestParams);
        try {
            if (response.code() != 200) {
                AppLogger.debugFormatted("App-HttpManager-HQPayHttp", "response error.code:" + response.code() + ";msg:" + response.message());
                onFailure(call, new IOException(response.message()));
            } else {
                String text = response.body().string();
                AppLogger.debugFormatted("App-HttpManager-HQPayHttp", text);
                if (null != listener) {
                    try {
                        // A null listener skips parsing, so a body that is not JSON is reported to
                        // no one; with a listener, a parse error becomes a failure whose message
                        // is the cause's toString().
                        JSONObject json = new JSONObject(text);

                        final int code = json.optInt("code");
                        final String message = json.optString("message");
                        // A missing code gives 0 and missing data gives the empty string; a nested
                        // data object comes out as its JSON text.
                        final String data = json.optString("data");

                        ApiResponse apiResponse = new ApiResponse(code, message);
                        HttpManager.getHandler(httpManager).post(new RawResultNotifier(this, apiResponse, data));
                    } catch (Exception e) {
                        e.printStackTrace();
                        onFailure(call, new IOException(e));
                    }
                }
            }
            response.body().close();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            onFailure(call, new IOException("OutOfMemoryError"));
        }
    }
}
