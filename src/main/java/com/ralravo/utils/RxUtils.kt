/*
 * Static RxJava helpers for Java callers, most of them forwarding to RxUtils2 with no extra logic.
 */
package com.ralravo.utils

import app.network2.RequestSubscriber
import app.settings.Callback
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Callable
import org.reactivestreams.Subscriber

object RxUtils {
    @JvmStatic
    fun <T : Any> subscribeAsync(callable: Callable<T>, subscriber: Subscriber<T>) {
        // Runs the callable on the io scheduler and delivers its single result, or its error, on
        // the main thread; a null result reaches the subscriber as an error. SafeSubscriber
        // requests an unbounded amount on subscribe and forwards each event to the given
        // subscriber.
        Flowable.fromCallable(callable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SafeSubscriber(subscriber))
    }

    @JvmStatic
    fun <T : Any> fromCallable(callable: Callable<T>): Observable<T> = RxUtils2.fromCallable(callable)

    /** Works on the io scheduler, delivers on the main thread. */
    @JvmStatic
    fun <T : Any> schedulerTransformer(): ObservableTransformer<T, T> = RxUtils2.ioToMain()

    /** Refuses a missing result. */
    @JvmStatic
    fun <T : Any> resultTransformer(): ObservableTransformer<T, T> =
        ObservableTransformer { upstream -> upstream.map(RxUtils2.mapResult()) }

    /**
     * Passes the callback to RxUtils2.toObserver unchanged and returns its RequestSubscriber.
     */
    @JvmStatic
    fun <T : Any> toObserver(callback: Callback<T>): RequestSubscriber<T> = RxUtils2.toObserver(callback)
}
