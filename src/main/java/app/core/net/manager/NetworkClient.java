/*
 * Issues the category list's requests through one service interface. Each public method turns its
 * RequestParam into a request body and calls the matching CategoryApi endpoint. It then passes the
 * Flowable and the caller's NetCallback to subscribe, which runs the request on the io scheduler
 * and delivers the answer on the main thread. getGoodsDetail differs: it uses the search service
 * and takes any Subscriber. UserApiManager reuses subscribe and api for the cart count and wish
 * list endpoints.
 */
package app.core.net.manager;

import com.ralravo.bean.product.CategoryBean;
import com.ralravo.bean.product.NewProductInfo;
import com.ralravo.bean.product.ProductListBean;
import com.ralravo.module.live.data.CouponReceiveResponse;
import com.ralravo.remote.config.RequestParam;
import com.ralravo.remote.config.base.NetResultData;

import java.util.List;

import org.reactivestreams.Subscriber;

import app.core.net.callback.NetCallback;
import app.service.api.ApiClient;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The category list's requests: a category with its sub-categories, and the goods of a category or a promotion; a live's coupon claim. */
public final class NetworkClient {
    private static final NetworkClient INSTANCE = new NetworkClient();

    public static NetworkClient getInstance() {
        return INSTANCE;
    }

    private NetworkClient() {
    }

    public void getSubCategories(RequestParam param, NetCallback<NetResultData<List<CategoryBean>>> callback) {
        subscribe(api().getSubCategories(param.createRequestBody()), callback);
    }

    public void getCategoryGoods(RequestParam param, NetCallback<NetResultData<ProductListBean>> callback) {
        subscribe(api().getGoodsList(param.createRequestBody()), callback);
    }

    public void getPromotionGoods(RequestParam param, NetCallback<NetResultData<ProductListBean>> callback) {
        subscribe(api().getPromotionGoods(param.createRequestBody()), callback);
    }

    /** Claims a coupon by its id (couponId) for the signed-in user. */
    public void receiveCoupon(RequestParam param, NetCallback<NetResultData<CouponReceiveResponse>> callback) {
        subscribe(api().receiveCoupon(param.createRequestBody()), callback);
    }

    /** A goods' detail by its goodsId, from the goods detail request. */
    public void getGoodsDetail(RequestParam param, Subscriber<NetResultData<NewProductInfo>> subscriber) {
        // Unlike the other requests, the answer goes to a plain Subscriber, so no NetCallback with
        // its loading dialog is involved.
        ApiClient.getSearchService().getProductDetail(param.createRequestBody())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Package-visible so that UserApiManager can share it. subscribeOn puts the network call on an
     * io thread, and observeOn moves every answer and error to the main thread, where the callback
     * may touch views.
     */
    static <T> void subscribe(Flowable<T> request, NetCallback<T> callback) {
        request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    /**
     * A new service object is asked of ApiClient on each call; nothing is cached here.
     */
    static CategoryApi api() {
        return ApiClient.getInstance().createService(CategoryApi.class);
    }

    /**
     * Every endpoint posts a body built from a RequestParam and answers with a NetResultData
     * wrapper. getCartCount and changeCollect are called from UserApiManager, the rest from this
     * class.
     */
    public interface CategoryApi {
        @POST("category/specified?valvato-profile=1")
        Flowable<NetResultData<List<CategoryBean>>> getSubCategories(@Body RequestBody body);

        @POST("goods/list?valvato-profile=1")
        Flowable<NetResultData<ProductListBean>> getGoodsList(@Body RequestBody body);

        @POST("goods/full-active?valvato-profile=1")
        Flowable<NetResultData<ProductListBean>> getPromotionGoods(@Body RequestBody body);

        @POST("cart/get-count?valvato-profile=1")
        Flowable<NetResultData<Integer>> getCartCount(@Body RequestBody body);

        @POST("coupon/send-coupon-center?valvato-profile=1")
        Flowable<NetResultData<CouponReceiveResponse>> receiveCoupon(@Body RequestBody body);

        @POST("collect/change?valvato-profile=1")
        Flowable<NetResultData<String>> changeCollect(@Body RequestBody body);
    }
}
