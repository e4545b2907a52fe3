package app.core.net.subscriber;

import android.content.Context;

/**
 * A {@link BaseSubscriber} whose request carries a tag, so that the caller can tell the answer of
 * its latest request from older ones (onNext) and drop an older one with cancelRequest.
 */
public abstract class LoadingSubscriber<T> extends BaseSubscriber<T> {
    public final String tag;

    public LoadingSubscriber(Context context, boolean showLoading, String tag) {
        super(context, showLoading);
        this.tag = tag;
    }

    @Override
    public void onSuccess(T result) {
    }

    /** Stops the request and closes its loading dialog; a later answer is dropped. */
    public void cancelRequest() {
        if (subscription != null) {
            subscription.cancel();
        }
        dismissLoading();
    }
}
