/*
 * Static shortcuts onto the shared HttpManager: typed results go through request, and plain
 * strings go through postJson.
 */
package app.http;

import org.json.JSONObject;

public class HttpApi {

    public static <T> void requestTyped(String uri, JSONObject param, Class<T> responseClass,
                                        ResponseListener<T> listener) {
        // Method code 2 selects the JSON-body POST branch, which RawCallback answers.
        HttpManager.getInstance().request(2, uri, param, responseClass, listener);
    }

    public static void requestString(String uri, JSONObject params, ResponseListener<String> listener){
        HttpManager.getInstance().postJson(uri, params, listener);
    }
}
