/*
 * Builds a Retrofit service for the goods list endpoint on OrderApi's base URL and posts the
 * request bean as the body. The call passes through RxUtils2's ioToMain and jsonResponse
 * transformers, so the listener gets the unwrapped ProductListResponse. The subscription is
 * registered with addSubscription alongside the presenter's others.
 */
package com.ralravo.mvp.presenter;

import com.ralravo.bean.request.product.ProductsListRequest;
import com.ralravo.bean.response.product.ProductListResponse;
import com.ralravo.data.remote.HttpResponse;
import com.ralravo.utils.RxUtils2;

import app.network.order.OrderApi;
import app.network2.ResultListener;
import app.user.presenter.UserPresenter;
import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Asks for a page of a category's goods (the request's page, sort and filters). The page goes to
 * the bound list's onSuccess, a failure to its onFailure.
 */
public class ProductListPresenter extends UserPresenter {

    public interface ProductListApi {
        /**
         * The query parameter is fixed in the path and goes with every call.
         */
        @POST("goods/list?valvato-profile=1")
        Observable<HttpResponse<ProductListResponse>> getGoodsList(@Body ProductsListRequest request);
    }

    public void loadProducts(ProductsListRequest request) {
        // A new service is created for each call.
        addSubscription(apiService.createService(OrderApi.baseUrl, ProductListApi.class).getGoodsList(request)
                .compose(RxUtils2.ioToMain())
                .compose(RxUtils2.<ProductListResponse>jsonResponse())
                .subscribeWith(RxUtils2.withListener(new ResultListener<ProductListResponse>() {
                    @Override
                    public void onSuccess(ProductListResponse response) {
                        // If no view is bound when the answer arrives, the page or failure is
                        // dropped.
                        if (baseView != null) {
                            baseView.onSuccess(response);
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        if (baseView != null) {
                            baseView.onFailure(code, message);
                        }
                    }
                })));
    }
}
