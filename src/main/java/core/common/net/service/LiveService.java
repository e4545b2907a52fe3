package core.common.net.service;

import androidx.fragment.app.Fragment;

import com.ralravo.module.live.data.LiveVideoListBean;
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
 * page at a time.
 */
public class LiveService {

    interface LiveApi {
        @POST("live/video-list")
        Flowable<NetResultData<LiveVideoListBean>> getLiveVideoList(@Body RequestBody body);
    }

    private static final LiveService INSTANCE = new LiveService();

    public static LiveService getInstance() {
        return INSTANCE;
    }

    /** The answer goes to callback on the main thread; owner is the screen that asks. */
    public void getLiveVideoList(Fragment owner, int page, int pageSize, DialogNetCallback<NetResultData<LiveVideoListBean>> callback) {
        LiveRequestParam param = new LiveRequestParam();
        param.put("page", page);
        param.put("pageSize", pageSize);
        ApiClient.getInstance().createService(LiveApi.class)
                .getLiveVideoList(param.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}
