/*
 * Sends order and account requests through the API obtained from apiService and routes each result
 * to a listener. Every request follows the same chain: call the API, compose with
 * RxUtils2.ioToMain and then httpResponse or jsonResponse, subscribe with a ResultListener wrapped
 * by RxUtils2.withListener, and register the result with addSubscription. Cancel results go to
 * view, submit results go to actionView, and the other three go to the inherited baseView. Each is
 * delivered only if that target is non-null when the response arrives; otherwise the result is
 * dropped.
 */
package app.user.presenter;

import com.ralravo.bean.request.base.BaseRequest;
import com.ralravo.bean.request.user.CancelOrderRequest;
import com.ralravo.bean.request.user.ChangePwdRequest;
import com.ralravo.bean.request.user.TrackingInfoRequest;
import com.ralravo.bean.request.user.TrackingPackageListRequest;
import com.ralravo.bean.response.user.TrackPackageResponse;
import com.ralravo.bean.response.user.TrackingInfoResponse;
import com.ralravo.data.remote.HttpResponse;
import com.ralravo.utils.RxUtils2;

import javax.inject.Inject;

import callback.RequestCallback;
import app.network2.ServiceFactory;
import app.network2.ResultListener;
import app.settings.SchedulerProvider;
import app.settings.SettingsStore;
import app.user.view.CancelOrderView;
import app.user.view.NetworkStateListener;

@Deprecated
public class UserOrderPresenter extends UserPresenter {
    /**
     * Receives cancelOrder results only; set through setView or attachViews.
     */
    public CancelOrderView view;
    /**
     * Receives submitOrderAction results only.
     */
    public NetworkStateListener actionView;

    @Inject
    public UserOrderPresenter(SchedulerProvider schedulers, ServiceFactory apiService) {
        super(schedulers, apiService);
    }

    /**
     * Each of these static accessors returns the same baseView, so in every callback below the
     * null check and the call use one object.
     */
    public static RequestCallback getPasswordSuccessListener(UserOrderPresenter presenter) {
        return presenter.baseView;
    }

    public static RequestCallback getPasswordSuccessTarget(UserOrderPresenter presenter) {
        return presenter.baseView;
    }

    public static RequestCallback getTrackPackageErrorListener(UserOrderPresenter presenter) {
        return presenter.baseView;
    }

    public static RequestCallback getTrackPackageErrorTarget(UserOrderPresenter presenter) {
        return presenter.baseView;
    }

    public static RequestCallback getPasswordErrorListener(UserOrderPresenter presenter) {
        return presenter.baseView;
    }

    public static RequestCallback getPasswordErrorTarget(UserOrderPresenter presenter) {
        return presenter.baseView;
    }

    public static RequestCallback getTrackingInfoSuccessListener(UserOrderPresenter presenter) {
        return presenter.baseView;
    }

    public static RequestCallback getTrackingInfoSuccessTarget(UserOrderPresenter presenter) {
        return presenter.baseView;
    }

    public static RequestCallback getTrackingInfoErrorListener(UserOrderPresenter presenter) {
        return presenter.baseView;
    }

    public static RequestCallback getTrackingInfoErrorTarget(UserOrderPresenter presenter) {
        return presenter.baseView;
    }

    public static RequestCallback getTrackPackageSuccessListener(UserOrderPresenter presenter) {
        return presenter.baseView;
    }

    public static RequestCallback getTrackPackageSuccessTarget(UserOrderPresenter presenter) {
        return presenter.baseView;
    }

    public void cancelOrder(CancelOrderRequest request) {
        addSubscription(apiService.getApi().cancelOrder(request)
                .compose(RxUtils2.ioToMain())
                .compose(RxUtils2.httpResponse())
                .subscribeWith(RxUtils2.withListener(new ResultListener<HttpResponse>() {
                    @Override
                    public void onSuccess(HttpResponse httpResponse) {
                        // view is read when the response arrives, so a view set after the call but
                        // before the reply still gets the result.
                        if (view != null) {
                            view.onCancelOrderSuccess(httpResponse);
                        }
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        if (view != null) {
                            view.onCancelOrderFailure(errCode, errMsg);
                        }
                    }
                }))
        );
    }

    public void changePassword(ChangePwdRequest request) {
        // baseView is read when the response arrives, not when the request is made, so whatever
        // value it holds at that moment receives onSuccess or onFailure.
        addSubscription(apiService.getApi().changePassword(request).compose(RxUtils2.ioToMain())
                .compose(RxUtils2.httpResponse())
                .subscribeWith(RxUtils2.withListener(new ResultListener<HttpResponse>() {
                    @Override
                    public void onSuccess(HttpResponse t) {
                        if (getPasswordSuccessListener(UserOrderPresenter.this) != null) {
                            getPasswordSuccessTarget(UserOrderPresenter.this).onSuccess(t);
                        }
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        if (getPasswordErrorListener(UserOrderPresenter.this) != null) {
                            getPasswordErrorTarget(UserOrderPresenter.this).onFailure(errCode, errMsg);
                        }
                    }
                }))
        );
    }

    public void submitOrderAction(BaseRequest request) {
        addSubscription(apiService.getApi().submitOrderAction(request)
                .compose(RxUtils2.ioToMain())
                .compose(RxUtils2.httpResponse())
                .subscribeWith(RxUtils2.withListener(new ResultListener<HttpResponse>() {
                    @Override
                    public void onSuccess(HttpResponse httpResponse) {
                        if (actionView != null) {
                            actionView.onSubmitSuccess(httpResponse);
                        }
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        if (actionView != null) {
                            actionView.onSubmitFailure(errCode, errMsg);
                        }
                    }
                }))
        );
    }

    /**
     * Unlike the HttpResponse calls, this one composes jsonResponse, and its listener receives a
     * typed TrackPackageResponse.
     */
    public void trackPackageList(TrackingPackageListRequest request) {
        addSubscription(apiService.getApi().trackPackageList(request)
                .compose(RxUtils2.ioToMain())
                .compose(RxUtils2.jsonResponse())
                .subscribeWith(RxUtils2.withListener(new ResultListener<TrackPackageResponse>() {
                    @Override
                    public void onSuccess(TrackPackageResponse t) {
                        if (getTrackPackageSuccessListener(UserOrderPresenter.this) != null) {
                            getTrackPackageSuccessTarget(UserOrderPresenter.this).onSuccess(t);
                        }
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        if (getTrackPackageErrorListener(UserOrderPresenter.this) != null) {
                            getTrackPackageErrorTarget(UserOrderPresenter.this).onFailure(errCode, errMsg);
                        }
                    }
                }))
        );
    }

    /**
     * Follows the same pattern as trackPackageList: the TrackingInfoResponse goes to
     * baseView.onSuccess, and errors go to onFailure with their code and message.
     */
    public void getTrackingInfo(TrackingInfoRequest request) {
        addSubscription(apiService.getApi().getTrackingInfo(request)
                .compose(RxUtils2.ioToMain())
                .compose(RxUtils2.jsonResponse())
                .subscribeWith(RxUtils2.withListener(new ResultListener<TrackingInfoResponse>() {
                    @Override
                    public void onSuccess(TrackingInfoResponse trackingInfoResp) {
                        if (getTrackingInfoSuccessListener(UserOrderPresenter.this) != null) {
                            getTrackingInfoSuccessTarget(UserOrderPresenter.this).onSuccess(trackingInfoResp);
                        }
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        if (getTrackingInfoErrorListener(UserOrderPresenter.this) != null) {
                            getTrackingInfoErrorTarget(UserOrderPresenter.this).onFailure(errCode, errMsg);
                        }
                    }
                }))
        );
    }

    /* 各种 view */

    public void setView(CancelOrderView view) {
        this.view = view;
    }

    /**
     * Sets actionView before view. Both calls simply overwrite the fields, so passing null
     * detaches that listener.
     */
    public void attachViews(CancelOrderView view, NetworkStateListener actionView) {
        setActionView(actionView);
        setView(view);
    }

    public void setActionView(NetworkStateListener actionView) {
        this.actionView = actionView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Builds its own dependencies for callers outside injection, using the SettingsStore singleton
     * as the scheduler provider and a new ServiceFactory.
     */
    public UserOrderPresenter() {
        this(SettingsStore.getInstance(), new ServiceFactory());
    }

}
