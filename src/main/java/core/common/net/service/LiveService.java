/*
 * Wraps six POST endpoints of the live feature behind one shared instance. Each public method
 * builds a LiveRequestParam, turns it into the request body, gets the Retrofit interface from
 * ApiClient and subscribes the callback. The call runs on the io scheduler and the answer arrives
 * on the main thread. Every request but the video list carries the live's id under "liveId", and
 * the paged ones add "page" and "pageSize".
 */
package core.common.net.service;

import androidx.fragment.app.Fragment;

import com.ralravo.module.live.data.CommunityLiveItemsBean;
import com.ralravo.module.live.data.CommunityLiveListBean;
import com.ralravo.module.live.data.LiveVideoListBean;
import com.ralravo.module.live.data.ZegoLiveHistoryBean;
import com.ralravo.module.live.data.ZegoLiveLikeResponse;
import com.ralravo.module.live.data.ZegoLiveMessageBean;
import com.ralravo.remote.config.DialogNetCallback;
import com.ralravo.remote.config.LiveRequestParam;
import com.ralravo.remote.config.base.NetResultData;

import app.service.api.ApiClient;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The live-shopping requests: the streams on air or coming (first page) and the ended ones, a
 * page at a time; one live with its hosts, its goods and coupon, its comments (older ones a page
 * at a time), sending a comment and a like.
 */
public class LiveService {

    /**
     * Retrofit builds the implementation; each method posts the body it is given and expects the
     * answer wrapped in NetResultData.
     */
    interface LiveApi {
        @POST("live/video-list")
        Flowable<NetResultData<LiveVideoListBean>> getLiveVideoList(@Body RequestBody body);

        @POST("live/detail")
        Flowable<NetResultData<CommunityLiveListBean.LiveListBean>> getLiveDetail(@Body RequestBody body);

        @POST("live/goods")
        Flowable<NetResultData<CommunityLiveItemsBean>> getLiveItems(@Body RequestBody body);

        @POST("live/message-list")
        Flowable<NetResultData<ZegoLiveHistoryBean>> getLiveHistory(@Body RequestBody body);

        @POST("live/send-message")
        Flowable<NetResultData<ZegoLiveMessageBean>> sendComment(@Body RequestBody body);

        @POST("live/like")
        Flowable<NetResultData<ZegoLiveLikeResponse>> like(@Body RequestBody body);
    }

    /**
     * Created when the class loads; the class holds no fields, so every caller can share this one
     * instance.
     */
    private static final LiveService INSTANCE = new LiveService();

    public static LiveService getInstance() {
        return INSTANCE;
    }

    /** The answer goes to callback on the main thread; owner is the screen that asks. */
    public void getLiveVideoList(Fragment owner, int page, int pageSize, DialogNetCallback<NetResultData<LiveVideoListBean>> callback) {
        // A fresh param on each call, so concurrent requests never share one.
        LiveRequestParam param = new LiveRequestParam();
        param.put("page", page);
        param.put("pageSize", pageSize);
        // Same threading as subscribe, written out in full; no liveId is sent.
        ApiClient.getInstance().createService(LiveApi.class)
                .getLiveVideoList(param.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    public void getLiveDetail(String liveId, DialogNetCallback<NetResultData<CommunityLiveListBean.LiveListBean>> callback) {
        subscribe(api().getLiveDetail(liveParam(liveId).createRequestBody()), callback);
    }

    public void getLiveItems(String liveId, DialogNetCallback<NetResultData<CommunityLiveItemsBean>> callback) {
        subscribe(api().getLiveItems(liveParam(liveId).createRequestBody()), callback);
    }

    /** Comments older than the ones shown, newest first, a page at a time. */
    public void getLiveHistory(String liveId, int page, int pageSize, DialogNetCallback<NetResultData<ZegoLiveHistoryBean>> callback) {
        LiveRequestParam param = liveParam(liveId);
        param.put("page", page);
        param.put("pageSize", pageSize);
        subscribe(api().getLiveHistory(param.createRequestBody()), callback);
    }

    public void sendComment(String liveId, String content, DialogNetCallback<NetResultData<ZegoLiveMessageBean>> callback) {
        LiveRequestParam param = liveParam(liveId);
        // content is sent as given; no trimming or empty check happens here.
        param.put("content", content);
        subscribe(api().sendComment(param.createRequestBody()), callback);
    }

    public void like(String liveId, DialogNetCallback<NetResultData<ZegoLiveLikeResponse>> callback) {
        subscribe(api().like(liveParam(liveId).createRequestBody()), callback);
    }

    /**
     * Each per-live request starts from this map, so the key is spelled in one place.
     */
    private static LiveRequestParam liveParam(String liveId) {
        LiveRequestParam param = new LiveRequestParam();
        param.put("liveId", liveId);
        return param;
    }

    /**
     * Asks ApiClient for the interface on every call instead of keeping one.
     */
    private static LiveApi api() {
        return ApiClient.getInstance().createService(LiveApi.class);
    }

    private static <T> void subscribe(Flowable<T> request, DialogNetCallback<T> callback) {
        // subscribeOn moves the network call onto the io scheduler; observeOn delivers results and
        // errors to the callback on the main thread, where it can touch views.
        request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }
}
