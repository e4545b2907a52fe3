package app.user.view;

import com.ralravo.data.remote.HttpResponse;

/** Hears how an order action (e.g. confirming receipt) ended (UserOrderPresenter.submitOrderAction). */
public interface NetworkStateListener {
    void onSubmitSuccess(HttpResponse response);

    void onSubmitFailure(int errorCode, String errorMsg);
}
