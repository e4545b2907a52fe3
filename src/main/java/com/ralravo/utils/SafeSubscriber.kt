/*
 * Adapts one downstream consumer, either a Reactive Streams Subscriber or an RxJava Observer, so
 * it can sit on a Flowable or an Observable, logging every event. The constructor picks the mode:
 * the Subscriber form keeps a subscription holder and a StrictSubscriber, while the Observer form
 * keeps a disposable holder and a SafeObserver. On subscribe the upstream handle is stored once
 * and onStart requests Long.MAX_VALUE. Dispose and cancel clear whichever holder exists.
 */
package com.ralravo.utils

import io.reactivex.FlowableSubscriber
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.DisposableHelper
import io.reactivex.internal.subscribers.StrictSubscriber
import io.reactivex.internal.subscriptions.SubscriptionHelper
import io.reactivex.internal.util.EndConsumerHelper
import io.reactivex.observers.SafeObserver
import java.util.concurrent.atomic.AtomicReference
import app.logging.AppLogger
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

/**
 * Wraps a [Subscriber] (through [StrictSubscriber]) or an [Observer] (through [SafeObserver]) and forwards the events to it.
 * <br></br>相当于[StrictSubscriber]和[SafeObserver]的结合体
 */
open class SafeSubscriber<T : Any> : Observer<T>, FlowableSubscriber<T>, Subscriber<T>, Disposable, Subscription {

    private var strictSubscriber: StrictSubscriber<T>? = null
    private var safeObserver: SafeObserver<T>? = null
    /**
     * Set by the Subscriber and no-arg constructors; when present, isDisposed and request use it
     * rather than disposableRef.
     */
    private var subscription: AtomicReference<Subscription>? = null
    /**
     * Set only by the Observer constructor.
     */
    private var disposableRef: AtomicReference<Disposable>? = null
    /**
     * Set by the Subscription overload of onSubscribe; until then request does nothing.
     */
    private var subscribed: Boolean = false

    constructor(actual: Subscriber<T>?) {
        if (actual != null) {
            this.strictSubscriber = StrictSubscriber(actual)
        }
        subscription = AtomicReference()
        disposableRef = null
    }

    constructor(actual: Observer<T>?) {
        if (actual != null) {
            this.safeObserver = SafeObserver(actual)
        }
        disposableRef = AtomicReference()
        subscription = null
    }

    constructor() {
        subscription = AtomicReference()
    }

    protected fun onStart() {
        AppLogger.debug("SafeSubscriber>>>onStart>>>")
        request(java.lang.Long.MAX_VALUE)
    }

    override fun cancel() {
        AppLogger.debug("SafeSubscriber>>>cancel>>>")
        dispose()
    }

    override fun dispose() {
        AppLogger.debug("SafeSubscriber>>>dispose>>>")
        subscription?.let {
            SubscriptionHelper.cancel(it)
        }
        disposableRef?.let {
            DisposableHelper.dispose(it)
        }
    }

    override fun isDisposed(): Boolean {
        AppLogger.debug("SafeSubscriber>>>isDisposed>>>")
        // The subscription holder decides when it exists; otherwise the disposable holder is
        // checked, and with neither holder the result is false.
        return subscription?.let {
            it.get() === SubscriptionHelper.CANCELLED
        } ?: run {
            disposableRef?.get() === DisposableHelper.DISPOSED
        }
    }

    override fun onComplete() {
        AppLogger.debug("SafeSubscriber>>>onComplete>>>")
        strictSubscriber?.let {
            it.onComplete()
        } ?: run {
            safeObserver?.onComplete()
        }
    }

    override fun onError(t: Throwable) {
        AppLogger.debug("SafeSubscriber>>>onError>>>e:$t")
        t.printStackTrace()
        strictSubscriber?.let {
            it.onError(t)
        } ?: run {
            safeObserver?.onError(t)
        }
        onComplete()
    }

    override fun onNext(value: T) {
        AppLogger.debug("SafeSubscriber>>>onNext>>>t:$value")
        strictSubscriber?.let {
            it.onNext(value)
        } ?: run {
            safeObserver?.onNext(value)
        }
    }

    override fun onSubscribe(s: Subscription) {
        AppLogger.debug("SafeSubscriber>>>onSubscribe>>>s:$s")
        // Set before setOnce so that the request made by onStart reaches the stored Subscription
        // instead of being dropped.
        subscribed = true
        subscription?.let {
            // setOnce stores only the first Subscription; a later one is cancelled and onStart is
            // skipped.
            if (EndConsumerHelper.setOnce(it, s, javaClass)) {
                onStart()
            }
        }
        // The wrapped subscriber receives the same upstream through StrictSubscriber, so any
        // requests it makes add to the unbounded one.
        strictSubscriber?.onSubscribe(s)
    }

    override fun request(n: Long) {
        AppLogger.debug("SafeSubscriber>>>request>>>n:$n")
        subscription?.let {
            if (subscribed) {
                // get() is non-null here because setOnce has already stored the Subscription;
                // after cancel it holds CANCELLED, which ignores requests.
                it.get().request(n)
            }
        }
    }

    override fun onSubscribe(d: Disposable) {
        AppLogger.debug("SafeSubscriber>>>onSubscribe>>>d:$d")
        disposableRef?.let {
            // In Observer mode the subscription holder is null, so the request made by onStart
            // does nothing beyond its log line.
            if (EndConsumerHelper.setOnce(it, d, javaClass)) {
                onStart()
            }
        }
        safeObserver?.onSubscribe(d)
    }
}
