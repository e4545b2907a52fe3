/*
 * Main-thread task that reports a JsonCallback failure as a RequestException with the
 * IOException's message; it does nothing when there is no listener.
 */
package app.http;

import com.valvato.hqpay.exception.RequestException;

import java.io.IOException;

public class JsonFailureNotifier implements Runnable {
    public final JsonCallback owner;

    public final IOException exception;

    public JsonFailureNotifier(JsonCallback owner, IOException exception) {
        this.owner = owner;
        this.exception = exception;
    }

    @Override
    public void run() {
        if (owner.listener != null) {
            owner.listener.onError(new RequestException(exception.getMessage()));
        }
    }
}
