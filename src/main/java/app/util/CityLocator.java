/*
 * Looks up the device's city in two blocking network steps and stores it under "_loc_city".
 * locateCity first takes an address from the page at ApiUrls.baseUrl with fetchIpAddress. It then
 * appends that address to ApiUrls.ipApiUrl in httpGet and reads the "city" field of the JSON
 * reply. locateCityAsync runs this work on the BackgroundExecutor pool so the network calls stay
 * off the main thread.
 */
package app.util;

import android.content.Context;

import app.cache.ProfilePreferences;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

import com.dranetor.sdk.gla.http.ApiUrls;

public class CityLocator {

    /**
     * The argument is a suffix appended to ApiUrls.ipApiUrl. The body is returned only for HTTP
     * 200; any other status, or any exception, yields an empty string.
     */
    public static String httpGet(String url) {
        String result = "";
        try {
            OkHttpClient client = new OkHttpClient();
            url = ApiUrls.ipApiUrl + url;

            Request request = new Request.Builder()
                    .url(url)
                    .build();

            Response response = client.newCall(request).execute();

            if (response != null && response.code() == HttpURLConnection.HTTP_OK) {
                result = response.body().string();
            }
            if (response != null) {
                response.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 执行定位
     *
     * @param context
     */
    public static void locateCityAsync(Context context) {
        BackgroundExecutor.getInstance().execute(() -> locateCity(context));
    }

    public static String fetchIpAddress(String getUrl) {
        try {
            URL url = new URL(getUrl);
            BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream()));
            StringBuffer strBuffer = new StringBuffer();
            String line = null;
            try {
                while ((line = in.readLine()) != null) {
                    strBuffer.append(line + "\r\n");
                }
            } finally {
                in.close();
            }
            String resContent = strBuffer.toString();
            // Example: if the marker starts at index 100, beginIdx = 100 + 9 + 2 = 111, and the
            // result runs up to the next end marker at or after 111. A missing end marker makes
            // substring throw, and the method returns an empty string.
            String begin = "IPMessage";
            String end = "</span >";
            // 取得IP地址的起始索引
            int beginIdx = resContent.indexOf(begin) + begin.length() + 2;
            // 取得IP地址的终止索引
            int endIdx = resContent.indexOf(end, beginIdx);
            // 取得IP地址
            return resContent.substring(beginIdx, endIdx);
        } catch (Exception e) {
            return "";
        }
    }


    public static void locateCity(Context context) {
        try {
            String resp = httpGet(fetchIpAddress(ApiUrls.baseUrl));
            if (StringUtil.isNotBlank(resp)) {
                // optString gives an empty string when "city" is absent, and that empty value is
                // still stored.
                String result = new JSONObject(resp).optString("city");
                ProfilePreferences.getInstance(context).putString("_loc_city", result);
            }
        } catch (Exception e) {
        }
    }
}
