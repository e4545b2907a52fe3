package common.rx.observer;

import app.common.network.callback.SimpleObserver;

/**
 * The request observer under the name these callers use.
 */
public abstract class RequestObserver<T> extends SimpleObserver<T> {
}
