/*
 * Main-thread task that delivers a JsonCallback success. String targets get the data text as-is;
 * any other target is converted by JsonMapParser into the callback's responseType.
 */
package app.http;

import com.valvato.hqpay.model.ApiResponse;
import com.valvato.hqpay.utils.JsonMapParser;

public class JsonResultNotifier implements Runnable {
    public final JsonCallback owner;

    public final ApiResponse result;

    public final String data;

    public JsonResultNotifier(JsonCallback owner, ApiResponse result,
                              String data) {
        this.owner = owner;
        this.result = result;
        this.data = data;
    }

    @Override
    public void run() {
        // Compares class names, so only java.lang.String takes the pass-through branch.
        if (owner.responseType.getName().equals(String.class.getName())) {
            owner.listener.onSuccess(result, data);
        } else {
            owner.listener.onSuccess(result, JsonMapParser.parse(data, owner.responseType));
        }
    }
}
