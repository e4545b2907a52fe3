package com.ralravo.view.contract.product;

import androidx.annotation.NonNull;

import com.ralravo.bean.product.NewProductInfo;

/**
 * The goods detail screen as CollectPresenter hands it the loaded detail or the failure.
 */
public interface GoodsDetailView {
    void onGoodsDetailLoaded(@NonNull NewProductInfo data);

    void onRequestError(int resultCode, String message);
}
