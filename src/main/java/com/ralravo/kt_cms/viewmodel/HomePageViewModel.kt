/*
 * Loads a CMS-driven page for one menu and publishes the results through LiveData fields. Menu
 * rows come from the CMS API, from a local cache, or from a backup URL, and buildMenuResult turns
 * them into adapter beans. loadMenuPage picks the source inside the CmsUtils.addPageParams
 * callback. On a first request, each path reads its cache into the same state that the network
 * result later targets. While rows are built, follow-up requests start: slide-banner goods for
 * type-102 rows with no items, and coupon details for type-114 rows. Both goods loads pass through
 * loadGoodsList.
 */
package com.ralravo.kt_cms.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.ApiFactory
import collections.isNotNullOrEmpty
import com.ralravo.MyApplication
import com.ralravo.kt_cms.CmsComponentTypes
import com.ralravo.kt_cms.CmsException
import com.ralravo.kt_cms.CmsUtils
import com.ralravo.kt_cms.CouponStatusCache
import com.ralravo.kt_cms.bean.Attribute
import com.ralravo.kt_cms.bean.CmsAdapterBean
import com.ralravo.kt_cms.bean.CmsChannelGoods
import com.ralravo.kt_cms.bean.CmsCoupon
import com.ralravo.kt_cms.bean.CmsRecommendGoodsBean
import com.ralravo.kt_cms.bean.CmsResponse
import com.ralravo.kt_cms.bean.MenuData
import com.ralravo.remote.config.RequestParam
import com.ralravo.utils.UtilsBridge
import com.fz.common.model.ApiModel2
import com.fz.common.model.request
import com.fz.common.model.setError
import com.fz.common.utils.FieldCopier
import com.fz.common.utils.ObjectUtils
import com.fz.network.cache.KotlinCacheEx
import com.google.gson.reflect.TypeToken
import app.util.CookieUtils
import utils.FragmentUtils
import app.logging.AppLogger
import com.ralravo.utils.StringUtils

class HomePageViewModel(
    var menuId: String = "",
    var menuName: String = "",
    var isHomeCache: Boolean = false,
    var screenName: String = "",
    var strategyName: String = "",
    var pageCode: String = "Homepage",
    var hasS3BackupData: Boolean = true,
    var originalMenuName: String = "",
) : ViewModel() {
    /**
     * Target of loadMenuCache, fetchMenuData and parseMenuData, and of fetchMenuData's no-network
     * error.
     */
    val menuDataState by lazy { MutableLiveData<ApiModel2<HomePageData>>() }
    /**
     * Backup-path counterpart of menuDataState, fed by requestBackupData and
     * requestBackupDataCache.
     */
    val menuDataBackupState by lazy { MutableLiveData<ApiModel2<HomePageData>>() }
    /**
     * Pages of recommended goods, each wrapped with the row's position so the observer can find
     * its row.
     */
    val recommendProductState by lazy { MutableLiveData<ApiModel2<MenuWrapData<CmsAdapterBean<*>>>>() }
    /**
     * Goods for slide-banner rows that arrived without items, wrapped with the row's position.
     */
    val slideBannerProductsState by lazy { MutableLiveData<ApiModel2<MenuWrapData<CmsRecommendGoodsBean>>>() }
    /**
     * Coupon details after merging with CouponStatusCache.
     */
    val couponInfoState by lazy { MutableLiveData<ApiModel2<List<CmsCoupon>>>() }

    /**
     * Builds one param set from the ViewModel's menuId and the row's fields, fetches goods, and
     * maps them through callback into the state's type T. dataType picks the endpoint: "1" goes to
     * requestGoodsList and any other value, empty included, goes to requestCmsGoodsList. An empty
     * dataType sends type "4" to the CMS endpoint. A null result from either endpoint becomes a
     * NullPointerException inside the request block.
     */
    fun <T> loadGoodsList(
        viewState: MutableLiveData<ApiModel2<T>>,
        menuData: MenuData,
        currentPage: Int,
        pageSize: Int,
        callback: (CmsChannelGoods) -> T
    ) {
        request(viewState = viewState, request = {
            val params = RequestParam()
            params.put("channelId", menuId)
            params.put("page", currentPage)
            params.put("pageSize", pageSize)
            params.put("type", if (TextUtils.isEmpty(menuData.dataType)) "4" else menuData.dataType)
            params.put("content", menuData.content)
            params.put("policy", 0)
            params.put("skuSort", menuData.skuSort)
            params.put("skuLimit", menuData.skuLimit) // sku个数
            params.put("skuRuleId", menuData.skuRuleId)
            val goods = if (menuData.dataType != "1") {
                requestCmsGoodsList(params, menuData)
            } else {
                requestGoodsList(params, menuData)
            } ?: throw NullPointerException("no data found.")
            callback(goods)
        })
    }

    /**
     * The cache key is the path plus the same param, so it only hits when menu_id, page and
     * page_size match what fetchMenuData stored. A miss yields an empty HomePageData with
     * isCacheData set, so observers can tell it came from the cache path.
     */
    fun loadMenuCache(param: RequestParam?) {
        request(viewState = menuDataState, request = {
            val response = KotlinCacheEx.getCache<CmsResponse<List<MenuData>>>(
                "cms-api/get-page",
                param,
                object : TypeToken<CmsResponse<List<MenuData>>>() {}
            )
            if (ObjectUtils.isNotNull(response)) {
                parseMenuResponse(response, response.strategy_name, true, false)
            } else HomePageData(isCacheData = true)
        })
    }

    /**
     * The source is chosen inside the addPageParams callback: the backup URL when the feature flag
     * is on and hasS3BackupData is true, otherwise the paged API.
     */
    fun loadMenuPage(
        page: Int,
        pageSize: Int,
        isFirstRequest: Boolean
    ) {
        AppLogger.debug("CmsTrendFragment>>>>viewModel.isHomeCache:>>>$isHomeCache")
        val param = RequestParam().apply {
            put("menu_id", menuId)
            put("page", page)
            put("page_size", pageSize)
            put("policy", 0)
        }
        CmsUtils.addPageParams(param, pageCode) {
            if (CmsUtils.isFeatureEnabled && hasS3BackupData) {
                requestBackupData(isFirstRequest)
            } else {
                fetchMenuData(param, isFirstRequest)
            }
        }
    }

    /**
     * The cache load is issued before the network check. On a first load while offline, cached
     * rows can still be requested, and the no-network error is then posted to the same
     * menuDataState.
     */
    private fun fetchMenuData(param: RequestParam, isFirstRequest: Boolean) {
        AppLogger.debug("CmsTrendFragment>>>>viewModel.isHomeCache:>>>$isHomeCache")
        if (isFirstRequest) loadMenuCache(param)
        if (!FragmentUtils.isNetworkAvailable(MyApplication.getContext(), false)) {
            ApiModel2<HomePageData>().setError(menuDataState, Exception("NO NET WORK"))
            return
        }
        // A null response throws CmsException before anything is cached. Otherwise the raw
        // response is stored for 7 days (7·24·60·60·1000 = 604,800,000 ms) under the key
        // loadMenuCache reads.
        request(viewState = menuDataState, request = {
            val response = ApiFactory.cmsApi.getPage(param.createRequestBody())
            if (!ObjectUtils.isNotNull(response)) throw CmsException("no data found.")
            KotlinCacheEx.putCache("cms-api/get-page", param, response, 7 * 24 * 60 * 60 * 1000L)
            parseMenuResponse(response, response.strategy_name, false, false)
        })
    }

    /**
     * Beans here always pass isCacheData false. recommendProduct.position is the list index
     * buildMenuResult assigned to the row.
     */
    fun loadRecommendProducts(recommendProduct: MenuData, page: Int, pageSize: Int) {
        loadGoodsList(recommendProductState, recommendProduct, page, pageSize) {
            val cmsAdapterList = buildRecommendList(recommendProduct, false, it)
            MenuWrapData(recommendProduct.position, recommendProduct, cmsAdapterList)
        }
    }

    /**
     * Requests page 1 with a page size of skuLimit, so one call asks for as many items as the row
     * displays.
     */
    fun loadSlideBannerProducts(menuData: MenuData) {
        loadGoodsList(
            slideBannerProductsState,
            menuData,
            1,
            menuData.skuLimit
        ) { goodsData ->
            val mList = goodsData.goodsList
            // Items take the row's subType and attribute so they render with the row's settings.
            if (mList != null && mList.size > 0) {
                for (listSubBean in mList.iterator()) {
                    listSubBean.mItemType = menuData.subType
                    listSubBean.attributes = menuData.attribute
                }
            }
            MenuWrapData(menuData.position, menuData, mList)
        }
    }

    /**
     * Builds from a list the caller already has, with serverTime 0 and neither the cache nor the
     * backup flag set.
     */
    fun parseMenuData(menuDatas: ArrayList<MenuData>?, strategy_name: String?) {
        request(viewState = menuDataState, request = {
            buildMenuResult(menuDatas, strategy_name, 0L, false, false)
        })
    }

    /**
     * Locks on this ViewModel, so two parses from cache and network do not interleave while
     * buildMenuResult writes strategyName and mutates the shared MenuData objects. A null response
     * gives a default HomePageData.
     */
    @Synchronized
    private fun parseMenuResponse(
        response: CmsResponse<List<MenuData>>?,
        strategy_name: String?,
        isCacheData: Boolean,
        isBackupData: Boolean,
    ): HomePageData {
        return if (response != null) {
            buildMenuResult(response.data, strategy_name, response.serverTime, isCacheData, isBackupData)
        } else {
            HomePageData()
        }
    }

    /**
     * Walks the rows in order and skips unsupported componentType/subType pairs. Type 107 rows are
     * dropped after their items are updated. Types 108, 101 and 109 go to the secondFloor,
     * topFloor and stickyFloor fields instead of the list. Every other row becomes one
     * CmsAdapterBean.
     */
    private fun buildMenuResult(
        menuDatas: List<MenuData>?,
        strategy_name: String?,
        serverTime: Long,
        isCacheData: Boolean,
        isBackupData: Boolean
    ): HomePageData {
        AppLogger.debug("CmsTrendFragment>>>>viewModel.isHomeCache:>>>$isHomeCache")
        // Set before any bean is built, because each bean copies this field.
        this.strategyName = strategy_name ?: ""
        val cmsList = ArrayList<CmsAdapterBean<*>>()
        val homePageData = HomePageData()
        val couponIds = StringBuilder()
        if (menuDatas.isNotNullOrEmpty()) {
            for (i in menuDatas!!.indices) {
                val menuData = menuDatas[i]
                if (!CmsComponentTypes.isSupportedTypePair(
                        menuData.componentType,
                        menuData.subType
                    )
                ) continue
                // Assigned before floor rows are taken out, so a floor row gets the index of the
                // next list slot. Example: rows A, unsupported B, 108-row C, D give A=0, C=1 and
                // D=1, with D stored at list index 1.
                menuData.position = cmsList.size
                val listData = menuData.menuList
                //条目添加属性
                if (listData.isNotNullOrEmpty()) {
                    // Each item gets the row's subType and a fresh Attribute filled from the row's
                    // attribute. Slide-banner items at loadSlideBannerProducts instead get the
                    // row's own attribute object.
                    for (j in listData!!.indices) {
                        val listDataBean = listData[j]
                        listDataBean.subType = menuData.subType
                        val menuAttribute = menuData.attribute
                        if (menuAttribute != null) {
                            listDataBean.attributes = FieldCopier.copyFields(
                                Attribute(), menuAttribute
                            )
                        }
                    }
                }
                if (menuData.componentType == 107) {
                    continue
                } else if (menuData.componentType == 108) {
                    homePageData.secondFloor = menuData
                    continue
                } else if (menuData.componentType == 101) {
                    homePageData.topFloor = menuData
                    continue
                } else if (menuData.componentType == 109) {
                    homePageData.stickyFloor = menuData
                    continue
                }
                if (menuData.componentType == 105) {
                    //是否循环
                    val isLoop = menuData.displayCount.toInt()
                    // displayCount must convert with toInt(). Only a single-item row with flag 1 is
                    // changed.
                    if (listData?.size == 1 && isLoop == 1) {
                        // The negative type marks a one-item row with displayCount 1 as its own
                        // bean type.
                        menuData.componentType = -105
                    }
                }
                //优惠券
                if (menuData.componentType == 114) {
                    if (listData != null) {
                        // 跳过空的 coupon_id
                        val sb = StringBuilder()
                        listData.forEach { item ->
                            val couponId = item.coupon_id
                            if (!couponId.isNullOrEmpty()) {
                                if (sb.isNotEmpty()) {
                                    sb.append(",")
                                }
                                sb.append(couponId)
                            }
                        }
                        if (sb.isNotEmpty()) {
                            couponIds.append(sb.toString())
                            couponIds.append(",")
                        }
                    }
                } else if (menuData.componentType == 102) {
                    // 没有商品数据时单独请求
                    val listSubData = menuData.menuList
                    // The row bean is still added now; its goods arrive later on
                    // slideBannerProductsState.
                    if (listSubData == null || listSubData.isEmpty()) {
                        loadSlideBannerProducts(menuData)
                    }
                }
                val cmsBean = CmsAdapterBean<MenuData>(
                    menuData.componentType, menuData
                )
                // A bean is marked cached if the whole ViewModel is in home-cache mode or if this
                // build came from the cache.
                cmsBean.setCacheData(isHomeCache || isCacheData)
                cmsBean.menuId = menuId
                cmsBean.mScreenName = screenName
                cmsBean.oriMenuName = originalMenuName
                cmsBean.strategyName = strategyName
                cmsBean.menuData = menuData

                cmsList.add(cmsBean)
            }
        }
        // Runs after the loop, so a second-floor row's position becomes the count of list rows,
        // one past the last index.
        homePageData.secondFloor?.position = cmsList.size
        //优惠券
        if (StringUtils.isNotEmpty(couponIds)) {
            StringUtils.removeLastChar(couponIds)
            val coupons = couponIds.toString()
            homePageData.coupons = coupons
            // Starts during the build, so coupon details may reach couponInfoState before or after
            // this page data is published.
            requestCouponInfo(coupons)
        }
        homePageData.updateList(cmsList)
        homePageData.strategyName = strategy_name ?: ""
        homePageData.serverTime = serverTime
        homePageData.isCacheData = isCacheData
        homePageData.isBackupData = isBackupData
        return homePageData
    }

    /**
     * Creates one bean per goods item, using the row's componentType and the same metadata as the
     * row beans. A null response or an empty goods list returns an empty list.
     */
    private fun buildRecommendList(
        menuData: MenuData,
        isCacheData: Boolean,
        response: CmsChannelGoods?
    ): List<CmsAdapterBean<*>> {
        val cmsAdapterList = ArrayList<CmsAdapterBean<*>>()
        val listSubData = response?.goodsList
        if (listSubData.isNotNullOrEmpty()) {
            for (listSubBean in listSubData!!) {
                val cmsAdapterBean = CmsAdapterBean<CmsRecommendGoodsBean>(
                    menuData.componentType, listSubBean
                )
                cmsAdapterBean.setCacheData(isHomeCache || isCacheData)
                cmsAdapterBean.menuId = menuId
                cmsAdapterBean.mScreenName = screenName
                cmsAdapterBean.oriMenuName = originalMenuName
                cmsAdapterBean.strategyName = strategyName
                cmsAdapterBean.menuData = menuData

                cmsAdapterList.add(cmsAdapterBean)
            }
        }
        return cmsAdapterList
    }

    /**
     * The URL comes from menuId and is also the cache key, with a null param. A null response
     * throws CmsException flagged as backup data. Otherwise the response is cached for 7 days and
     * parsed with isBackupData set.
     */
    fun requestBackupData(isFirstRequest: Boolean) {
        val url = CmsUtils.getHomePageUrl(menuId)
        if (isFirstRequest) requestBackupDataCache(url)
        request(viewState = menuDataBackupState, request = {
            val response = ApiFactory.cmsApi.fetchMenuByUrl(url)
            if (!ObjectUtils.isNotNull(response)) throw CmsException("no data found.", isCache = false, isBackup = true)
            KotlinCacheEx.putCache(url, null, response, 7 * 24 * 60 * 60 * 1000L)
            parseMenuResponse(response, response.strategy_name, false, true)
        })
    }

    /**
     * A miss yields an empty HomePageData with both isCacheData and isBackupData set.
     */
    fun requestBackupDataCache(url: String?) {
        request(viewState = menuDataBackupState, request = {
            val response = KotlinCacheEx.getCache<CmsResponse<List<MenuData>>>(
                url,
                null,
                object : TypeToken<CmsResponse<List<MenuData>>>() {}
            )
            if (ObjectUtils.isNotNull(response)) {
                parseMenuResponse(response, response.strategy_name, true, true)
            } else HomePageData(isCacheData = true, isBackupData = true)
        })
    }

    /**
     * Returns the payload only when UtilsBridge reports success and data is non-null. Any other
     * case returns null, which loadGoodsList turns into a NullPointerException.
     */
    suspend fun requestCmsGoodsList(
        request: RequestParam,
        menuData: MenuData
    ): CmsChannelGoods? {
        val result =
            ApiFactory.commonApi.getChannelGoodsList(request.createRequestBody())
        if (UtilsBridge.isResultSuccess(result)) {
            val listSubData = result.data
            if (listSubData != null) {
                return listSubData
            }
        }
        return null
    }

    /**
     * Sends the comma-joined ids in one request. A failed response or an empty list ends in
     * NullPointerException, so couponInfoState only gets data when at least one coupon came back.
     */
    fun requestCouponInfo(couponIds: String) {
        request(viewState = couponInfoState, request = {
            val params = RequestParam()
            params.put("coupon", couponIds)
            val body = params.createRequestBody()
            val result = ApiFactory.commonApi.getCmsCouponList(body)
            if (UtilsBridge.isResultSuccess(result)) {
                val data = result.data
                if (data.isNotNullOrEmpty()) {
                    for (cmsCoupon in data!!) {
                        // Coupons with an empty id skip the cache merge and are still returned.
                        if (StringUtils.isNotEmpty(cmsCoupon.id)) {
                            val coupon = CouponStatusCache.load(cmsCoupon.id)
                            // A nonzero couponReceive from the stored copy overrides the server's value, so
                            // it survives a refresh. The merged coupon is then stored again.
                            if (coupon != null && coupon.couponReceive != 0) {
                                cmsCoupon.couponReceive = coupon.couponReceive
                            }
                            CouponStatusCache.store(cmsCoupon.id, cmsCoupon)
                        }
                    }
                    return@request data
                }
            }
            throw NullPointerException("no data found.")
        })
    }

    /**
     * Adds catId, orderBy and identify to the caller's params before sending, so content and
     * skuSort go out under two names each. Each item is converted to CmsRecommendGoodsBean, and
     * the paging numbers are kept in the returned CmsChannelGoods. A failed response or null data
     * returns null.
     */
    suspend fun requestGoodsList(
        params: RequestParam,
        menuData: MenuData
    ): CmsChannelGoods? {
        params.put("catId", menuData.content)
        params.put("orderBy", menuData.skuSort)
        params.put("identify", CookieUtils.getIdentify(MyApplication.getContext()))
        val result = ApiFactory.commonApi.getGoodsList(params.createRequestBody())
        if (UtilsBridge.isResultSuccess(result)) {
            val goodsBean = result.data
            if (goodsBean != null) {
                val cmsRecommendGoodsBeans = ArrayList<CmsRecommendGoodsBean>()
                val goodsBeans = goodsBean.goodsList
                if (goodsBeans.isNotNullOrEmpty()) {
                    for (childsBean in goodsBeans) {
                        val cmsRecommendGoodsBean = UtilsBridge.convertTo(
                            CmsRecommendGoodsBean::class.java,
                            childsBean
                        )
                        cmsRecommendGoodsBeans.add(cmsRecommendGoodsBean)
                    }
                }
                return CmsChannelGoods(
                    goodsBean.getCurPage(),
                    goodsBean.getResultNum(),
                    goodsBean.getTotalPage(),
                    cmsRecommendGoodsBeans
                )
            }
        }

        return null
    }
}
