package app.base.presenter;

import app.view2.ViewBinder;
import callback.RequestCallback;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the presenters: holds the bound view, to which results go, and the requests in flight,
 * which are disposed when the view is unbound or the presenter is destroyed.
 */
public class PresenterBase implements ViewBinder {
    public RequestCallback baseView;
    public final CompositeDisposable subscriptions = new CompositeDisposable();

    @Override
    public <VIEW extends RequestCallback> void bindView(VIEW view) {
        baseView = view;
    }

    @Override
    public void unbind() {
        baseView = null;
        onDestroy();
    }

    public void addSubscription(Disposable disposable) {
        subscriptions.add(disposable);
    }

    public void onDestroy() {
        subscriptions.clear();
    }
}
