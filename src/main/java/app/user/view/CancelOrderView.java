package app.user.view;

import com.ralravo.data.remote.HttpResponse;

/** Hears how cancelling an order ended (UserOrderPresenter.cancelOrder). */
public interface CancelOrderView {
    void onCancelOrderSuccess(HttpResponse response);

    void onCancelOrderFailure(int errorCode, String errorMsg);
}
