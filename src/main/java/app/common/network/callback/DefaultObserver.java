package app.common.network.callback;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.ralravo.view.dialog.LoadingDialogFragment;

import io.reactivex.disposables.Disposable;

/**
 * An observer of one request made from a screen: the caller handles the value in onNext. With
 * showLoading, a loading dialog covers the screen until the request ends.
 */
public abstract class DefaultObserver<T> extends SimpleObserver<T> {
    public final Context context;
    public final boolean showLoading;
    private LoadingDialogFragment loadingDialog;

    public DefaultObserver(Context context, boolean showLoading) {
        this.context = context;
        this.showLoading = showLoading;
    }

    @Override
    public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        if (showLoading && context instanceof FragmentActivity) {
            loadingDialog = new LoadingDialogFragment();
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.show(((FragmentActivity) context).getSupportFragmentManager(), "loading_dialog");
        }
    }

    @Override
    public void onError(Throwable e) {
        dismissLoading();
        super.onError(e);
    }

    @Override
    public void onComplete() {
        dismissLoading();
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismissAllowingStateLoss();
            loadingDialog = null;
        }
    }
}
