/*
 * Each request puts the goods id into a RequestParam. When the answer arrives, it checks that
 * baseView implements the matching view interface before calling it; otherwise nothing is
 * reported. Refusals pass the server's code and message, and thrown errors pass errorCode's
 * mapping with the exception's message. The history, price and login helpers call the managers
 * directly, without a callback.
 */
package com.ralravo.presenter.product;

import com.ralravo.bean.product.NewProductInfo;
import com.ralravo.bean.request.product.CollectChangeRequest;
import com.ralravo.remote.config.DialogNetCallback;
import com.ralravo.remote.config.JsonResponseCallback;
import com.ralravo.remote.config.RequestParam;
import com.ralravo.remote.config.base.NetResultData;
import com.ralravo.remote.model.CartManager;
import com.ralravo.remote.model.ExchangeRateManager;
import com.ralravo.remote.model.ProductModel;
import com.ralravo.remote.model.UserManager;
import com.ralravo.view.contract.product.CollectView;
import com.ralravo.view.contract.product.GoodsDetailView;

import java.io.IOException;
import java.math.RoundingMode;

import app.base.presenter.PresenterBase;

/**
 * Presenter of the old goods detail screen: loads the detail, changes the wish-list state, keeps
 * the browsing history and formats prices, through ProductModel, CartManager and
 * ExchangeRateManager. The bound view is a GoodsDetailView and a CollectView.
 */
public class CollectPresenter extends PresenterBase {

    /** A network failure gives -100, which the screen shows as "no network". */
    static int errorCode(Throwable e) {
        // IOException and its subclasses, SocketTimeoutException among them, give -100; any other
        // exception gives -1.
        return e instanceof IOException ? -100 : -1;
    }

    public void loadGoodsDetail(String goodsId) {
        RequestParam requestParam = new RequestParam();
        requestParam.put("goodsId", goodsId);
        // This answer arrives in onNext of a DialogNetCallback built with a null first argument,
        // unlike the other requests here.
        ProductModel.getInstance().requestGoodsDetail(requestParam, new DialogNetCallback<NetResultData<NewProductInfo>>(null, false) {
            @Override
            public void onNext(NetResultData<NewProductInfo> result) {
                if (!(baseView instanceof GoodsDetailView)) {
                    return;
                }
                // A successful answer whose goods are null still counts as an error and passes the
                // answer's code and message.
                if (result.isSuccess() && result.data != null && result.data.goods != null) {
                    ((GoodsDetailView) baseView).onGoodsDetailLoaded(result.data);
                } else {
                    ((GoodsDetailView) baseView).onRequestError(result.code, result.msg);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (baseView instanceof GoodsDetailView) {
                    ((GoodsDetailView) baseView).onRequestError(errorCode(e), e.getMessage());
                }
            }
        });
    }

    public void changeCollect(CollectChangeRequest request) {
        RequestParam requestParam = new RequestParam();
        requestParam.put("goodsId", request.getGoodsId());
        requestParam.put("isCollect", request.getIsCollect());
        // The answer carries a String, but only its success flag is checked.
        CartManager.getInstance().updateCollect(requestParam, new JsonResponseCallback<NetResultData<String>>(null, false) {
            @Override
            public void onSuccess(NetResultData<String> result) {
                if (!(baseView instanceof CollectView)) {
                    return;
                }
                // A successful answer is reported as changed even when its data is null.
                if (result.isSuccess()) {
                    ((CollectView) baseView).onCollectChanged(result);
                } else {
                    ((CollectView) baseView).onCollectError(result.code, result.msg);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (baseView instanceof CollectView) {
                    ((CollectView) baseView).onCollectError(errorCode(e), e.getMessage());
                }
            }
        });
    }

    public String formatPrice(double price) {
        // Rounded HALF_UP, so halves go away from zero.
        return ExchangeRateManager.getInstance().formatPrice(price, RoundingMode.HALF_UP);
    }

    public boolean isLoggedIn() {
        return UserManager.getInstance().isLogin();
    }

    /** Puts the goods in the browsing history. */
    public void saveHistory(String goodsId) {
        // No callback: the screen isn't told whether saving worked.
        ProductModel.getInstance().saveHistory(goodsId);
    }

    /** Takes a goods the server no longer has out of the browsing history. */
    public void removeGoods(String goodsId) {
        // Goes through addHistory with false, not through a separate removal call.
        ProductModel.getInstance().addHistory(goodsId, false);
    }
}
