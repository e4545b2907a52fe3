/*
 * Holds a context and a CartView between attach and detach. Each callback is built with the
 * context held when the call is made. It checks view when the answer arrives, so answers after
 * detach are dropped. Adding to the cart reports both refusals and thrown errors to
 * onAddToCartError, and thrown errors get CollectPresenter's code mapping.
 */
package com.ralravo.presenter.product;

import android.content.Context;

import com.ralravo.remote.config.JsonResponseCallback;
import com.ralravo.remote.config.RequestParam;
import com.ralravo.remote.config.base.NetResultData;
import com.ralravo.remote.model.CartManager;
import com.ralravo.view.contract.shop.CartView;

/**
 * Cart count and add to cart for the old goods detail screen, through CartManager's requests.
 */
public class CartPresenter {
    private Context context;
    private CartView view;

    public void attach(Context context, CartView view) {
        this.context = context;
        this.view = view;
    }

    public void detach() {
        context = null;
        view = null;
    }

    public void loadCartCount() {
        // Only a successful answer with data reaches the view. Refused answers and thrown errors
        // get only the callback's own handling.
        CartManager.getInstance().fetchCartNum(new RequestParam(), new JsonResponseCallback<NetResultData<Integer>>(context, false) {
            @Override
            public void onSuccess(NetResultData<Integer> result) {
                if (view != null && result.isSuccess() && result.data != null) {
                    view.onCartCountLoaded(result);
                }
            }
        });
    }

    public void addToCart(String goodsId, int quantity) {
        RequestParam requestParam = new RequestParam();
        requestParam.put("goodsId", goodsId);
        // The quantity goes to the server under the key "num".
        requestParam.put("num", quantity);
        CartManager.getInstance().updateCart(requestParam, new JsonResponseCallback<NetResultData<Integer>>(context, false) {
            @Override
            public void onSuccess(NetResultData<Integer> result) {
                if (view == null) {
                    return;
                }
                if (result.isSuccess() && result.data != null) {
                    view.onAddToCartSuccess(result);
                } else {
                    // A refusal passes the server's own code and message.
                    view.onAddToCartError(result.code, result.msg);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (view != null) {
                    // A network failure gives -100 and any other exception -1.
                    view.onAddToCartError(CollectPresenter.errorCode(e), e.getMessage());
                }
            }
        });
    }
}
