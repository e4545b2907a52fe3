/*
 * Fetches start configuration, theme ("atmosphere") data, articles, a common URL and token status
 * from the remote APIs, and exposes each outcome through its own LiveData. Each request wraps a
 * blocking API call in request(this, liveData) { ... }; the block returns the value on success or
 * throws NullPointerException("error") on failure. The start-config and theme calls also post the
 * raw response to a second LiveData before checking it, so observers see failed responses too.
 * Theme data goes through SettingsStore: a successful theme fetch writes or clears the cache, and
 * requestActivityThemeInfo reads it back into themeData.
 */
package com.ralravo.kt_vm

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import analytics.SessionExpiredEvent
import app.api.ApiFactory
import app.logging.AppLogger
import app.settings2.SettingsStore
import com.ralravo.utils.StringUtils
import app.settings.SettingsStore.createPrefs
import com.ralravo.bean.response.system.VerifyTokenResponse
import com.ralravo.bean.system.ActivityThemeInfo
import com.ralravo.bean.system.ActivityThemeInfo.DataJsonBean
import com.ralravo.bean.system.ArticleListBean
import com.ralravo.bean.user.HomeStartBean
import com.ralravo.cache.AppCacheManager
import com.ralravo.data.remote.HttpResponse
import com.ralravo.kt_beans.NetResult
import com.ralravo.remote.config.RequestParam
import com.ralravo.remote.config.base.NetResultData
import com.ralravo.remote.model.AppConfigModel
import com.ralravo.utils.UtilsBridge
import com.fz.common.model.ApiModel2
import com.fz.common.model.request
import org.greenrobot.eventbus.EventBus

class SystemViewModel : BaseViewModel() {

    fun getArticleInfo(): MutableLiveData<ApiModel2<List<ArticleListBean?>?>> {
        return articleInfoState
    }

    //主题数据
    @JvmField
    var themeData: MutableLiveData<ActivityThemeInfo.DataJsonBean?> =
        MutableLiveData<ActivityThemeInfo.DataJsonBean?>()

    fun getThemeData(): MutableLiveData<ActivityThemeInfo.DataJsonBean?> {
        return themeData
    }

    /**
     * The third argument is a fresh DataJsonBean, given as the default for when nothing is stored
     * under GROUP_ATMOCHES/ATMOCHES_CACHE.
     */
    suspend fun readCachedTheme(): ActivityThemeInfo.DataJsonBean {
        return SettingsStore.getValueTyped(AppConfigModel.GROUP_ATMOCHES, AppConfigModel.ATMOCHES_CACHE, DataJsonBean())
    }

    //验证token时，token是否已经过期
    private val verifyTokenState by lazy { MutableLiveData<ApiModel2<VerifyTokenResponse?>>() }
    private val commonUrlState by lazy { MutableLiveData<ApiModel2<String?>>() }
    private val atomSphereState by lazy { MutableLiveData<ApiModel2<ActivityThemeInfo?>>() }
    private val startInfoState by lazy { MutableLiveData<ApiModel2<HomeStartBean?>>() }
    private val articleInfoState by lazy { MutableLiveData<ApiModel2<List<ArticleListBean?>?>>() }

    //启动配置与主题的原始返回
    private val homeStartData by lazy { MutableLiveData<NetResultData<HomeStartBean?>>() }
    private val themeInfoData by lazy { MutableLiveData<NetResultData<ActivityThemeInfo?>>() }

    /**
     * Holds the raw start-config response, including ones that fail the success check.
     */
    fun getHomeStartResult(): MutableLiveData<NetResultData<HomeStartBean?>> = homeStartData

    fun getThemeInfoResult(): MutableLiveData<NetResultData<ActivityThemeInfo?>> = themeInfoData

    /**
     * 获取系统配置: the start configuration and the theme, each cached and posted as it arrives.
     */
    fun loadSystemConfig() {
        // The two requests post to separate LiveData, so an observer of one does not depend on the
        // other.
        requestAppConfigInfo()
        requestAtomSphereList()
    }

    /** Called when the network is back: the system configuration is fetched again. */
    fun reloadData() {
        loadSystemConfig()
    }

    /** Called when the network is back: the session token is checked again. */
    fun reconnect() {
        reqVerifyToken()
    }

    fun getAtomSphere(): MutableLiveData<ApiModel2<ActivityThemeInfo?>> {
        return atomSphereState
    }

    fun getCommonUrl(): MutableLiveData<ApiModel2<String?>> {
        return commonUrlState
    }

    /**
     * 获取应用启动时的基本信息
     */
    fun getStartInfo(): MutableLiveData<ApiModel2<HomeStartBean?>> {
        return startInfoState
    }

    /** getStartInfo() under the property name the start screen reads. */
    val startInfo: MutableLiveData<ApiModel2<HomeStartBean?>>
        /**
         * Without the JvmName, this getter's JVM name would be getStartInfo() and would clash with
         * the function above.
         */
        @JvmName("startInfoValue") get() = startInfoState

    fun getVerifyToken(): MutableLiveData<ApiModel2<VerifyTokenResponse?>> {
        return verifyTokenState
    }


    /**
     * token是否过期，过期时发送通知事件
     */
    fun reqVerifyToken() {
        request(this, getVerifyToken()) {
            //token验证
            val response: HttpResponse<VerifyTokenResponse?> =
                ApiFactory.getSystemApi().verifyToken(RequestParam().createRequestBody())
            if (UtilsBridge.isResponseSuccess(response)) {
                // A successful response with a null result falls through to the throw below.
                response.result?.let {
                    // A result of 1 posts SessionExpiredEvent, and the response is still returned
                    // as the successful value.
                    if (it.result == 1) {
                        EventBus.getDefault().post(SessionExpiredEvent())
                    }
                    return@request it
                }
            }
            throw NullPointerException("error")
        }
    }

    fun requestActivityThemeInfo(activity : FragmentActivity) {
        launchUI(activity = activity,false ) {
            val readCachedTheme = sendRequest {
                readCachedTheme()
            }
            // Copies the cached theme into themeData, or the default bean when none is cached.
            themeData.value = readCachedTheme
        }
    }

    /**
     * 请求系统的配置信息
     */
    fun requestAppConfigInfo() {
        request(this, getStartInfo()) {
            //绑定group
            AppCacheManager.bindGroup("group_app_config")
            val response: NetResultData<HomeStartBean?> =
                ApiFactory.getSystemApi().getHomeStart(RequestParam().createRequestBody())
            // postValue may be called off the main thread, and the value is posted before the
            // success check.
            homeStartData.postValue(response)
            if (UtilsBridge.isDataSuccess(response)) {
                response.data?.let {
                    //缓存启动配置 带有app 配置信息
                    AppConfigModel.getInstance().cacheStartConfig(it)
                    return@request it
                }
            }
            throw NullPointerException("error")
        }
    }

    fun requestArticleList() {
        request(this, getArticleInfo()) {
            val response: NetResultData<List<ArticleListBean?>?> =
                ApiFactory.getSystemApi().getArticleList(RequestParam().createRequestBody())
            if (UtilsBridge.isDataSuccess(response)) {
                // The returned list can be null here even on success, because response.data is
                // nullable.
                return@request response.data
            }
            throw NullPointerException("error")
        }
    }

    fun requestAtomSphereList() {
        request(this, getAtomSphere())  {
            val response: NetResultData<ActivityThemeInfo?> =
                ApiFactory.getSystemApi().getAtmosphereList(
                    RequestParam().createRequestBody()
                )
            themeInfoData.postValue(response)
            if (UtilsBridge.isDataSuccess(response)) {
                response.data?.let {
                    // If dataJson is null, this call clears the cache, but the whole response is
                    // still returned as a success.
                    cacheThemeData(it.dataJson)
                    AppLogger.debug("requestAtmosphere  氛围请求数据成功")
                    return@request it
                }
                // A successful response with null data clears the cached theme and then fails
                // through the throw below.
                cacheThemeData(null)
            }
            throw NullPointerException("error")
        }
    }

    /**
     * 获取一个网络请求的url
     */
    fun requestCommandUrl() {
        request(this, getCommonUrl()) {
            val t: NetResult<String?> = ApiFactory.getCommonApi().getIndexConfig(RequestParam().createRequestBody())
            if (!UtilsBridge.isResultSuccess(t)) throw NullPointerException("error")
            val data = t.data
            // Only a non-empty string is written to prefs, and that check is what makes data!!
            // non-null. An empty or null value is still returned as the result, and any previously
            // stored URL is left in place.
            if (StringUtils.isNotEmpty(data)) {
                createPrefs()
                    .putString("EXTRA_URL_SURVERY", data!!)
            }
            t.data
        }
    }

    /**
     * 缓存主题数据，为空时清除缓存
     * @param dataJsonBean DataJsonBean?
     */
    fun cacheThemeData(dataJsonBean: DataJsonBean?) {
        // A non-null bean is stored asynchronously, and the return skips the removal. A null bean
        // removes the cached entry instead.
        dataJsonBean?.let {
            SettingsStore.setValueAsync(AppConfigModel.GROUP_ATMOCHES, AppConfigModel.ATMOCHES_CACHE, 0, it)
            return
        }
        SettingsStore.removeValueAsync<DataJsonBean>(AppConfigModel.GROUP_ATMOCHES, AppConfigModel.ATMOCHES_CACHE)
    }
}
