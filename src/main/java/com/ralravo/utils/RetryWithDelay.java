/*
 * A retryWhen handler: each error either waits delayMillis, after which the source is subscribed
 * again, or, once retries are used up, passes on as the failure.
 */
package com.ralravo.utils;

import org.reactivestreams.Publisher;

import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

/**
 * Description: 请求失败后等待 delayMillis 再重试，最多 maxRetries 次；之后把最后的错误交给订阅者
 */
public class RetryWithDelay implements Function<Flowable<Throwable>, Publisher<?>> {
    private final int maxRetries;
    private final long delayMillis;
    private int retryCount;

    public RetryWithDelay(int maxRetries, long delayMillis) {
        this.maxRetries = maxRetries;
        this.delayMillis = delayMillis;
    }

    @Override
    public Publisher<?> apply(Flowable<Throwable> errors) {
        return errors.flatMap(error -> {
            // retryCount lives on the instance and counts every error it sees, e.g. with
            // maxRetries 2 the third error fails.
            if (++retryCount <= maxRetries) {
                return Flowable.timer(delayMillis, TimeUnit.MILLISECONDS);
            }
            return Flowable.error(error);
        });
    }
}
