/*
 * Loads CMS advertising slots and publishes each slot's result through its own LiveData. Every
 * public loader goes through loadAdvertising to requestAdvertising, which calls the CMS adverts
 * API. The response is then handed to a per-slot callback, and whatever that callback returns is
 * the value typed for that slot's LiveData. The popup and top callbacks download the image through
 * Glide and wait for it before returning an ad. The popup callback also keeps a launch counter and
 * banner id in CmsUtils config, which canShowPopup reads right after they are updated.
 */
package com.ralravo.kt_cms.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.ApiFactory
import app.logging.AppLogger
import app.settings2.SettingsStore
import com.ralravo.utils.StringUtils
import collections.isNotNullOrEmpty
import com.bumptech.glide.Glide
import com.ralravo.MyApplication
import com.ralravo.kt_cms.CmsUtils
import com.ralravo.kt_cms.bean.CmsAdvertising
import com.ralravo.kt_cms.bean.CmsAdvertisingPit
import com.ralravo.kt_cms.bean.CmsResponse
import com.ralravo.remote.config.RequestParam
import com.fz.common.model.ApiModel2
import com.fz.common.model.request

class AdvertisingViewModel : ViewModel() {
    /**
     * Each slot has its own LiveData, typed to what its callback returns. The category slot holds
     * a whole list of pits, while the other pit slots hold one.
     */
    private val suspensionAd = MutableLiveData<ApiModel2<CmsAdvertisingPit?>>()
    private val adList = MutableLiveData<ApiModel2<CmsResponse<List<CmsAdvertising>>?>>()
    private val startPageAd = MutableLiveData<ApiModel2<CmsResponse<List<CmsAdvertising>>?>>()
    private val topAd = MutableLiveData<ApiModel2<CmsAdvertisingPit?>>()
    private val popupAd = MutableLiveData<ApiModel2<CmsAdvertisingPit?>>()
    private val categoryTopAd = MutableLiveData<ApiModel2<List<CmsAdvertisingPit>?>>()

    // 启动次数未达上限(上限为0表示不限)时可显示浮窗
    private fun canShowPopup(): Boolean {
        val launchCount = CmsUtils.getAdvertisingConfig("main_user_launcher", 0)
        var launchCountMax = CmsUtils.getAdvertisingConfig("main_user_launcher_max", 0)
        AppLogger.debug("浮窗bannerBean>>>userLauncher： $launchCount"+",userLauncherMax:$launchCountMax")
        // Example: count 1 and max 3 gives true, count 3 and max 3 gives false, and max 0 gives
        // true for any count.
        return launchCount < launchCountMax || launchCountMax == 0
    }

    fun getCategoryTopAd(): MutableLiveData<ApiModel2<List<CmsAdvertisingPit>?>> {
        return categoryTopAd
    }

    fun getCategoryTopAd(cateId: String?) {
        loadAdvertising(categoryTopAd, Advertising.CATEGORY, cateId) {
            // Keeps the whole list of the first returned group, or null when data is null or
            // empty.
            it?.data?.takeIf { it.isNotNullOrEmpty() }?.get(0)?.list
        }
    }

    fun getCmsPopUps() {
        loadAdvertising(popupAd, Advertising.HOME_POPUP) {
            // Only the first group and the first item of its list are considered, and the item
            // needs a non-empty image.
            val menuDataBean = it?.data?.takeIf { it.isNotEmpty() }?.get(0)
            menuDataBean?.list?.takeIf { it.size > 0 }?.getOrNull(0)?.also {
                if (menuDataBean != null) {
                    AppLogger.debug("LockFloating>>>浮窗menuData:" + menuDataBean)
                }
                if (StringUtils.isNotEmpty(it.image)) {
                    // The counter is updated before the image download and the limit check, so it
                    // also moves on fetches that end up returning null.
                    updateLaunchCounter(it.alertNum, it.colId)
                    // submit().get() blocks the calling thread until Glide has the file, and
                    // throws if the load fails.
                    val file = Glide.with(MyApplication.getContext()).asFile().load(it.image).submit().get()
                    if (file != null&&file.exists()&& StringUtils.isNotEmpty(file.absolutePath)) {
                        if (canShowPopup()) {
                            return@loadAdvertising it
                        }
                    }

                }
            }
            // Null is the result whenever no item passes every check.
            null
        }
    }

    fun getCmsSuspension() {
        loadAdvertising(suspensionAd, Advertising.HOME_SUSPENSION) {
           // Takes the first item of the first group, with no image or download check.
           it?.data?.takeIf {
                it.isNotNullOrEmpty()
            }?.getOrNull(0)?.list?.takeIf {
               it.isNotNullOrEmpty()
           }?.get(0)
        }
    }

    fun getCmsTopAd() {
        loadAdvertising(topAd, Advertising.HOME_TOP_AD) {
            // Same selection as the popup, but without the launch counter or launch limit.
            val menuDataBean = it?.data?.takeIf { it.isNotNullOrEmpty() }?.get(0)
            menuDataBean?.list?.takeIf { it.isNotNullOrEmpty() }?.get(0)?.also {
                if (menuDataBean != null) {
                    AppLogger.debug("LockFloating>>>浮窗menuData:" + menuDataBean)
                }
                if (StringUtils.isNotEmpty(it.image)) {
                    val file = Glide.with(MyApplication.getContext()).asFile().load(it.image).submit().get()
                    if (file != null&&file.exists()&& StringUtils.isNotEmpty(file.absolutePath)) {
                        return@loadAdvertising it
                    }

                }
            }
            null
        }
    }

    // The names the main screen and the home page use for these slots
    fun loadFloatingAd() = getCmsPopUps()

    fun getFloatingAdResult() = popupAd

    fun loadRightBanner() = getCmsSuspension()

    fun getRightBannerResult() = suspensionAd

    /**
     * Results go to startPageAd.
     */
    fun loadHomeAds() = getStartupBanner()

    fun loadTopAd() = getCmsTopAd()

    fun getPopupAd(): MutableLiveData<ApiModel2<CmsAdvertisingPit?>> {
        return popupAd
    }

    fun getTopAd(): MutableLiveData<ApiModel2<CmsAdvertisingPit?>> {
        return topAd
    }

    fun getSuspensionAd(): MutableLiveData<ApiModel2<CmsAdvertisingPit?>> {
        return suspensionAd
    }

    fun getStartupBanner() {
        loadAdvertising(startPageAd, Advertising.START_PAGE) {
            SettingsStore.getIntKeyed("Advertising", "AppBootAd")
            val data = it?.data?.takeIf { it.isNotNullOrEmpty() }?.get(0)?.list
            if (data != null) {
                if (data.size > 0) {
                    // Each item with an image gets a Glide prefetch, which is not waited for. Each
                    // is also written to SettingsStore under the same scope and key.
                    data.forEach {
                        if (StringUtils.isNotEmpty(it.image)) {
                            Glide.with(MyApplication.getContext()).load(it.image).submit()
                            SettingsStore.setObjectScoped("Advertising", "AppBootAd" , null, 0, it);
                        }
                    }
                    // This it is the whole response, not a list item. It is returned whenever the
                    // list is non-empty, even if no item had an image.
                    return@loadAdvertising it
                }
            }
            null
        }
    }
    fun <T> requestAdvertising(
        state: MutableLiveData<ApiModel2<T>>,
        ad: Advertising,
        orderStatus: Int,
        cateId: String?,
        isUserCenter: Boolean,
        callback: (CmsResponse<List<CmsAdvertising>>?) -> T
    ) {
        val params = RequestParam()
        CmsUtils.addPlatformParams(params) {
            request(state) {
                val response = params.apply {
                    // The enum's position is what goes out as adverts_id.
                    put("adverts_id", ad.position)
                    put("category_id", cateId)
                    put("user_center", if (isUserCenter) "1" else "0")
                    // A negative orderStatus leaves the key out. loadAdvertising always passes -1,
                    // so calls through it never send order_status.
                    if (orderStatus >= 0) {
                        put("order_status", orderStatus)
                    }
                }.let {
                    ApiFactory.instance.cmsApi.getAdverts(it.createRequestBody())
                }
                // The callback's return value is the block's result, typed to match state.
                callback(response)
            }
        }
    }

    fun <T> loadAdvertising(
        state: MutableLiveData<ApiModel2<T>>,
        ad: Advertising,
        cateId: String? = null,
        isUserCenter: Boolean = false,
        callback: (CmsResponse<List<CmsAdvertising>>?) -> T
    ) {
        requestAdvertising(state, ad, -1, cateId, isUserCenter, callback)
    }

    /**
     * Example with max 2 and a new bannerId: the count is bumped and then reset to 0, so the first
     * check passes with 0 < 2. The next fetch stores 1, which passes with 1 < 2, and the one after
     * stores 2, which fails. A max of 0 or less clears the count but keeps the old stored max.
     */
    private fun updateLaunchCounter(max: Int, bannerId: String) {
        AppLogger.debug("浮窗bannerBean>>>popupCount： $max"+",bannerId:$bannerId")
        if (max > 0) {
            val launchCount = CmsUtils.getAdvertisingConfig("main_user_launcher", 0)
            AppLogger.debug("浮窗bannerBean>>>userLauncher： $launchCount"+",bannerId:$bannerId")
            CmsUtils.putAdvertisingConfig("main_user_launcher", launchCount + 1) //启动次数
            CmsUtils.putAdvertisingConfig("main_user_launcher_max", max)//最大启动次数
        } else {
            CmsUtils.putAdvertisingConfig("main_user_launcher", 0)//清空
        }
        val readBannerId = CmsUtils.getAdvertisingConfig("floatingBannerId","")
        AppLogger.debug("浮窗bannerBean>>>readBannerId： $readBannerId"+",bannerId:$bannerId")
        // A different banner id restarts the count at 0, even after it was incremented above.
        if (readBannerId != bannerId) {
            CmsUtils.putAdvertisingConfig("floatingBannerId", bannerId)
            CmsUtils.putAdvertisingConfig("main_user_launcher", 0)//清空
        }

    }

    enum class Advertising(
        val position: Int
    ) {
        // 首页浮窗弹窗
        HOME_POPUP(22),

        // 首页悬浮入口
        HOME_SUSPENSION(23),

        // 首页顶部广告
        HOME_TOP_AD(24),

        // 启动页
        START_PAGE(25),
        // 类目页顶部图
        CATEGORY(27),
    }

}
