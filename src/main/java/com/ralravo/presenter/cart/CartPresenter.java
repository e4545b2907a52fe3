/*
 * Results go two ways: checkout answers go to baseView from PresenterBase, order answers to the
 * listener stored by attachView, and the two are set separately. Both requests copy fields of the
 * request bean into a RequestParam and send it through OrderModel. Each converts the Gson
 * JsonObject answer to an org.json JSONObject for the response bean's parseJsonObject. A
 * successful answer with data goes to the success method. A refused one goes to the error method
 * with the server's code and message, and a thrown error goes there with code -1.
 */
package com.ralravo.presenter.cart;

import android.content.Context;

import com.google.gson.JsonObject;
import com.ralravo.bean.request.cart.CheckOutOrderRequest;
import com.ralravo.bean.request.cart.CreateOrderRequest;
import com.ralravo.bean.response.cart.CheckoutOrderResponse;
import com.ralravo.bean.response.cart.CreateOrderResponse;
import com.ralravo.contract.CheckOutView;
import com.ralravo.remote.config.JsonResponseCallback;
import com.ralravo.remote.config.RequestParam;
import com.ralravo.remote.config.base.NetResultData;
import com.ralravo.remote.model.ExchangeRateManager;
import com.ralravo.remote.model.OrderModel;
import com.ralravo.remote.model.UserManager;
import com.ralravo.view.callback.cart.CheckOutResultListener;

import org.json.JSONObject;

import java.math.RoundingMode;

import app.base.presenter.PresenterBase;

/**
 * Checkout of the older checkout screen: prices the order (checkout) and places it (create order)
 * through the same requests as the current checkout (OrderModel). The checkout's answers go to the
 * bound view as a CheckOutView, the order's to the listener given to attachView.
 */
public class CartPresenter extends PresenterBase {
    /**
     * Null until attachView is called and again after unbind; order answers are dropped then.
     */
    public CheckOutResultListener resultListener;

    public void attachView(CheckOutResultListener listener) {
        resultListener = listener;
    }

    public String getAddressId() {
        return UserManager.getInstance().getUserAddressId();
    }

    public boolean isLoggedIn() {
        return UserManager.getInstance().isLogin();
    }

    public String getCurrencyCode() {
        return ExchangeRateManager.getInstance().getCurrencyCode();
    }

    public String formatPrice(double price) {
        // HALF_UP rounds halves away from zero.
        return ExchangeRateManager.getInstance().formatPrice(price, RoundingMode.HALF_UP);
    }

    public void requestCheckout(CheckOutOrderRequest request) {
        RequestParam params = new RequestParam();
        params.put("addressId", request.getAddressId());
        params.put("couponCode", request.getCouponCode());
        // The callback gets the bound screen as context, or null when the view is not a Context.
        OrderModel.getInstance().requestCheckoutData(params, new JsonResponseCallback<NetResultData<JsonObject>>(getContext(), false) {
            @Override
            public void onSuccess(NetResultData<JsonObject> result) {
                // A bound view that isn't a CheckOutView gets nothing, success or failure.
                if (!(baseView instanceof CheckOutView)) {
                    return;
                }
                CheckOutView view = (CheckOutView) baseView;
                if (result != null && result.isSuccess() && result.data != null) {
                    view.onCheckoutLoaded(new CheckoutOrderResponse().parseJsonObject(toJson(result.data)));
                } else if (result != null) {
                    view.onCheckoutError(result.code, result.msg);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Every thrown error is reported as -1 with the exception's message.
                if (baseView instanceof CheckOutView) {
                    ((CheckOutView) baseView).onCheckoutError(-1, e.getMessage());
                }
            }
        });
    }

    public void createOrder(CreateOrderRequest request) {
        RequestParam params = new RequestParam();
        params.put("addressId", request.getAddressId());
        params.put("couponCode", request.getCouponCode());
        params.put("useInsurance", request.getInsurance());
        params.put("payCode", request.getPayCode());
        params.put("useTracking", request.getTracking());
        params.put("usePoint", request.getUsePoint());
        params.put("shippingId", request.getShippingId());
        params.put("currency", request.getCurrency());
        // Placing the order goes through requestWithMarketing with the eight fields put above.
        OrderModel.getInstance().requestWithMarketing(params, new JsonResponseCallback<NetResultData<JsonObject>>(getContext(), true) {
            @Override
            public void onSuccess(NetResultData<JsonObject> result) {
                // The listener is read when the answer arrives, so after unbind a late answer is
                // dropped.
                if (resultListener == null) {
                    return;
                }
                if (result != null && result.isSuccess() && result.data != null) {
                    // Only a successful answer with data counts as a placed order; success without
                    // data is reported as a failure with the answer's code and message.
                    resultListener.onOrderCreated(new CreateOrderResponse().parseJsonObject(toJson(result.data)));
                } else if (result != null) {
                    resultListener.onRequestFailed(result.code, result.msg);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (resultListener != null) {
                    resultListener.onRequestFailed(-1, e.getMessage());
                }
            }
        });
    }

    @Override
    public void unbind() {
        // The listener is cleared as well as the base binding, so neither path reaches the screen
        // afterwards.
        resultListener = null;
        super.unbind();
    }

    /** The bound screen, which also shows the loading dialog of a request. */
    private Context getContext() {
        // Null when nothing is bound or the bound view is not a Context.
        return baseView instanceof Context ? (Context) baseView : null;
    }

    private static JSONObject toJson(JsonObject data) {
        try {
            // The Gson tree is written to text and parsed again. If parsing fails, an empty
            // JSONObject is returned, so the parse gets an empty object instead of an exception.
            return new JSONObject(data.toString());
        } catch (Exception e) {
            return new JSONObject();
        }
    }
}
