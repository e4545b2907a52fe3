/*
 * Adds a goods to the cart from a goods list. addToCart builds CartApi from ApiClient and posts
 * the body made from the RequestParam. It runs the request on the io scheduler and hands the
 * answer to the caller's subscriber on the main thread. One shared instance serves every caller.
 */
package app.core.net.request;

import com.ralravo.remote.config.RequestParam;
import com.ralravo.remote.config.base.NetResultData;

import org.reactivestreams.Subscriber;

import app.service.api.ApiClient;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The cart's requests made from a goods list: adding a goods (goodsId, num); the answer is the cart's goods count. */
public final class CartRequest {
    private static final CartRequest INSTANCE = new CartRequest();

    public static CartRequest getInstance() {
        return INSTANCE;
    }

    private CartRequest() {
    }

    public void addToCart(RequestParam param, Subscriber<NetResultData<Integer>> subscriber) {
        ApiClient.getInstance().createService(CartApi.class).addToCart(param.createRequestBody())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public interface CartApi {
        @POST("cart/add-goods?valvato-profile=1")
        Flowable<NetResultData<Integer>> addToCart(@Body RequestBody body);
    }
}
