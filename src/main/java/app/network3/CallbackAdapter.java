package app.network3;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Hands an OkHttp call's outcome to a Callback: the failure, or the body text of a successful
 * response. Any status outside 200-299 is a failure.
 */
class CallbackAdapter<T> implements okhttp3.Callback {
    private final Callback<T> callback;

    CallbackAdapter(Callback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (callback != null) {
            callback.onFailure(e);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResponse(Call call, Response response) throws IOException {
        if (callback == null) {
            response.close();
            return;
        }
        try (ResponseBody body = response.body()) {
            if (response.isSuccessful()) {
                callback.onSuccess((T) (body != null ? body.string() : null));
            } else {
                callback.onFailure(new IOException("HTTP " + response.code() + " " + response.message()));
            }
        }
    }
}
