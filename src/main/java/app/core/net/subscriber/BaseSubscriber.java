/*
 * Base subscriber for one request made from a screen. onSubscribe shows the loading dialog when
 * asked and requests every item, onNext passes each answer to onSuccess, and onError or onComplete
 * closes the dialog. The subscription is kept so that a subclass can cancel the request.
 */
package app.core.net.subscriber;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.ralravo.view.dialog.LoadingDialogFragment;

import org.reactivestreams.Subscription;

import io.reactivex.FlowableSubscriber;

/**
 * A subscriber of one request made from a screen: the caller handles the answer in onSuccess. With
 * showLoading, a loading dialog covers the screen until the request ends.
 */
public abstract class BaseSubscriber<T> implements FlowableSubscriber<T> {
    public final Context context;
    public final boolean showLoading;
    public LoadingDialogFragment loadingDialog;
    public Subscription subscription;

    public BaseSubscriber(Context context, boolean showLoading) {
        this.context = context;
        this.showLoading = showLoading;
    }

    public abstract void onSuccess(T result);

    @Override
    public void onSubscribe(Subscription subscription) {
        this.subscription = subscription;
        if (showLoading) {
            showLoading();
        }
        // Asks for all items at once; a Flowable emits nothing until something has been requested.
        subscription.request(Long.MAX_VALUE);
    }

    @Override
    public void onNext(T result) {
        onSuccess(result);
    }

    @Override
    public void onError(Throwable e) {
        dismissLoading();
        Log.w(getClass().getSimpleName(), "request failed", e);
    }

    @Override
    public void onComplete() {
        dismissLoading();
    }

    public void showLoading() {
        // A loading dialog needs a fragment manager, so with any other context no dialog is shown
        // and dismissLoading does nothing.
        if (context instanceof FragmentActivity) {
            loadingDialog = new LoadingDialogFragment();
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.show(((FragmentActivity) context).getSupportFragmentManager(), "loading_dialog");
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            // Allowing state loss keeps a dismissal that comes after the screen saved its state
            // from throwing; clearing the field makes a second dismiss a no-op.
            loadingDialog.dismissAllowingStateLoss();
            loadingDialog = null;
        }
    }
}
