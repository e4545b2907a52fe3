package com.ralravo.remote.config;

import io.reactivex.subscribers.DisposableSubscriber;

/**
 * Subscriber of the app's requests and cached reads: onNext gets the result; onFinish runs once
 * the stream has ended, with or without an error.
 */
public abstract class RemoteCallback<T> extends DisposableSubscriber<T> {

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        onFinish();
    }

    @Override
    public void onComplete() {
        onFinish();
    }

    /** Runs after the last value or the error. */
    public void onFinish() {
    }
}
