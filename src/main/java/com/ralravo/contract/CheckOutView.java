package com.ralravo.contract;

import androidx.annotation.NonNull;

import com.ralravo.bean.response.cart.CheckoutOrderResponse;

/**
 * The checkout screen as the checkout request sees it: the data loaded, or the server's refusal
 * with its code and message; and prices in the current currency.
 */
public interface CheckOutView {

    void onCheckoutLoaded(@NonNull CheckoutOrderResponse checkoutOrderResponse);

    void onCheckoutError(int errCode, String message);

    void onCheckoutCancelled(int reason);

    String formatPrice(double price);
}
