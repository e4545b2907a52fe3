/*
 * Sends the inspiration requests (goods reviews, review detail, review list, categories, likes)
 * through ApiClient.getPayService() and delivers each result to a DialogNetCallback. Each call
 * builds an InspireRequestParam and turns it into a request body. The request runs on the io
 * scheduler, and the result reaches the callback on the Android main thread. Detail and list
 * results first pass through static filters that remove content whose review id or author id
 * ReportManager holds.
 */
package com.ralravo.remote.model;

import com.ralravo.bean.inspire.GoodsInspireBean;
import com.ralravo.bean.inspire.InspireCatBean;
import com.ralravo.bean.inspire.InspireDetailBean;
import com.ralravo.bean.inspire.InspireListBean;
import com.ralravo.remote.config.DialogNetCallback;
import com.ralravo.remote.config.InspireRequestParam;
import com.ralravo.remote.config.base.InspireNetResult;
import com.ralravo.remote.config.base.NetResultData;
import com.ralravo.works.ReportManager;

import app.service.api.ApiClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/*
 *说明： 灵感相关请求
 */
public class InspireRepository {

    /**
     * Uses double-checked locking on the class; the volatile field makes the fully built object
     * visible to other threads.
     */
    public static   InspireRepository getInstance() {
        if (instance == null) {
            synchronized (InspireRepository.class) {
                if (instance == null) {
                    instance = new InspireRepository();
                }
            }
        }
        return instance;
    }
    private InspireRepository() {
    }

    public  static <T> InspireNetResult<T> filterReportedDetail(InspireNetResult<T> result)throws Exception{
        // Only a successful result is touched. data is cast to InspireDetailBean, so this filter
        // fits only the detail request. If ReportManager holds the review's id or its author's id,
        // data becomes null and the callback receives a success with no detail.
        if (result.isSuccess()) {
            InspireDetailBean data = (InspireDetailBean) result.data;
            if (data != null &&
                    (ReportManager.containsReviewId(data.id)
                            || ReportManager.containsUserId(data.user_id))) {
                result.data = null;
            }

        }
        return result;
    }

    public static <T> InspireNetResult<T> filterReportedList(InspireNetResult<T> result) throws Exception {
        if (result.isSuccess()) {
            // The result keeps its own list object, which ReportManager filters first by review id
            // and then by author id.
            List<InspireListBean.ListBean> list = ((InspireListBean) result.data).list;
            ReportManager.filterReviewIds(list, InspireListBean.ListBean::getId);
            ReportManager.filterUserIds(list, InspireListBean.ListBean::getUser_id);
        }
        return result;
    }

    public  void fetchGoodsInspire(String sku, DialogNetCallback<InspireNetResult<List<GoodsInspireBean>>> dialogNetCallback){

        InspireRequestParam requestParam = new InspireRequestParam();
        requestParam.add("sku", sku);
        ApiClient.getPayService()
                .listGoodsReviews(requestParam.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dialogNetCallback);
    }

    public  void fetchInspireDetail(String  reviewId,DialogNetCallback<NetResultData<InspireDetailBean>> dialogNetCallback){

        InspireRequestParam requestParam = new InspireRequestParam();
        // The signed-in user's id, or an empty string when signed out, because getUserId defaults
        // to empty.
        requestParam.add("loginUserId", UserManager.getInstance().getUserId());
        requestParam.add("reviewId", reviewId);
        ApiClient.getPayService()
                .getReviewInfo(requestParam.createRequestBody())
                .map(InspireRepository::filterReportedDetail)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dialogNetCallback);
    }

    public  void fetchInspireList(String catId,int currentPage,int pageSize, DialogNetCallback<NetResultData<InspireListBean>> dialogNetCallback){

        InspireRequestParam requestParam = new InspireRequestParam();
        requestParam.add("loginUserId", UserManager.getInstance().getUserId());
        requestParam.add("catId", catId);
        // Page and page size are sent as given; this class keeps no paging state.
        requestParam.add("page", currentPage);
        requestParam.add("pageSize", pageSize);
        ApiClient.getPayService()
                .listReviews(requestParam.createRequestBody())
                .map(InspireRepository::filterReportedList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dialogNetCallback);
    }


    public  void fetchInspireCats(DialogNetCallback<NetResultData<List<InspireCatBean>>> dialogNetCallback){

        InspireRequestParam requestParam = new InspireRequestParam();
        // No parameters are added, but a request body is still built and sent.
        ApiClient.getPayService()
                .listInspireCats(requestParam.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dialogNetCallback);
    }
    public  void likeReview(String reviewId, int like_flag, DialogNetCallback<InspireNetResult<Object>>  dialogNetCallback){

        InspireRequestParam requestParam = new InspireRequestParam();
        // like_flag is sent unchanged as flag. The like result goes straight to the callback
        // without filtering.
        requestParam.add("flag", like_flag);
        requestParam.add("reviewId", reviewId);
        requestParam.add("loginUserId", UserManager.getInstance().getUserId());
        ApiClient.getPayService()
                .likeReview(requestParam.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dialogNetCallback);
    }


    /**
     * Declared volatile for the double-checked locking in getInstance.
     */
    private static volatile InspireRepository instance;

}
