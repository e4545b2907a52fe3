/*
 * Sends a tracking action as an HTTP GET, logging the built URL and passing itself to the sender
 * as callback.
 */
package app.tracker;

import android.util.Log;

public abstract class GetAction<T> extends TrackingAction<T> {

    public GetAction(Builder<? extends GetAction> builder) {
        super(builder);
    }

    public void track() {
        String url = buildUrl();
        Log.d("JetloreActionTracker", String.format("%s request: GET %s", getClass().getSimpleName(), url));
        sender.get(url, this);
    }

}
