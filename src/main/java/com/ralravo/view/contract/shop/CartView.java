package com.ralravo.view.contract.shop;

import com.ralravo.remote.config.base.NetResultData;

/**
 * Told by CartPresenter the cart's count and how an add to cart went.
 */
public interface CartView {
    void onCartCountLoaded(NetResultData<Integer> successResult);

    void onAddToCartSuccess(NetResultData<Integer> resultResult);

    void onAddToCartError(int resultCode, String message);
}
