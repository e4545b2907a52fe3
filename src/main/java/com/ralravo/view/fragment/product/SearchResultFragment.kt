/*
 * Shows product search results for a keyword as a two-column grid, with a sort drop-down, a
 * category drop-down and a filter button above it. startRequest builds each page request from
 * shared state (inputKeyword or keyword, sortIndex, catId, price bounds and filters) and wraps the
 * goods into adapter rows. onSearchResponse then rebuilds the category list, sets toolbar
 * visibility, passes filter data to the host and sends analytics. Drop-down toggles and
 * applyFilter change that state and call reloadData, which starts a new request. onAttach casts
 * the host to SearchResultActivity, and onViewCreated starts the first load after the views are
 * wired.
 */
package com.ralravo.view.fragment.product

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiFactory
import app.decoration.MarginDecoration
import app.deeplink.ShareLinkHelper
import app.listener.GoodsItemListener
import analytics.AnalyticsEvents
import by.kirich1409.viewbindingdelegate.viewBinding
import collections.isNotNullOrEmpty
import com.ralravo.adapter.product.ProductsFilterAdapter
import com.ralravo.adapter.product.SearchResultProductAdapter
import com.ralravo.bean.product.AdapterBean
import com.ralravo.bean.product.CategoryBean
import com.ralravo.bean.product.GoodsBean
import com.ralravo.bean.product.ProductsFilterBean
import com.ralravo.bean.request.product.ProductsListRequest
import com.ralravo.bean.response.product.ProductSearchResultResponse
import com.ralravo.common.goods.GoodsInfo
import com.ralravo.databinding.FragmentProductListBinding
import com.ralravo.layoutmanager.WrapGridLayoutManager
import com.ralravo.module.product.AddToCartHelper
import com.ralravo.module.product.ProductDetailActivity
import com.ralravo.remote.config.RequestParam
import com.ralravo.remote.model.BtsManager
import com.ralravo.remote.model.ExchangeRateManager
import com.ralravo.share.ShareManager
import com.ralravo.statistics.googleanalytics.EcommerceTracker
import com.ralravo.utils.ListUtils
import com.ralravo.utils.ResourceUtils
import com.ralravo.utils.ToastUtils
import com.ralravo.utils.UtilsBridge
import com.ralravo.view.SeeAllDropView
import com.ralravo.view.activity.product.SearchResultActivity
import com.ralravo.view.fragment.base.BaseRecyclerViewFragment
import com.ralravo.view.widget.EmptyListRecommendView
import com.fz.common.utils.apiWithAsyncCreated
import com.fz.okhttp.params.OkRequestParams
import com.valvato.app.ralravo.R
import com.google.android.gms.analytics.ecommerce.Product
import org.json.JSONObject
import com.ralravo.utils.StringUtils

class SearchResultFragment : BaseRecyclerViewFragment<SearchResultProductAdapter>(),
    SeeAllDropView.OnDropViewOperateListener {
    /**
     * Implemented by the host activity: onFilterClick opens its filter screen, and onFilterData
     * receives each response along with whether any filter groups, the synthetic price group
     * included, are present.
     */
    interface SearchResultListener {
        fun onFilterClick()
        fun onFilterData(response: ProductSearchResultResponse, hasFilterList: Boolean)
    }

    private val binding: FragmentProductListBinding by viewBinding(FragmentProductListBinding::bind)

    /**
     * Sort labels in the order that sortIndex indexes; the request sends sortIndex + 1 as orderBy,
     * so index 0 becomes orderBy 1.
     */
    internal val sorts by lazy {
        ResourceUtils.getStringArray(R.array.product_sort)
    }

    /**
     * Content of the category drop-down, rebuilt from each response that carries categories; entry
     * 0 is always the "see all" item with an empty catId.
     */
    private var categoryList: ArrayList<CategoryBean> = ArrayList()

    /**
     * Name of the remote test checked by isBtsTestEnabled; used as it stands.
     */
    private val btsTestName = "dlsearchhotand"

    private val productClickListener: GoodsItemListener = object : GoodsItemListener {
        // A tap on the tile runs the AddToCartHelper flow for this goods id, tagged with the
        // search-result page source.
        override fun onItemClick(view: View, goodsInfo: GoodsInfo, position: Int) {
            AddToCartHelper.Builder()
                    .setFragment(this@SearchResultFragment)
                    .setFromPage("search_keyword_result")
                    .setGoodsId(goodsInfo.goodsId)
                    .build()
                    .refreshProduct()
        }

        // Opens product details with the current sort label and searchTag, then sends a product
        // click and an analytics event; it relies on categories having been built and on sortIndex
        // being a valid index into it.
        override fun onChildClick(view: View, goodsInfo: GoodsInfo?, position: Int) {
            if (goodsInfo == null) {
                return
            }
            val id = goodsInfo.goodsId
            val goodsImg = goodsInfo.imageUrl
            ProductDetailActivity.startDetailWithSort(hostActivity, view, id, goodsImg, categories!![sortIndex].name, searchTag)
            val product = Product()
            product.setId(goodsInfo.goodsId)
            product.setName(goodsInfo.title)
            product.setCategory(goodsInfo.categoryPath)
            product.setPrice(goodsInfo.shopPrice.toDouble())
            // The list position is stored in the quantity field of the tracked product.
            product.setQuantity(goodsInfo.position)
            EcommerceTracker.getInstance().sendProductClick(getContext(), "impression_search", product)
            AnalyticsEvents.sendObjectEvent(searchTag, categories!![sortIndex].name, goodsInfo)
        }
    }


    private var activity: SearchResultActivity? = null
    private var listener: SearchResultListener? = null
    private var emptyListRecommendView: EmptyListRecommendView? = null
    /**
     * What the user typed. It is sent only for page 1, while keyword may be replaced by a
     * corrected keyword and is used for later pages, analytics and sharing.
     */
    private var inputKeyword : String? = null
    private var filters: List<ProductsListRequest.FilterBean>? = null
    private var keyword: String? = null
    private var categories: ArrayList<CategoryBean>? = null
    private var recommendId: String? = null
    /**
     * Selected category sent as catId; null means no category, and it is cleared whenever a
     * corrected keyword is applied.
     */
    private var catId: String? = null
    /**
     * Index into sorts and categories; 0 by default, forced to 2 by refreshData under the test
     * variant.
     */
    private var sortIndex = 0
    var searchType: String? = null
    private var pageFrom: String? = null

    /**
     * Share link from the latest response; share() falls back to a fixed URL when it is empty.
     */
    private var shareUrl: String? = null

    /**
     * JSON summary of the last applied filter, sent with filter analytics events.
     */
    private var filterParams: String? = null
    /**
     * Set once reportResultNum has sent its count; this class never sets it back to false.
     */
    var statisticsReported = false


    /**
     * Price bounds already converted to dollars for priceMin and priceMax; empty until applyFilter
     * runs.
     */
    private var minPrice = ""
    private var maxPrice = ""

    override fun getLayoutId(): Int {
        return R.layout.fragment_product_list
    }

    /**
     * Loading is started by reload() at the end of onViewCreated instead.
     */
    override val isLoadOnViewCreated: Boolean = false

    override val isSwipeEnabled: Boolean = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException for any other host. Assigning the same object to listener
        // compiles only because SearchResultActivity implements SearchResultListener.
        activity = context as SearchResultActivity
        listener = activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments every field read below stays null.
        val bundle = arguments ?: Bundle()
        inputKeyword = bundle.getString("SEARCH_KEYWORD")
        keyword = inputKeyword
        recommendId = bundle.getString("EXTRA_RECOMMAND_ID")
        searchType = bundle.getString("SEARCH_TYPE")
        pageFrom = bundle.getString("page_from")
        adapter.setOperateListener(productClickListener)
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        binding.seeAllView.setOnDropViewOperateListener(this)
        emptyListRecommendView = EmptyListRecommendView(hostActivity)

        // The empty-state view retries with a fresh reload of the current query.
        emptyListRecommendView!!.onRetry = {
            reloadData()
        }
        emptyListRecommendView!!.id = R.id.emptyStateFrameLayout
        binding.multiStateView.emptyView = emptyListRecommendView
        binding.llProductCategory.run {
            // All three toolbar buttons share one handler that branches on the view id.
            flSeeAll.setOnClickListener(::onToolbarClick)
            flSort.setOnClickListener(::onToolbarClick)
            flFilter.setOnClickListener(::onToolbarClick)
        }

        // Runs last so the drop-down listener and empty view exist before the first response
        // arrives.
        reload()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
        // Closes any open drop-down and clears the toolbar selection whenever the fragment stops.
        dismiss()
    }

    fun reload() {
        refreshData()
    }

    /**
     * Sets both fields, so page 1 and later pages search the same word.
     */
    fun setInputKeyword(input:String?) {
        inputKeyword = input
        keyword = inputKeyword
    }

    /**
     * Changes only keyword; page 1 keeps sending inputKeyword until syncInputKeyword copies it
     * over.
     */
    fun setSearchKeyword(value: String?) {
        keyword = value
    }

    /**
     * Under the test variant every refresh forces sortIndex to 2, which is orderBy 3, and
     * overrides any earlier choice. The sort list is rebuilt afterwards so its selected flag
     * matches sortIndex.
     */
    private fun refreshData() {
        if (isBtsTestEnabled()) {
            sortIndex = 2
        }
        reloadData()
        buildCategories()
    }

    /**
     * One bean per sort label, and only the one at sortIndex is selected; for example, with
     * sortIndex 2 the third label is marked.
     */
    private fun buildCategories() {
        categories = ArrayList()
        for (i in sorts.indices) {
            val bean = CategoryBean()
            bean.name = sorts[i]
            bean.isSelect = i == sortIndex
            categories!!.add(bean)
        }
    }

    /**
     * True when the remote test reports variant "b" for this test name.
     */
    fun isBtsTestEnabled(): Boolean {
        return  BtsManager.getInstance().isBtsTestVersion(btsTestName, "b")
    }

    /**
     * A null list leaves everything unchanged, while an empty list clears filters but still
     * applies the price bounds. filterParams is built from the unconverted values, because
     * buildFilterParams converts them itself.
     */
    internal fun applyFilter(list: List<ProductsListRequest.FilterBean>?, minPriceValue: String, maxPriceValue: String) {
        if (list == null) return
        minPrice = ExchangeRateManager.getInstance().getDollarPrice(minPriceValue)
        maxPrice = ExchangeRateManager.getInstance().getDollarPrice(maxPriceValue)
        filters = if (list.isNotEmpty()) list else null
        reloadData()
        filterParams = buildFilterParams(list, minPriceValue, maxPriceValue)
    }

    fun onSearchResponse(response: ProductSearchResultResponse) {
        reportResultNum(response.resultNum)
        shareUrl = response.listShareUrl
        val goodsBeans = response.goodsList
        // The check includes the price group that getFilterList may add.
        val hasFilter = getFilterList(response).isNotNullOrEmpty()
        // Categories and toolbar visibility change only when the response has categories;
        // otherwise the previous list stays.
        if (null != response.categoryArr && response.categoryArr.size != 0) {
            categoryList.clear()

            // Marks the bean matching catId before the beans are copied, so the drop-down
            // highlights the current category.
            markSelectedCategory(response.categoryArr)
            val seeAll = CategoryBean()
            seeAll.name = ResourceUtils.getString(R.string.see_all)
            seeAll.catId = ""
            categoryList.add(seeAll)
            categoryList.addAll(response.categoryArr)

            binding.seeAllView.setData(categoryList)
            // The list holds at least the "see all" entry here, so this button becomes visible.
            binding.llProductCategory.flSeeAll.isVisible = categoryList.isNotNullOrEmpty()
            binding.llProductCategory.flFilter.isVisible = hasFilter
        }
        listener?.onFilterData(response, hasFilter)

        adapter.setGoodsCount(response.resultNum)
        // adapterBeans stays unset when the page had no goods.
        refreshDataIfMore(response.adapterBeans, response.totalPage, isRefreshType)
        AnalyticsEvents.sendSpecialEvent(keyword, response.resultNum)

        // An empty first page hides the toolbar and shows recommendations, telling the view
        // whether the search was limited.
        if (page == 1 && response.resultNum == 0) {
            binding.llProductCategory.root.isVisible = false
            emptyListRecommendView!!.show(getActivity(), 2, keyword, response.isSearchLimit == 1)
        }
        // On later pages a limited search only shows a toast.
        if (response.isSearchLimit == 1 && page > 1) {
            ToastUtils.showLongToastRes(R.string.search_limit_tips)
        }
        onGoodsLoaded(goodsBeans)
        if (isRefreshType && goodsBeans.isNotNullOrEmpty()) {
            scrollToTop()
        }

        (hostActivity as? SearchResultActivity)?.let {
            // The host may return a corrected keyword. Later pages then search it with no
            // category, while page 1 still uses inputKeyword, and the divider line is hidden.
            val recommendKeyWord = it.applyCorrectKeyword(response, page, inputKeyword)
            if (StringUtils.isNotEmpty(recommendKeyWord)) {
                keyword = recommendKeyWord
                catId = null
            }

            binding.llProductCategory.line.isVisible = !StringUtils.isNotEmpty(recommendKeyWord)
        }
    }

    /**
     * Prepends a price group when currencyMaxPrice parses to a positive integer. For example, min
     * "5" and max "20" give one value shown as "5--20", while "0", "12.5" or text add nothing. A
     * non-null filter list from the response is modified in place.
     */
    private fun getFilterList(productListResponse: ProductSearchResultResponse): MutableList<ProductsFilterBean>? {
        var filters = productListResponse.filters
        val currencyMinPrice = productListResponse.currencyMinPrice
        val currencyMaxPrice = productListResponse.currencyMaxPrice
        if (StringUtils.isNotEmpty(currencyMaxPrice)) {
            if ((currencyMaxPrice.toIntOrNull() ?: 0) > 0) {
                val priceBean = ProductsFilterBean()
                priceBean.isShowChild = true
                priceBean.brief = ProductsFilterAdapter.priceFilterName
                priceBean.name = ProductsFilterAdapter.priceFilterName
                val valueBean = ProductsFilterBean.ValueBean()
                valueBean.keyword = ""
                valueBean.keywordShow = "$currencyMinPrice--$currencyMaxPrice"
                priceBean.values = listOf(valueBean)
                if (filters == null) {
                    filters = mutableListOf()
                }
                filters.add(0, priceBean)
            }
        }
        return filters
    }

    /**
     * Sort and category each flip their own selected state, show or hide the drop-down to match
     * and deselect the other button. Filter closes the drop-down and hands control to the host.
     */
    fun onToolbarClick(view: View) {
        if (view.id == R.id.fl_sort) {
            binding.llProductCategory.flSort.isSelected = !binding.llProductCategory.flSort.isSelected
            binding.seeAllView.showItems(categories, binding.llProductCategory.flSort.isSelected, SeeAllDropView.MODE_MULTIPLE)
            binding.llProductCategory.flSeeAll.isSelected = false
        } else if (view.id == R.id.fl_see_all) {
            binding.llProductCategory.flSeeAll.isSelected = !binding.llProductCategory.flSeeAll.isSelected
            binding.seeAllView.showItems(categoryList, binding.llProductCategory.flSeeAll.isSelected, SeeAllDropView.MODE_SINGLE)
            binding.llProductCategory.flSort.isSelected = false

        } else if (view.id == R.id.fl_filter) {
            binding.seeAllView.setViewVisble(false)
            listener?.onFilterClick()
        }
    }

    override fun startRequest(): Boolean {
        apiWithAsyncCreated<ProductSearchResultResponse> {
            onRequest {
                val params: OkRequestParams = RequestParam()
                // A corrected keyword learned from the page 1 response is therefore used from page
                // 2 on.
                params.put("keyword", if (page == 1) inputKeyword else keyword)
                params.put("page", page)
                params.put("limit", pageSize)
                params.put("orderBy", sortIndex + 1)
                // Null when no category is chosen; the "see all" item sends an empty string
                // instead.
                params.put("catId", catId)
                params.put("recommend", recommendId)
                params.put("priceMin", minPrice)
                params.put("priceMax", maxPrice)
                // Null when no filter groups are applied.
                params.put("filter", filters)
                val result = ApiFactory.instance.commonApi.searchProducts(params.createRequestBody())
                if (UtilsBridge.isDataSuccess(result)) {
                    val response = result.data
                    if (response != null) {
                        val goodsList = response.goodsList
                        if (goodsList.isNotNullOrEmpty()) {
                            // the first page starts with a header row holding the result count
                            val adapterBeans = ArrayList<AdapterBean<*>>()
                            if (response.curPage == 1) {
                                adapterBeans.add(AdapterBean(0, response.resultNum))
                            }
                            // Type 1 is the only type the span lookup places in a single column.
                            for (goodsBean in goodsList) {
                                adapterBeans.add(AdapterBean(1, goodsBean))
                            }
                            response.adapterBeans = adapterBeans
                        }
                        return@onRequest response
                    }
                }
                // An unsuccessful result or missing data throws so that onError runs instead of
                // onSuccess.
                throw NullPointerException("")
            }

            onSuccess {
                onSearchResponse(it)
            }

            onError {
                // A failed request reports a result count of 0 if none was reported yet, ends the
                // request state and sends the filter event.
                reportResultNum(0)
                completeRequest(true)
                AnalyticsEvents.sendFilterEvent(searchTag, filterParams)
            }
        }
        return true
    }

    /**
     * Makes the next page 1 request send the current keyword, for example a corrected one.
     */
    fun syncInputKeyword(){
        inputKeyword = keyword
    }

    /**
     * Sends at most one count per fragment instance; later calls do nothing.
     */
    fun reportResultNum(resultNum: Int) {
        if (!statisticsReported) {
            AnalyticsEvents.sendSignCountEvent(pageFrom, searchType, keyword, resultNum)
            statisticsReported = true
        }
    }

    /**
     * Builds one tracked product per goods bean from its sn, name, category, price and stock
     * number; a null list sends nothing.
     */
    fun trackImpressions(goodsBeans: List<GoodsBean>?) {
        if (goodsBeans != null) {
            val productList = mutableListOf<Product>()
            for (goodsBean in goodsBeans) {
                val product = Product()
                product.setId(goodsBean.goodsSn)
                product.setName(goodsBean.goodsName)
                product.setCategory(goodsBean.categoryStr)
                product.setPrice(goodsBean.shopPrice)
                product.setQuantity(goodsBean.goodsNumber)
                productList.add(product)
            }
            EcommerceTracker.getInstance().sendProductImpressions(getContext(), "impression_search", productList)
        }
    }


    /** The sort and category lists here are single-choice, so a multi-choice result is not used. */
    override fun onItemsSelected(position: Int, items: MutableList<String>?) {
    }

    /**
     * Pushes keyword to the host first. Multiple mode is used by the sort list, so index becomes
     * sortIndex; single mode is the category list, whose adapter item gives the catId. Exceptions,
     * such as a bad index, are printed and swallowed.
     */
    override fun onItemToggled(mode: Int, selected: Boolean, index: Int, selectCount: Int) {
        try {
            (hostActivity as? SearchResultActivity)?.applyKeyword(keyword)
            if (mode == SeeAllDropView.MODE_MULTIPLE) {
                sortIndex = index
                reloadData()
            } else if (mode == SeeAllDropView.MODE_SINGLE) {
                // Index 0 is "see all", whose catId is an empty string.
                catId = binding.seeAllView.seeAllAdapter.getItem(index).catId
                reloadData()
            }
            dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Depth-first search for the bean whose catId equals catId. A match returns only from its own
     * level, so the sibling loops of parent levels keep running and a duplicate catId elsewhere
     * can be marked too.
     */
    private fun markSelectedCategory(array: List<CategoryBean>) {
        if (ListUtils.isNotEmpty(array)) {
            for (categoryBean in array) {
                if (categoryBean.catId == catId) {
                    categoryBean.isSelect = true
                    return
                } else if (categoryBean.isHasChild) {
                    markSelectedCategory(categoryBean.subclass)
                }
            }
        }
    }

    /**
     * Uses 8dp spacing on both axes between grid items.
     */
    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        return MarginDecoration(ResourceUtils.getDimenPixelSize(R.dimen.dp_8),
                ResourceUtils.getDimenPixelSize(R.dimen.dp_8))
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        val layoutManager: WrapGridLayoutManager =
                WrapGridLayoutManager(getContext(), 2).apply {
                    // goods take a single column, every other row spans the full width
                    spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        // For example, the header at position 0 takes both spans, and goods at
                        // positions 1 and 2 share a row.
                        override fun getSpanSize(position: Int): Int {
                            val itemViewType = adapter.getItemViewType(position)
                            return if (itemViewType != 1) spanCount else 1
                        }
                    }
                }
        return layoutManager
    }

    override fun createAdapter(): SearchResultProductAdapter {
        return SearchResultProductAdapter(context)
    }

    /**
     * Clears both toolbar selections and hides the drop-down if it is shown; any exception is
     * printed and ignored.
     */
    override fun dismiss() {
        try {
            binding.llProductCategory.flSort.isSelected = false
            binding.llProductCategory.flSeeAll.isSelected = false
            if (binding.seeAllView.isVisible) {
                binding.seeAllView.setViewVisble(false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Uses the first goods row's image, or null when there are no goods. It falls back to a fixed
     * URL when no share link arrived and requires the fragment to be attached.
     */
    fun share() {
        val adapterBeans = adapter.items
        var goodsImg: String? = null
        if (adapterBeans.isNotNullOrEmpty()) {
            for (adapterBean in adapterBeans) {
                val value = adapterBean.value
                if (value is GoodsBean) {
                    goodsImg = value.goodsImg
                    break
                }
            }
        }
        val shareTitle = getString(R.string.share_search_page_title, keyword)
        val url = if(TextUtils.isEmpty(shareUrl)) "https://www.shop.example/" else shareUrl!!
        val branchDeepLink = ShareLinkHelper.buildSearchLink(keyword)
        val factory = ShareManager.newBuilder(activity!!)
                .setShareTitle(shareTitle)
                .setShareContent(context.getString(R.string.share_goods_content))
                .setShareImage(goodsImg)
                .setShareUrl(url)
                .setSharePageSource("SearchResultList")
                .setBranchDeeplink(branchDeepLink)
        factory.show()
    }

    /**
     * A page with goods sends impressions and a list event; an empty page sends the filter event
     * instead.
     */
    private fun onGoodsLoaded(goodsBeans: List<GoodsBean>?) {
        if (goodsBeans.isNotNullOrEmpty()) {
            trackImpressions(goodsBeans)
            reportGoodsList(goodsBeans)
        } else {
            AnalyticsEvents.sendFilterEvent(searchTag, filterParams)
        }
    }

    private fun reportGoodsList(list: List<GoodsBean>?) {
        try {
            if (list.isNotNullOrEmpty()) {
                // Safe calls give a null sort name when categories has not been built yet.
                AnalyticsEvents.sendListEvent(searchTag, categories?.get(sortIndex)?.name, list)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The "price" key is added only when both bounds are non-empty, as dollar sign plus converted
     * min, a dash, then dollar sign plus converted max. Each filter adds its trackingName mapped
     * to its comma-joined values, and a repeated name overwrites the earlier one. With nothing to
     * add the result is "{}".
     */
    private fun buildFilterParams(list: List<ProductsListRequest.FilterBean>, min: String?, max: String?): String {
        val jsonObject = JSONObject()
        try {
            if (StringUtils.isNotEmpty(min) && StringUtils.isNotEmpty(max)) {
                val ds = getString(R.string.text_dollar)
                jsonObject.put("price", "$ds${ExchangeRateManager.getInstance().getDollarPrice(min)}-$ds${ExchangeRateManager.getInstance().getDollarPrice(max)}")
            }
            if (ListUtils.isNotEmpty(list)) {
                for (filterBean in list) {
                    jsonObject.put(filterBean.trackingName, ListUtils.join(filterBean.value, ','))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return jsonObject.toString()
    }

    /**
     * For example, searchType "hot" and keyword "shoes" give "hot_shoes"; a null field appears as
     * "null".
     */
    private val searchTag: String
        get() = "${searchType}_$keyword"

    companion object
}
