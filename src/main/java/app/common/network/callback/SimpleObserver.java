package app.common.network.callback;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An observer of one request: the caller handles the value in onNext; an error is logged unless
 * the caller overrides onError.
 */
public abstract class SimpleObserver<T> implements Observer<T> {

    private Disposable disposable;

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    @Override
    public void onError(Throwable e) {
        Log.w(getClass().getSimpleName(), "request failed", e);
    }

    @Override
    public void onComplete() {
    }

    /** Stops listening; a result that comes later is dropped. */
    public void dispose() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
