/*
 * Main-thread task that delivers a RawCallback success. String targets get the data text straight
 * through; any other target is converted by JsonMapParser into responseType.
 */
package app.http;

import com.valvato.hqpay.model.ApiResponse;
import com.valvato.hqpay.utils.JsonMapParser;

public class RawResultNotifier implements Runnable {
    public final RawCallback owner;

    public final ApiResponse result;

    public final String data;

    public RawResultNotifier(RawCallback owner, ApiResponse result,
                             String data) {
        this.owner = owner;
        this.result = result;
        this.data = data;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void run() {
        if (owner.responseType.getName().equals(String.class.getName())) {
            owner.listener.onSuccess(result, data);
        } else {
            // Conversion runs here on the main thread; the raw Class makes this call unchecked,
            // which the annotation silences.
            owner.listener.onSuccess(result, JsonMapParser.parse(data, owner.responseType));
        }
    }
}
