/*
 * Keeps one shared instance for the account page's requests and a home channel's requests. Each
 * call asks ApiClient for a Retrofit proxy of AccountApi or ChannelApi and builds its body from a
 * RequestParam. The account methods subscribe at once, running the call on the io scheduler. The
 * channel methods instead return the stream unsubscribed, so the caller decides when to subscribe
 * and on which threads. getChannelData is the one method that reshapes the answer.
 */
package app.common.network.manager;

import com.ralravo.bean.home.HomeRecommandBean;
import com.ralravo.bean.order.OrderTrackBean;
import com.ralravo.bean.product.GoodsBean;
import com.ralravo.bean.product.NoReviewProductBean;
import com.ralravo.bean.special.HomeChannelBean;
import com.ralravo.bean.special.HomeNetBean;
import com.ralravo.bean.user.AccountBanner;
import com.ralravo.bean.user.UserBean;
import com.ralravo.remote.config.RequestParam;
import com.ralravo.remote.config.base.NetResultData;

import org.json.JSONArray;

import java.util.List;

import app.service.api.ApiClient;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.RequestBody;
import org.reactivestreams.Subscriber;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The account page's requests: the signed-in user, the page's banners, the goods picked for the
 * user, the tracking of the user's parcels and the bought goods still waiting for a review. Answers reach the observer on the main thread.
 */
public final class ApiManager {
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final ApiManager INSTANCE = new ApiManager();

    public static ApiManager getInstance() {
        return INSTANCE;
    }

    private ApiManager() {
    }

    public void getUserInfo(Observer<NetResultData<String>> observer) {
        // The body carries only what a fresh RequestParam puts in; getOrderTrack builds its body
        // the same way.
        subscribe(api().getUserInfo(new RequestParam().createRequestBody()), observer);
    }

    /** The user from the array form of the user answer. */
    public UserBean parseUser(JSONArray json) {
        // Makes no request and delegates to parseJsonArrayToObj on a new UserBean.
        return new UserBean().parseJsonArrayToObj(json);
    }

    public void getAccountBanner(RequestParam param, Observer<NetResultData<AccountBanner>> observer) {
        subscribe(api().getAccountBanner(param.createRequestBody()), observer);
    }

    public void getRecommendGoods(RequestParam param, Observer<NetResultData<List<GoodsBean>>> observer) {
        subscribe(api().getRecommendGoods(param.createRequestBody()), observer);
    }

    public void getOrderTrack(Observer<NetResultData<OrderTrackBean>> observer) {
        subscribe(api().getOrderTrack(new RequestParam().createRequestBody()), observer);
    }

    public void getNoReviewGoods(RequestParam param, Subscriber<NetResultData<NoReviewProductBean>> subscriber) {
        // The no-review list is a Flowable, so it takes a reactive-streams Subscriber instead of
        // an Observer. It repeats subscribe's scheduling inline: the work runs on io and the
        // results arrive on the Android main thread.
        api().getNoReviewGoods(param.createRequestBody()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /** A home channel's floors: the topic of that specialId, as the channel's list. */
    public Flowable<NetResultData<HomeChannelBean>> getChannelData(RequestBody body) {
        // Each HomeNetBean answer is rewrapped: code and msg are copied, and non-null data is
        // passed to setList of a new HomeChannelBean. If data is null, channel.data stays null
        // rather than becoming an empty channel.
        return channelApi().getChannelData(body).map(special -> {
            NetResultData<HomeChannelBean> channel = new NetResultData<>();
            channel.code = special.code;
            channel.msg = special.msg;
            if (special.data != null) {
                channel.data = new HomeChannelBean();
                channel.data.setList(special.data);
            }
            return channel;
        });
    }

    /** One page (page, pageSize) of the goods recommended under a home channel. */
    public Flowable<NetResultData<HomeRecommandBean>> getRecommendGoods(RequestBody body) {
        // Returned as is, with no scheduler set; nothing is sent until the caller subscribes.
        return channelApi().getRecommendGoods(body);
    }

    /** Claims the coupon of a topic's position (specialId, positionId). */
    public Observable<NetResultData<HomeNetBean>> receiveCoupon(RequestBody body) {
        return channelApi().receiveCoupon(body);
    }

    static ChannelApi channelApi() {
        // Each call asks ApiClient's createService for the ChannelApi proxy.
        return ApiClient.getInstance().createService(ChannelApi.class);
    }

    static <T> void subscribe(Observable<T> request, Observer<T> observer) {
        // The network work runs on the io scheduler, while onNext, onError and onComplete are
        // delivered on the Android main thread. This lets observers such as DefaultObserver touch
        // views.
        request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    static AccountApi api() {
        return ApiClient.getInstance().createService(AccountApi.class);
    }

    /**
     * Retrofit endpoints, each a POST with the given RequestBody as its body. The paths have no
     * leading slash, so they are resolved against the Retrofit base URL.
     */
    public interface AccountApi {
        @POST("user/get-info?valvato-profile=1")
        Observable<NetResultData<String>> getUserInfo(@Body RequestBody body);

        @POST("user/user-center-activity?valvato-profile=1")
        Observable<NetResultData<AccountBanner>> getAccountBanner(@Body RequestBody body);

        @POST("user/just-for-you?valvato-profile=1")
        Observable<NetResultData<List<GoodsBean>>> getRecommendGoods(@Body RequestBody body);

        @POST("order/new-tracking?valvato-profile=1")
        Observable<NetResultData<OrderTrackBean>> getOrderTrack(@Body RequestBody body);

        /**
         * The only account endpoint that answers as a Flowable.
         */
        @POST("review/no-review-list?valvato-profile=1")
        Flowable<NetResultData<NoReviewProductBean>> getNoReviewGoods(@Body RequestBody body);
    }

    public interface ChannelApi {
        @POST("special/list?valvato-profile=1")
        Flowable<NetResultData<HomeNetBean>> getChannelData(@Body RequestBody body);

        /**
         * The only path here without the query parameter that the others carry.
         */
        @POST("goods/recomGoods")
        Flowable<NetResultData<HomeRecommandBean>> getRecommendGoods(@Body RequestBody body);

        @POST("special/receive?valvato-profile=1")
        Observable<NetResultData<HomeNetBean>> receiveCoupon(@Body RequestBody body);
    }
}
