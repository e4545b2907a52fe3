/*
 * Hands out Retrofit service proxies for several backends. Each one is built through the shared
 * RetrofitManager singleton and kept in that manager's service map, keyed by base URL. Every
 * getter follows the same path. It resolves a host, builds a RetrofitBuilder carrying the shared
 * okHttpClient, and rejects an empty host. It then returns the cached entry if that entry already
 * implements the requested interface; otherwise it creates the service and stores it under the
 * host. The properties are thin aliases that call these getters on each access.
 */
package app.api

import android.text.TextUtils
import android.util.Log
import network.client.OkHttpProvider
import com.ralravo.configs.ApiUrls
import com.ralravo.natives.SecurityImpl
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.zz.libcore.network.gson.GsonConfig
import network.RetrofitManager
import okhttp3.OkHttpClient
import retrofit2.CallAdapter
import retrofit2.Converter

object ApiFactory {
    var security = SecurityImpl(true)
    /**
     * Passed to every builder below. Reassigning it only affects services created afterwards,
     * because a cached entry is returned as is and the new builder's client is never consulted for
     * it.
     */
    var okHttpClient: OkHttpClient = OkHttpProvider.getClient()
    /**
     * Returns the object itself, so callers can reach its members through an instance accessor.
     */
    val instance: ApiFactory get() = this
    val commonApi: ShopApi @JvmName("commonApi") get() = getCommonApi()
    val cmsApi: CmsServiceApi @JvmName("cmsApi") get() = getCmsApi()
    val communityApi: CommunityApi @JvmName("communityApi") get() = getCommunityApi()
    val orderApi: OrderPayApi @JvmName("orderApi") get() = getOrderApi()
    val userApi: CouponApi @JvmName("userApi") get() = getUserApi()
    /**
     * Gives the same service as userApi, since both go through getUserApi and share its cache
     * slot.
     */
    fun couponApi(): CouponApi = getUserApi()
    /**
     * Resolves the main API host, so this getter competes for one map key with getUserApi,
     * getCommonApi and getOrderApi.
     */
    fun getSystemApi(): HomeApi {
        val url: String = ApiHostHolder.getApiHostUrl()
        val builder = RetrofitManager.RetrofitBuilder().baseUrl(url).client(okHttpClient)
        val manager = RetrofitManager.getInstance()
        val host = builder.getBaseUrl()
        // TextUtils.isEmpty is true for both null and an empty string, which is why host!! further
        // down cannot throw.
        if (TextUtils.isEmpty(host)) {
            throw RuntimeException("host can not be null")
        }
        // Services are cached per host
        return if (manager.getServiceMap().containsKey(host) && manager.getServiceMap()[host] is HomeApi) {
            Log.d("net", "get from cache=$host")
            manager.getServiceMap()[host] as HomeApi
        } else {
            Log.d("net", "create new=$host")
            // These fallbacks apply only when the builder reports no value. The client was set
            // above, while the converter and call adapter fall back to the Gson config and the
            // coroutine adapter.
            val client = builder.getClient() ?: OkHttpClient.Builder().build()
            val converterFactory: Converter.Factory = builder.getConverterFactory() ?: GsonConfig.create()
            val callAdapterFactory: CallAdapter.Factory = builder.getCallAdapterFactory() ?: CoroutineCallAdapterFactory()
            val created = manager.createRetrofit(host!!, client, converterFactory, callAdapterFactory)
                .create(HomeApi::class.java)
            // Storing under the host replaces whatever service of another type was held there.
            manager.getServiceMap()[host] = created!!
            created
        }
    }

    /**
     * Same flow as getSystemApi, producing CouponApi on the main API host.
     */
    fun getUserApi(): CouponApi {
        val url: String = ApiHostHolder.getApiHostUrl()
        val builder = RetrofitManager.RetrofitBuilder().baseUrl(url).client(okHttpClient)
        val manager = RetrofitManager.getInstance()
        val host = builder.getBaseUrl()
        if (TextUtils.isEmpty(host)) {
            throw RuntimeException("host can not be null")
        }
        return if (manager.getServiceMap().containsKey(host) && manager.getServiceMap()[host] is CouponApi) {
            Log.d("net", "get from cache=$host")
            manager.getServiceMap()[host] as CouponApi
        } else {
            Log.d("net", "create new=$host")
            val client = builder.getClient() ?: OkHttpClient.Builder().build()
            val converterFactory: Converter.Factory = builder.getConverterFactory() ?: GsonConfig.create()
            val callAdapterFactory: CallAdapter.Factory = builder.getCallAdapterFactory() ?: CoroutineCallAdapterFactory()
            val created = manager.createRetrofit(host!!, client, converterFactory, callAdapterFactory)
                .create(CouponApi::class.java)
            manager.getServiceMap()[host] = created!!
            created
        }
    }

    /**
     * Same flow, producing ShopApi on the main API host; commonApi delegates here.
     */
    fun getCommonApi(): ShopApi {
        val url: String = ApiHostHolder.getApiHostUrl()
        val builder = RetrofitManager.RetrofitBuilder().baseUrl(url).client(okHttpClient)
        val manager = RetrofitManager.getInstance()
        val host = builder.getBaseUrl()
        if (TextUtils.isEmpty(host)) {
            throw RuntimeException("host can not be null")
        }
        return if (manager.getServiceMap().containsKey(host) && manager.getServiceMap()[host] is ShopApi) {
            Log.d("net", "get from cache=$host")
            manager.getServiceMap()[host] as ShopApi
        } else {
            Log.d("net", "create new=$host")
            val client = builder.getClient() ?: OkHttpClient.Builder().build()
            val converterFactory: Converter.Factory = builder.getConverterFactory() ?: GsonConfig.create()
            val callAdapterFactory: CallAdapter.Factory = builder.getCallAdapterFactory() ?: CoroutineCallAdapterFactory()
            val created = manager.createRetrofit(host!!, client, converterFactory, callAdapterFactory)
                .create(ShopApi::class.java)
            manager.getServiceMap()[host] = created!!
            created
        }
    }

    /**
     * Keyed by the CMS host constant, so this slot stays separate from the main host's unless the
     * two constants hold the same value.
     */
    fun getCmsApi(): CmsServiceApi {
        val url: String = ApiUrls.URL_CMS_HOST
        val builder = RetrofitManager.RetrofitBuilder().baseUrl(url).client(okHttpClient)
        val manager = RetrofitManager.getInstance()
        val host = builder.getBaseUrl()
        if (TextUtils.isEmpty(host)) {
            throw RuntimeException("host can not be null")
        }
        return if (manager.getServiceMap().containsKey(host) && manager.getServiceMap()[host] is CmsServiceApi) {
            Log.d("net", "get from cache=$host")
            manager.getServiceMap()[host] as CmsServiceApi
        } else {
            Log.d("net", "create new=$host")
            val client = builder.getClient() ?: OkHttpClient.Builder().build()
            val converterFactory: Converter.Factory = builder.getConverterFactory() ?: GsonConfig.create()
            val callAdapterFactory: CallAdapter.Factory = builder.getCallAdapterFactory() ?: CoroutineCallAdapterFactory()
            val created = manager.createRetrofit(host!!, client, converterFactory, callAdapterFactory)
                .create(CmsServiceApi::class.java)
            manager.getServiceMap()[host] = created!!
            created
        }
    }

    /**
     * Same as getCmsApi, but keyed by the URL_INSPIRE_HOST constant.
     */
    fun getCommunityApi(): CommunityApi {
        val url: String = ApiUrls.URL_INSPIRE_HOST
        val builder = RetrofitManager.RetrofitBuilder().baseUrl(url).client(okHttpClient)
        val manager = RetrofitManager.getInstance()
        val host = builder.getBaseUrl()
        if (TextUtils.isEmpty(host)) {
            throw RuntimeException("host can not be null")
        }
        return if (manager.getServiceMap().containsKey(host) && manager.getServiceMap()[host] is CommunityApi) {
            Log.d("net", "get from cache=$host")
            manager.getServiceMap()[host] as CommunityApi
        } else {
            Log.d("net", "create new=$host")
            val client = builder.getClient() ?: OkHttpClient.Builder().build()
            val converterFactory: Converter.Factory = builder.getConverterFactory() ?: GsonConfig.create()
            val callAdapterFactory: CallAdapter.Factory = builder.getCallAdapterFactory() ?: CoroutineCallAdapterFactory()
            val created = manager.createRetrofit(host!!, client, converterFactory, callAdapterFactory)
                .create(CommunityApi::class.java)
            manager.getServiceMap()[host] = created!!
            created
        }
    }

    /**
     * Produces OrderPayApi on the main API host, the fourth interface sharing that single cache
     * slot.
     */
    fun getOrderApi(): OrderPayApi {
        val url: String = ApiHostHolder.getApiHostUrl()
        val builder = RetrofitManager.RetrofitBuilder().baseUrl(url).client(okHttpClient)
        val manager = RetrofitManager.getInstance()
        val host = builder.getBaseUrl()
        if (TextUtils.isEmpty(host)) {
            throw RuntimeException("host can not be null")
        }
        return if (manager.getServiceMap().containsKey(host) && manager.getServiceMap()[host] is OrderPayApi) {
            Log.d("net", "get from cache=$host")
            manager.getServiceMap()[host] as OrderPayApi
        } else {
            Log.d("net", "create new=$host")
            val client = builder.getClient() ?: OkHttpClient.Builder().build()
            val converterFactory: Converter.Factory = builder.getConverterFactory() ?: GsonConfig.create()
            val callAdapterFactory: CallAdapter.Factory = builder.getCallAdapterFactory() ?: CoroutineCallAdapterFactory()
            val created = manager.createRetrofit(host!!, client, converterFactory, callAdapterFactory)
                .create(OrderPayApi::class.java)
            manager.getServiceMap()[host] = created!!
            created
        }
    }
}
