package contract;

import com.ralravo.data.remote.HttpResponse;

/**
 * Receives the outcome of an order cancel sent through UserOrderPresenter.
 */
public interface CancelOrderView {
    void onCancelOrderSuccess(HttpResponse response);

    void onCancelOrderFailure(int errorCode, String errorMsg);
}
