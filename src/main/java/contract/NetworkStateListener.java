package contract;

import com.ralravo.data.remote.HttpResponse;

/**
 * Receives the outcome of an order action (such as confirming receipt) sent through UserOrderPresenter.
 */
public interface NetworkStateListener {
    void onSubmitSuccess(HttpResponse response);

    void onSubmitFailure(int errorCode, String errorMsg);
}
