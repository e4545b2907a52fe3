package app.core.net.callback;

import android.content.Context;

import com.ralravo.remote.config.DialogNetCallback;

/**
 * A request's subscriber that hands the answer to onSuccess, with a loading dialog on the given
 * screen while showLoading.
 */
public abstract class NetCallback<T> extends DialogNetCallback<T> {

    public NetCallback(Context context, boolean showLoading) {
        super(context, showLoading);
    }

    public abstract void onSuccess(T result);

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }
}
