/*
 * Sends analytics reports and ignores the results. Each public method builds a JSON body and posts
 * it through HttpApi.requestString to a report URL from HQPayUtils. Both listener callbacks are
 * empty, so callers get nothing back and a failed send is dropped. Every body carries the token
 * from AppConfig2, and bodies sent to the event URL also carry the trace id. A JSONException while
 * filling a body is printed, and the partly filled body is still sent.
 */
package app.http;

import android.content.Context;

import app.logging.AppLogger;
import com.valvato.hqpay.config.HQPayConfig;
import com.valvato.hqpay.model.ApiResponse;
import com.valvato.hqpay.model.PayTimingInfo;
import com.valvato.hqpay.utils.HQPayUtils;
import payment.AppConfig2;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsReporter {


    /**
     * Writes token and traceId into the caller's own object, so the object passed in is changed in
     * place and any existing keys with those names are replaced.
     */
    public static void postEvent(final Context appContext, final JSONObject dataJson) {

        String token = AppConfig2.getToken();

        try {
            dataJson.put("token", token);
            dataJson.put("traceId", AppConfig2.getTraceId());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpApi.requestString(HQPayUtils.getEventReportUrl(), dataJson, new ResponseListener<String>() {
            @Override
            public void onSuccess(ApiResponse response, String bean) {

            }

            @Override
            public void onError(IOException exception) {

            }
        });
    }

    /**
     * Posts one request duration to its own report URL. Unlike the event bodies, this one has no
     * traceId, and platform is the constant 6 on every call.
     */
    public static void reportRequestTime(long time) {

        JSONObject dataJsonObject = new JSONObject();

        try {
            dataJsonObject.put("token", AppConfig2.getToken());
            dataJsonObject.put("platform", 6);
            dataJsonObject.put("requestTime", time);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpApi.requestString(HQPayUtils.getRequestTimeReportUrl(), dataJsonObject, new ResponseListener<String>() {
            @Override
            public void onSuccess(ApiResponse response, String bean) {

            }

            @Override
            public void onError(IOException exception) {

            }
        });


    }

    /**
     * Sends a "load" event in which value appears twice: as actionValue and as total inside a
     * nested time object. For example, value 3 gives actionValue 3 and time {"total":3}. The log
     * calls it seconds, but no unit conversion happens here.
     */
    public static void reportLoadTime(long value) {
        String token = AppConfig2.getToken();
        AppLogger.debug("load time (s):" + value);
        final JSONObject dataJson = new JSONObject();

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("total", value);

            dataJson.put("token", token);
            dataJson.put("traceId", AppConfig2.getTraceId());
            dataJson.put("actionCode", "load");
            dataJson.put("actionValue", value);
            dataJson.put("time", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpApi.requestString(HQPayUtils.getEventReportUrl(), dataJson, new ResponseListener<String>() {
            @Override
            public void onSuccess(ApiResponse response, String bean) {

            }

            @Override
            public void onError(IOException exception) {

            }
        });

    }

    /**
     * Returns without sending when payTimingInfo is null. Otherwise it copies the FPS figures from
     * HQPayConfig into payTimingInfo itself, which changes the caller's object, and sends its JSON
     * under nativePayEvent through postEvent. appContext must be non-null because its application
     * context is read.
     */
    public static void reportNativeEvent(
            final Context appContext,
            PayTimingInfo payTimingInfo) {

        final JSONObject dataJson;
        if (payTimingInfo == null) {
            return;
        }
        dataJson = new JSONObject();
        try {
            dataJson.put("actionCode", "nativeEvent");
            HQPayConfig n = AppConfig2.getHQPayConfig();

            // Without a config, payTimingInfo keeps whatever FPS values it already had.
            if (n != null){
                payTimingInfo.Highest_FPS = n.highestFPS;
                payTimingInfo.Lowest_FPS = n.lowestFPS;
                payTimingInfo.FPS_start_time = n.startTimeFPS;
                payTimingInfo.fpsNum = n.fpsNum;
                payTimingInfo.fpsCounter = n.fpsCounter;
            }

            dataJson.put("nativePayEvent", payTimingInfo.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        postEvent(appContext.getApplicationContext(), dataJson);

    }
}
