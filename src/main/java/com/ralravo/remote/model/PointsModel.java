/*
 * Wraps the points, invitation and check-in endpoints of the log service. Each method builds a
 * request body from the RequestParam, runs the call on the io scheduler and delivers it to the
 * callback on the main thread. The two DialogNetCallback methods map the Retrofit Response to its
 * body before delivery.
 */
package com.ralravo.remote.model;

import app.service.api.ApiClient;

import com.ralravo.bean.user.CheckBean;
import com.ralravo.bean.user.PointsBean;
import com.ralravo.remote.config.DialogNetCallback;
import com.ralravo.remote.config.JsonResponseCallback;
import com.ralravo.remote.config.RequestParam;
import com.ralravo.remote.config.base.NetResultData;
import com.ralravo.utils.RxUtils2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Response;

public class PointsModel {

    private PointsModel() {
    }

    /**
     * Created lazily on the first call and then held strongly.
     */
    private static PointsModel instance;

    public static PointsModel getInstance() {
        if (instance == null) {
            instance = new PointsModel();
        }
        return instance;
    }

    public void requestShareActivity(RequestParam params, JsonResponseCallback subscriber) {
        ApiClient.getLogService().getInviteCode(params.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * ProductModel.fetchHistoryGoods uses this endpoint to resolve the comma-joined browsing
     * history ids, which it sends as goodsIDSKU.
     */
    public void requestPointsB(RequestParam params, JsonResponseCallback subscriber) {
        ApiClient.getLogService().filterGoodsForUserCenter(params.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void requestCheckEmail(RequestParam params, JsonResponseCallback subscriber) {
        ApiClient.getLogService().validateEmail(params.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Calls the purchaseWithPoints endpoint.
     */
    public void fetchRecommendPoints(RequestParam params, JsonResponseCallback subscriber) {
        ApiClient.getLogService().purchaseWithPoints(params.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Response::body unwraps the Retrofit response, and the map also runs on io because
     * subscribeOn applies to the whole upstream. Retrofit returns a null body for non-2xx
     * responses and RxJava rejects null from map, so such a response reaches the subscriber as
     * onError.
     */
    public void fetchPoints(RequestParam params, DialogNetCallback<NetResultData<PointsBean>> subscriber) {
        ApiClient.getLogService().getSignRecord(params.createRequestBody())
                .map(Response::body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Same unwrapping as fetchPoints, applied to the check-in call.
     */
    public void fetchCheckStatus(RequestParam params, DialogNetCallback<NetResultData<CheckBean>> subscriber) {
        ApiClient.getLogService().checkIn(params.createRequestBody())
                .map(Response::body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
