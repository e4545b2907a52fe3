package com.ralravo.utils

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Callable
import org.reactivestreams.Subscriber

object RxUtils {
    @JvmStatic
    fun <T : Any> subscribeAsync(callable: Callable<T>, subscriber: Subscriber<T>) {
        // The callable runs on the io scheduler. Its value or error reaches the subscriber on the
        // main thread. A null return arrives as an error, as Flowable.fromCallable requires.
        Flowable.fromCallable(callable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SafeSubscriber(subscriber))
    }

}
