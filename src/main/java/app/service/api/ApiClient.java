/*
 * Creates Retrofit service interfaces from one shared factory. The single ApiClient wires the
 * shared OkHttp client, the base API URL, an RxJava2 call adapter and a Gson converter for the
 * configured JSON media type. Each static getter asks it for one interface, either at the base URL
 * through createService or at another host through createServiceForHost with a key or URL. Choose
 * a getter by its return type, since names and types differ: getOrderService returns AddressApi
 * and getAuthService returns OrderCreateApi.
 */
package app.service.api;

import com.ralravo.configs.ApiUrls;
import com.ralravo.configs.AppConfig;

import app.network.RetrofitServiceFactory;
import app.network.order.OrderCreateApi;
import app.network2.GsonConverterFactory2;
import app.remote.api.AddressApi;
import app.remote.api.GatewayApi;
import app.remote.api.GoodsCartApi;
import app.remote.api.HomeApi;
import app.remote.api.InspireApi;
import app.remote.api.MessageApi;
import app.remote.api.OrderApi;
import app.remote.api.SyncApi;
import app.remote.api.UserApi;

import network.client.OkHttpProvider;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ApiClient extends RetrofitServiceFactory{

    public static AddressApi getOrderService() {
        return getInstance().createService(AddressApi.class);
    }

    public static GatewayApi getProductService() {
        return getInstance().createServiceForHost(GatewayApi.gatewayKey, GatewayApi.class);
    }

    public static SyncApi getCommentService() {
        return getInstance().createServiceForHost(SyncApi.syncKey, SyncApi.class);
    }

    public static UserApi getLogService() {
        return getInstance().createService(UserApi.class);
    }

    public static GoodsCartApi getSearchService() {
        return getInstance().createService(GoodsCartApi.class);
    }

    public static HomeApi getCartService() {
        return getInstance().createService(HomeApi.class);
    }

    public static OrderCreateApi getAuthService() {
        return getInstance().createService(OrderCreateApi.class);
    }

    public static OrderApi getCouponService() {
        return getInstance().createService(OrderApi.class);
    }


    /**
     * Returns the same OrderApi as getCouponService, obtained through the same call.
     */
    public static OrderApi getService() {
        return getCouponService();
    }

    public static InspireApi getPayService() {
        return getInstance().createServiceForHost(ApiUrls.communityUrl, InspireApi.class);
    }


    public static MessageApi getAddressService() {
        return getInstance().createServiceForHost(ApiUrls.uopUrl, MessageApi.class);
    }

    /**
     * Holder idiom: the JVM initializes this class on first access, so the ApiClient is
     * constructed lazily without explicit locking.
     */
    public static class ApiClientHolder {
        public static ApiClient instance = new ApiClient();
    }

    public static ApiClient getInstance() {
        return ApiClientHolder.instance;
    }

    /**
     * Private, so instances come only from the holder.
     */
    private ApiClient() {
        super(OkHttpProvider.getClient(), ApiUrls.apiBaseUrl, RxJava2CallAdapterFactory.create(), GsonConverterFactory2.create(AppConfig.JSON_MEDIA_TYPE));
    }
}
