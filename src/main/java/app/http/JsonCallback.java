/*
 * OkHttp callback for the GET branch of HttpManager.request. It checks the status, splits the JSON
 * envelope into an ApiResponse and the raw data text, and posts both to JsonResultNotifier on the
 * main thread. Transport errors, non-200 statuses and unparseable bodies all pass through
 * onFailure, which posts JsonFailureNotifier. Both notifiers read listener and responseType back
 * from this object.
 */
package app.http;

import app.logging.AppLogger;
import com.valvato.hqpay.model.ApiResponse;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public class JsonCallback implements Callback {

    public final HttpManager httpManager;

    public final StringBuilder urlBuilder;

    public final String requestParams;

    public final ResponseListener listener;

    /**
     * Target class for data; String.class means the data text is passed through unconverted.
     */
    public final Class responseType;

    public JsonCallback(HttpManager httpManager, StringBuilder urlBuilder, String requestParams,
                        ResponseListener listener, Class responseType) {
        this.httpManager = httpManager;
        this.urlBuilder = urlBuilder;
        this.requestParams = requestParams;
        this.listener = listener;
        this.responseType = responseType;
    }

    @Override
    public void onFailure(Call call, final IOException e) {
        e.printStackTrace();
        // The builder holds the URL text before scheme normalization, so it can differ from the
        // URL actually requested.
        AppLogger.debugFormatted("App-HttpManager-HQPayHttp", "postRequest url:" + urlBuilder.toString() + "\npostRequest param:" + requestParams);
        HttpManager.getHandler(httpManager).post(new JsonFailureNotifier(this, e));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            // Only exactly 200 is success; for example, 204 or 500 become failures carrying the
            // status message.
            if (response.code() != 200) {
                AppLogger.debugFormatted("App-HttpManager-HQPayHttp", "response error.code:" + response.code() + ";msg:" + response.message());
                onFailure(call, new IOException(response.message()));
            } else {
                AppLogger.debugFormatted("App-HttpManager-HQPayHttp", "postRequest url:" + urlBuilder.toString() + "\npostRequest param:" + requestParams);
                String text = response.body().string();
                AppLogger.debugFormatted("App-HttpManager-HQPayHttp", text);
                // A null listener skips parsing entirely. Unparseable JSON is reported to the
                // listener as a failure.
                if (null != listener) {
                    try {
                        // For example, {"code":0,"message":"ok","data":{"id":7}} yields
                        // ApiResponse(0, "ok") and data "{"id":7}"; a missing data key yields the
                        // empty string.
                        JSONObject json = new JSONObject(text);

                        int code = json.optInt("code");
                        String message = json.optString("message");
                        String data = json.optString("data");

                        ApiResponse apiResponse = new ApiResponse(code, message);
                        HttpManager.getHandler(httpManager).post(new JsonResultNotifier(this, apiResponse, data));
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Wrapping the parse exception makes the failure message the cause's
                        // toString().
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
