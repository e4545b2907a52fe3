/*
 * Declares goods, cart, collect and checkout calls as Retrofit POST endpoints, each returning an
 * RxJava Flowable that sends the request on subscription. Calls typed as NetResultData<T> need a
 * converter that maps the response body into that wrapper, while calls typed as String hand the
 * raw text to the caller, so the creating Retrofit instance must support both. Every path carries
 * valvato-profile=1.
 */
package app.remote.api;

import androidx.annotation.NonNull;

import com.ralravo.bean.cart.AddManzengBean;
import com.ralravo.bean.cart.ManzengBean;
import com.ralravo.bean.cart.ManzengDetailBean;
import com.ralravo.bean.product.GoodsListBean;
import com.ralravo.bean.product.NewProductInfo;
import com.ralravo.remote.config.base.NetResultData;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface GoodsCartApi {

    @POST("goods/similar-list?valvato-profile=1")
    Flowable<String> getSimilarList(@Body RequestBody body);

    @POST("collect/change?valvato-profile=1")
    Flowable<String> changeCollect(@Body RequestBody body);

    @POST("navigation/index?valvato-profile=1")
    Flowable<String> getNavigationIndex(@Body RequestBody body);

    /**
     * Uses the same NewProductInfo payload type as getProductDetail, so both responses are parsed
     * into one model.
     */
    @POST("goods/redemption-detail?valvato-profile=1")
    Flowable<NetResultData<NewProductInfo>> getRedemptionDetail(@Body RequestBody body);

    /**
     * Object leaves the payload untyped, so only the wrapper's own fields are usable;
     * deleteManzeng is typed the same way.
     */
    @POST("goods/stock-notify?valvato-profile=1")
    Flowable<NetResultData<Object>> notifyStock(@Body RequestBody body);

    @POST("cart/add-manzeng?valvato-profile=1")
    Flowable<NetResultData<AddManzengBean>> addManzeng(@Body RequestBody body);

    @POST("goods/redemption-recommend?valvato-profile=1")
    Flowable<String> getIntervalGoods(@Body RequestBody body);

    @POST("goods/detail?valvato-profile=1")
    Flowable<NetResultData<NewProductInfo>> getProductDetail(@Body RequestBody body);

    @POST("order/exp-checkout?valvato-profile=1")
    Flowable<String> expCheckout(@Body RequestBody body);

    /**
     * This is one of the few list calls here with a typed payload; getCartList and
     * getCouponGoodsList return raw strings.
     */
    @POST("goods/list-goods-info?valvato-profile=1")
    Flowable<NetResultData<GoodsListBean>> listGoodsInfo(@Body RequestBody body);

    @POST("goods/free-shipping-recommend?valvato-profile=1")
    Flowable<String> getManzengGoods(@Body RequestBody body);

    @POST("cart/get-count?valvato-profile=1")
    Flowable<String> getCartCount(@Body RequestBody body);

    @POST("cart/manzeng-list?valvato-profile=1")
    Flowable<NetResultData<ManzengBean>> listManzeng(@Body RequestBody body);

    @POST("order/checkout?valvato-profile=1")
    Flowable<String> checkoutOrder(@Body @NonNull RequestBody body);

    @POST("cart/add-goods?valvato-profile=1")
    Flowable<String> addGoods(@Body RequestBody body);

    @POST("goods/get-list-by-sn?valvato-profile=1")
    Flowable<String> getGoodsBySn(@Body RequestBody body);

    @POST("goods/coupon-goods-list?valvato-profile=1")
    Flowable<String> getCouponGoodsList(@Body RequestBody body);

    @POST("cart/list?valvato-profile=1")
    Flowable<String> getCartList(@Body RequestBody body);

    @POST("goods/manzeng-detail?valvato-profile=1")
    Flowable<NetResultData<ManzengDetailBean>> getManzengDetail(@Body RequestBody body);

    @POST("cart/exp-cart?valvato-profile=1")
    Flowable<String> getExpCart(@Body RequestBody body);

    @POST("cart/del-goods?valvato-profile=1")
    Flowable<String> deleteCartGoods(@Body RequestBody body);

    @POST("cart/del-manzeng?valvato-profile=1")
    Flowable<NetResultData<Object>> deleteManzeng(@Body RequestBody body);

    @POST("cart/edit-goods-attr?valvato-profile=1")
    Flowable<String> editCartGoodsAttr(@Body RequestBody body);
}
