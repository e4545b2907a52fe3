package app.common.network.callback;

import android.content.Context;

/** A DefaultObserver whose caller handles the value in onSuccess. */
public abstract class BaseObserver<T> extends DefaultObserver<T> {

    public BaseObserver(Context context, boolean showLoading) {
        super(context, showLoading);
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    public abstract void onSuccess(T t);
}
