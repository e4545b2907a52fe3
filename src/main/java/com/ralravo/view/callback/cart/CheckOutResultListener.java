package com.ralravo.view.callback.cart;

import com.ralravo.bean.response.cart.CreateOrderResponse;

/**
 * Hears how placing an order ended: the order created, or the server's refusal with its code and
 * message.
 */
public interface CheckOutResultListener {

    void onOrderCreated(CreateOrderResponse result);

    void onRequestFailed(int errCode, String message);
}
