package com.im.sdk.utils;

import java.util.concurrent.Callable;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Subscriber;

/**
 * Runs work off the main thread and hands its result back on it.
 */
public final class RxJavaUtil {
    private RxJavaUtil() {
    }

    public static <T> void flowableCallable(Callable<T> callable, Subscriber<T> subscriber) {
        Flowable.fromCallable(callable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
