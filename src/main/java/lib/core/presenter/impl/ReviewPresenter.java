/*
 * Serves the review screens through the presenter's API service and a separate multipart upload.
 * loadReviews and request both go through deliver, which moves the call from io to the main
 * thread, unwraps it with jsonResponse and hands the data or failure to the bound view, if any.
 * writeReview builds a multipart body from the review's fields, its goods and user as JSON
 * objects, and its photo files. It sends that body through ApiClient and reports only to the
 * caller's observer.
 */
package lib.core.presenter.impl;

import com.ralravo.bean.order.OrderReviewCouponBean;
import com.ralravo.bean.request.review.OrderReviewRequest;
import com.ralravo.bean.request.review.ReviewListRequest;
import com.ralravo.bean.request.review.WriteReviewRequest;
import com.ralravo.data.remote.HttpResponse;
import com.ralravo.kt_common.DlRequestParams;
import com.ralravo.remote.config.base.NetResultData;
import com.ralravo.remote.model.UserManager;
import com.ralravo.utils.RxUtils2;

import org.json.JSONObject;

import java.io.File;
import java.util.Map;

import app.network2.ResultListener;
import app.network2.ServiceFactory;
import app.service.api.ApiClient;
import app.settings.SchedulerProvider;
import app.user.presenter.UserPresenter;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Presenter of the review screens (view/activity/product/GoodsReviewActivity, ReviewDetailActivity):
 * a product's review list and one review's detail, each handed to the bound view; and a written
 * review (WriteReviewListFragment), sent with its photos as review/write's multipart fields.
 */
public class ReviewPresenter extends UserPresenter {

    public ReviewPresenter(SchedulerProvider schedulers, ServiceFactory apiService) {
        super(schedulers, apiService);
    }

    public void loadReviews(ReviewListRequest request) {
        // The list reaches the view's onSuccess as whatever data type the API call declares.
        deliver(apiService.getApi().getReviewList(request));
    }

    public void request(OrderReviewRequest request) {
        deliver(apiService.getApi().getReviewDetail(request));
    }

    /**
     * Shared by both reads; its subscription is kept with the presenter's others, unlike the write
     * below.
     */
    private <T> void deliver(Observable<HttpResponse<T>> call) {
        addSubscription(call.compose(RxUtils2.ioToMain())
                .compose(RxUtils2.jsonResponse())
                .subscribeWith(RxUtils2.withListener(new ResultListener<T>() {
                    @Override
                    public void onSuccess(T data) {
                        // If the view was unbound before the answer arrived, the data is dropped.
                        if (baseView != null) {
                            baseView.onSuccess(data);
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

    public String getNickName() {
        return UserManager.getInstance().getUserNickName();
    }

    /**
     * Photos go under their keys (pic_0, pic_1, ...) as file parts beside the review's fields.
     */
    public void writeReview(WriteReviewRequest request, Map<String, Object> photos,
                            Observer<NetResultData<OrderReviewCouponBean>> observer) {
        DlRequestParams params = new DlRequestParams();
        params.addParam("goodsId", request.goodsId);
        params.addParam("nick_name", request.nick_name);
        params.addParam("rate_overall", request.rate_overall);
        params.addParam("content", request.content);
        // is_permit is always sent as 1.
        params.addParam("is_permit", 1);
        // Both JSON objects share one try, so a failing put in goods also skips user; the error is
        // printed and the review is still sent without them.
        try {
            if (request.goods != null) {
                JSONObject goods = new JSONObject();
                goods.put("cat_id", request.goods.cat_id);
                goods.put("pic_url", request.goods.pic_url);
                goods.put("price", request.goods.price);
                goods.put("sku", request.goods.sku);
                goods.put("title", request.goods.title);
                params.addParam("goods", goods);
            }
            if (request.user != null) {
                JSONObject user = new JSONObject();
                user.put("avatar", request.user.avatar);
                user.put("nick_name", request.user.nick_name);
                user.put("userId", request.user.userId);
                user.put("email", request.user.email);
                params.addParam("user", user);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (photos != null) {
            for (Map.Entry<String, Object> photo : photos.entrySet()) {
                // Only File values become parts and any other value is skipped; a null map sends
                // no photos.
                if (photo.getValue() instanceof File) {
                    params.addFile(photo.getKey(), (File) photo.getValue());
                }
            }
        }
        // Runs on io and answers on the main thread; the subscription belongs to the observer and
        // is not added to the presenter's.
        ApiClient.getInstance().createService(WriteReviewApi.class)
                .writeReview(params.createMultiRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public interface WriteReviewApi {
        /**
         * The whole multipart body is the request; only the profile flag travels in the url.
         */
        @POST("review/write?valvato-profile=1")
        Observable<NetResultData<OrderReviewCouponBean>> writeReview(@Body RequestBody body);
    }
}
