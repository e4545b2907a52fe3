/*
 * Turns CMS menu responses into one channel fragment per menu entry and publishes them through
 * liveData. requestMenu fills page params through CmsUtils and then takes one of two paths: backup
 * data fetched by the home page URL when the CMS feature is on and hasS3BackupData is set, or else
 * the menu request. On a first request, each path also reads a cached copy before calling the
 * network, and both blocks target the same liveData, so observers may see a cache result and then
 * a fresh one. A valid network result is cached for seven days and passed to buildResponse, which
 * tags it with cache and backup flags.
 */
package com.ralravo.kt_cms.viewmodel

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.ApiFactory
import collections.isNotNullOrEmpty
import com.ralravo.MyApplication
import com.ralravo.kt_cms.CmsUtils
import com.ralravo.kt_cms.bean.CmsMenuData
import com.ralravo.kt_cms.bean.CmsResponse
import com.ralravo.kt_cms.ui.NewHomeChannelFragment
import com.ralravo.remote.config.RequestParam
import com.fz.common.model.ApiModel
import com.fz.common.model.request
import com.fz.common.model.setError
import com.fz.common.utils.ResponseUtils
import com.fz.common.utils.logInfo
import com.fz.network.cache.KotlinCacheEx
import com.google.gson.reflect.TypeToken
import utils.FragmentUtils

/**
 * pageCode and hasS3BackupData are copied into every fragment's arguments, and hasS3BackupData
 * also selects the backup path.
 */
class HomeMenuViewModel(var pageCode: String = "Homepage",
                        var hasS3BackupData: Boolean = true) : ViewModel() {
    val liveData = MutableLiveData<ApiModel<CmsResponse<List<Fragment>>>>()

    /**
     * The pageCode parameter only feeds CmsUtils.addPageParams; buildResponse writes the property,
     * not this argument, into PAGE_CODE.
     */
    fun requestMenu(isFirstRequest: Boolean, pageCode: String) {
        val param = RequestParam()
        // The callback receives the filled RequestParam as it, which the backup path does not use.
        CmsUtils.addPageParams(param, pageCode) {
            if (CmsUtils.isFeatureEnabled && hasS3BackupData) {
                requestBackupData(isFirstRequest)
            } else {
                requestMenuData(it, isFirstRequest)
            }
        }
    }

    fun requestBackupData(isFirstRequest: Boolean) {
        val url = CmsUtils.getHomePageUrl()
        // 获取缓存
        if (isFirstRequest) {
            requestBackupDataCache(url)
        }
        request(liveData) {
            val data = ApiFactory.getCmsApi().fetchEntriesByUrl(url)
            if (!ResponseUtils.isValid(data)) {
                // Throwing here ends the block before anything is cached or built.
                throw NullPointerException("no data found.")
            }
            // cache for 7 days
            KotlinCacheEx.putCache(url, null, data, 604800000L)
            buildResponse(data, isCacheData = false, isBackupData = true)
        }
    }

    private fun requestBackupDataCache(url: String) {
        request(liveData) {
            val data = KotlinCacheEx.getCache(url, null, object : TypeToken<CmsResponse<List<CmsMenuData>>>() {})
            return@request if (ResponseUtils.isValid(data)) {
                buildResponse(data, isCacheData = true, isBackupData = true)
            } else {
                // A cache miss still emits a response with null data, flagged as cache and backup
                // data, so observers can tell which path missed.
                CmsResponse(null, true, true)
            }
        }
    }

    fun requestMenuCache(request: RequestParam) {
        request(liveData) {
            // The key and params must equal those used by putCache in requestMenuData for a hit.
            val data = KotlinCacheEx.getCache("cms-api/get-menu", request, object : TypeToken<CmsResponse<List<CmsMenuData>>>() {})
            return@request if (ResponseUtils.isValid(data)) {
                buildResponse(data, isCacheData = true, isBackupData = false)
            } else {
                CmsResponse(null, true, false)
            }
        }
    }

    private fun requestMenuData(request: RequestParam, isFirstRequest: Boolean) {
        // The copy is the cache key for both the read and the write, so both use the same params.
        val cacheRequest = RequestParam(request)
        // 获取缓存
        if (isFirstRequest) {
            requestMenuCache(cacheRequest)
        }
        // When offline, an error is set and no network call is made; on a first request, the cache
        // read has already been started.
        if (!FragmentUtils.isNetworkAvailable(MyApplication.getContext(), false)) {
            ApiModel<CmsResponse<List<Fragment>>>().setError(liveData, Exception("NO NET WORK"))
            return
        }
        request(liveData) {
            logInfo { "HomeFragmentMenu>>>请求开始" }
            val data = ApiFactory.getCmsApi().getMenu(request.createRequestBody())
            logInfo { "HomeFragmentMenu>>>请求结束" }
            if (!ResponseUtils.isValid(data)) {
                throw NullPointerException("no data found.")
            }
            // cache for 7 days
            KotlinCacheEx.putCache("cms-api/get-menu", cacheRequest, data, 604800000L)
            return@request buildResponse(data, isCacheData = false, isBackupData = false)
        }
    }

    /**
     * Builds fragments in menu order; a null response or null or empty data gives an empty list,
     * never null. For example, three entries give three fragments, each carrying the same BACKUP
     * and CACHE_DATA flags.
     */
    private fun buildResponse(
            response: CmsResponse<List<CmsMenuData>>?,
            isCacheData: Boolean,
            isBackupData: Boolean
    ): CmsResponse<List<Fragment>> {
        val list = ArrayList<Fragment>()
        if (response != null) {
            val menuList = response.data
            if (menuList.isNotNullOrEmpty()) {
                menuList?.forEach {
                    val menuName = it.menu_name
                    val bundle = Bundle()
                    bundle.putString("MENU_ID", it.menu_id)
                    bundle.putString("MENU_NAME", menuName)
                    bundle.putBoolean("BACKUP", isBackupData)
                    bundle.putBoolean("CACHE_DATA", isCacheData)
                    // Missing strategy and original names are stored as empty strings.
                    val strategyName = it.strategy_name ?: ""
                    bundle.putString("STRATEGY_NAME", strategyName)
                    val originalMenuName = it.original_menu_name ?: ""
                    bundle.putString("original_menu_name", originalMenuName)
                    bundle.putParcelableArrayList("MENU_DATA", it.menu_data)
                    bundle.putString("PAGE_CODE", pageCode)
                    bundle.putBoolean("HAS_S3_BACKUP_DATA", hasS3BackupData)
                    val fragment = NewHomeChannelFragment()
                    // menu_data reaches the fragment twice: through the setter and under MENU_DATA
                    // in its arguments.
                    fragment.setMenuDataList(it.menu_data)
                    fragment.arguments = bundle
                    list.add(fragment)
                }
            }
        }
        return CmsResponse(list, isCacheData, isBackupData)
    }
}
