/*
 * Runs a product search results screen that combines a SearchView, a SearchResultFragment that
 * loads the results, and an end-side filter drawer. Typed text is debounced through searchRunnable
 * into requestSuggestions, and showSuggestions puts the matching words into mHistoryAdapter's
 * drop-down. Keyboard searches, suggestion taps and correction-link taps all end in
 * searchByKeyword, which gives the fragment the new keyword and reloads it. The listener methods
 * onFilterData and onFilterClick fill and toggle the drawer. Drawer choices stay in
 * productFilterAdapter until onSubmitClick turns them into FilterBean requests for the fragment.
 */
package com.ralravo.view.activity.product

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.view.GravityCompat
import androidx.core.view.MenuItemCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import analytics.AnalyticsEvents
import butterknife.ButterKnife
import butterknife.OnClick
import by.kirich1409.viewbindingdelegate.viewBinding
import collections.isNotNullOrEmpty
import com.ralravo.adapter.product.ProductsFilterAdapter
import com.ralravo.bean.product.AdapterBean
import com.ralravo.bean.product.ProductsFilterBean
import com.ralravo.bean.request.product.ProductsListRequest
import com.ralravo.bean.response.product.ProductSearchResultResponse
import com.ralravo.bean.response.product.SearchKeywordMatchingResponse
import com.ralravo.databinding.ActivityResultSearchBinding
import com.ralravo.layoutmanager.WrapLinearLayoutManager
import com.ralravo.remote.config.JsonResponseCallback
import com.ralravo.remote.config.base.NetResultData
import com.ralravo.remote.model.CartManager
import com.ralravo.remote.model.SearchModel
import app.util2.DensityUtils
import com.ralravo.utils.ListUtils
import com.ralravo.utils.StringUtils
import com.ralravo.utils.UtilsBridge
import com.ralravo.utils.ResourceUtils
import com.ralravo.view.ToolbarMenuActionProvider
import com.ralravo.view.fragment.product.SearchResultFragment
import com.fz.common.utils.KeyboardUtils
import com.fz.common.utils.toStringValue
import com.valvato.app.ralravo.R
import com.zz.libcore.ui.ZBaseActivity
import compat.ColorCompat
import handler.MessageHandler
import app.ui.search.SearchHistoryAdapter

class SearchResultActivity : ZBaseActivity(), SearchResultFragment.SearchResultListener {
    /**
     * Set only in onCreate from the "SEARCH_KEYWORD" extra; it pre-fills the box and is what
     * onSubmitClick re-applies, so later searches do not change it.
     */
    private var searchKeyword: String? = null
    private var mHistoryAdapter: SearchHistoryAdapter? = null
    private var pageFrom: String? = null
    /**
     * One lazily built instance, so getFragment and every later call in this activity act on the
     * same fragment.
     */
    private val searchResultFragment by lazy {
        SearchResultFragment()
    }
    /**
     * Rebuilt from the adapter on each submit and emptied on reset.
     */
    private var selectedFilters: MutableList<ProductsListRequest.FilterBean> = ArrayList()
    private val productFilterAdapter by lazy {
        ProductsFilterAdapter()
    }
    /**
     * Holds the fixed local toggles from setupFilters; onFilterData puts them at the front of
     * every filter list it builds.
     */
    private var filterItems: MutableList<AdapterBean<*>> = ArrayList()

    private val binding: ActivityResultSearchBinding by viewBinding(ActivityResultSearchBinding::bind)

    /**
     * Hands the fragment the activity's whole intent bundle as its arguments, so both read the
     * same extras.
     */
    override fun getFragment(): Fragment {
        searchResultFragment.arguments = getIntentBundle()
        return searchResultFragment
    }

    /**
     * The drawer is locked closed in onCreate, so code like this is the way it opens; the lock
     * only stops user gestures.
     */
    override fun onFilterClick() {
        if (binding.drawer.isDrawerOpen(GravityCompat.END)) {
            binding.drawer.closeDrawer(GravityCompat.END)
        } else {
            binding.drawer.openDrawer(GravityCompat.END)
        }
    }

    /**
     * The SearchView's inner text field, looked up by the appcompat id search_src_text; null when
     * that view is not found, which is why callers null-check it.
     */
    private val autoCompleteTextView: AutoCompleteTextView? by lazy {
        val searchEditFrame = binding.searchView
        searchEditFrame.findViewById<AutoCompleteTextView>(R.id.search_src_text)
    }
    private val handler by lazy {
        MessageHandler { true }
    }

    @SuppressLint("WrongConstant")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hooks the filter drawer's reset and submit buttons to onViewClicked.
        ButterKnife.bind(this)
        val intent = getIntentBundle()
        searchKeyword = intent.getString("SEARCH_KEYWORD")
        pageFrom = intent.getString("page_from")

        // Locked closed so an edge swipe cannot open the filter drawer.
        binding.drawer
            .setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        //获取 toolbar 的 NavigationButon 事件
        binding.toolbar.setNavigationOnClickListener { onNavBack(it) }
        // No submit button is shown; searches start from the keyboard's search action or from a
        // suggestion tap.
        binding.searchView.isSubmitButtonEnabled = false
        binding.searchView.setIconifiedByDefault(false)
        binding.searchView.isIconified = true


        val autoCompleteTextView = autoCompleteTextView
        if (autoCompleteTextView != null) {
            // A threshold of 1 lets the drop-down appear after a single typed character.
            autoCompleteTextView.threshold = 1
            mHistoryAdapter = SearchHistoryAdapter(
                autoCompleteTextView.context, this.autoCompleteTextView
            )
            autoCompleteTextView.setAdapter(mHistoryAdapter)
        }

        binding.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        setupSearchView()
        setupListeners()
        setupFilters()
        // Reports the keyword the screen opened with.
        AnalyticsEvents.sendGroupEvent(this.searchKeyword)
    }

    @OnClick(R.id.tv_filter_reset, R.id.tv_filter_submit)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.tv_filter_reset -> onResetClick()
            R.id.tv_filter_submit -> onSubmitClick()
        }
    }

    /**
     * Clears the price inputs and every selection flag, on whole filters, on their nested values
     * and on the local toggle group, then redraws. Results change only when the user later
     * submits.
     */
    private fun onResetClick() {
        selectedFilters.clear()
        productFilterAdapter.setMinPriceInput("")
        productFilterAdapter.setMaxPriceInput("")
        // Each item holds either a ProductsFilterBean, a server filter with nested values, or a
        // List of ProductsFilterBean, the local toggle group.
        for (adapterBean in productFilterAdapter.data) {
            when (val b = adapterBean.value) {
                is ProductsFilterBean -> {
                    b.isSelect = false
                    // Filters without nested values only need their own flag cleared.
                    if (b.values == null || b.values.size == 0) {
                        continue
                    }
                    for (selectionFilter in b.values) {
                        // 每一项 集合
                        selectionFilter.isSelect = false
                    }
                }
                is List<*> -> {
                    if (b.isNotNullOrEmpty()) {
                        // 最外层集合 单个
                        @Suppress("UNCHECKED_CAST")
                        for (selectedFilter in b as List<ProductsFilterBean>) {
                            selectedFilter.isSelect = false
                        }
                    }
                }
            }
        }
        productFilterAdapter.notifyDataSetChanged()
    }

    /**
     * Closes the drawer and re-applies the opening keyword. It then rebuilds selectedFilters from
     * the adapter's current flags and sends the filters and price range to the fragment.
     */
    private fun onSubmitClick() {
        if (binding.drawer.isDrawerOpen(GravityCompat.END)) {
            binding.drawer.closeDrawer(GravityCompat.END)
        }
        applyKeyword(searchKeyword)
        selectedFilters = ArrayList<ProductsListRequest.FilterBean>()
        val adapterRef: ProductsFilterAdapter = productFilterAdapter
        // Element 0 is the minimum and element 1 the maximum. A positive value is written back so
        // the inputs show what was applied, and zero or less leaves the input as typed.
        val minMax: DoubleArray = StringUtils.getMinMax(
            adapterRef.getMinPriceInput(),
            adapterRef.getMaxPriceInput()
        )
        if (minMax[0] > 0) {
            adapterRef.setMinPriceInput(minMax[0].toString() + "")
        }
        if (minMax[1] > 0) {
            adapterRef.setMaxPriceInput(minMax[1].toString() + "")
        }
        val items = adapterRef.data
        if (items.isNotNullOrEmpty()) {
            for (adapterBean in items) {
                //adapterBean 最外层
                when (val b = adapterBean.value) {
                    is ProductsFilterBean -> {
                        var currentSelectValues: MutableList<String> = ArrayList()
                        // A whole filter that is selected sends only its outerValue; otherwise the
                        // adapter's selected nested keywords are sent instead.
                        if (b.isSelect) {
                            val categoryId: String = b.outerValue
                            currentSelectValues.add(categoryId)
                        } else if (adapterRef.getSelectedKeywords(b) != null) {
                            val selectedValues: List<String> = adapterRef.getSelectedKeywords(b)
                            //filter内 每个item
                            currentSelectValues.addAll(selectedValues)
                        }
                        // A filter with nothing chosen is skipped, so no FilterBean with an empty
                        // value list is sent.
                        if (currentSelectValues.size == 0) {
                            continue
                        }
                        selectedFilters.add(
                            ProductsListRequest.FilterBean(
                                b.brief,
                                currentSelectValues,
                                b.name
                            )
                        )
                    }
                    is List<*> -> {
                        // Each selected toggle becomes its own FilterBean with one value; for
                        // example, ticking on-sale sends FilterBean("isOnSale", ["1"], its name).
                        if (b.isNotNullOrEmpty()) {
                            @Suppress("UNCHECKED_CAST")
                            for (selectedItem in b as List<ProductsFilterBean>) {
                                if (selectedItem.isSelect) {
                                    selectedFilters.add(
                                        ProductsListRequest.FilterBean(
                                            selectedItem.brief,
                                            listOf(selectedItem.outerValue),
                                            selectedItem.name
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Both prices are always passed as strings, even when not positive; 10.0 becomes "10.0".
        searchResultFragment.applyFilter(
            selectedFilters,
            minMax[0].toString() + "",
            minMax[1].toString() + ""
        )
    }

    /**
     * Runs on every layout change of the drop-down anchor, since the sizes must be set again after
     * each relayout. The drop-down gets the full screen width, shifts 48dp left and is one third
     * of the screen tall, so a 1080x2340 screen gives a width of 1080 and a height of 780. Any
     * exception is printed and ignored.
     */
    private fun applyDropDownLayout(
        searchEditFrame: View, v: View?, left: Int, top: Int, right: Int,
        bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        try {
            val location = IntArray(2)
            autoCompleteTextView!!.setDropDownBackgroundResource(R.drawable.shape_drop_down_background)
            searchEditFrame.getLocationOnScreen(location)

            val wm = getSystemService(WINDOW_SERVICE) as WindowManager
            val dm = DisplayMetrics()
            wm.defaultDisplay.getMetrics(dm)

            val screenWidth = dm.widthPixels
            val screenHeight = dm.heightPixels

            autoCompleteTextView!!.dropDownWidth = screenWidth
            autoCompleteTextView!!.dropDownHorizontalOffset = -DensityUtils.dp2px(48f)
            autoCompleteTextView!!.dropDownHeight = screenHeight / 3
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Hides the keyboard and fills in the opening keyword. It then finds the field's drop-down
     * anchor view inside the SearchView, flattens its elevation and resizes the drop-down whenever
     * that anchor lays out.
     */
    private fun setupSearchView() {
        KeyboardUtils.hideKeyboard(binding.searchView)
        val autoCompleteTextView = autoCompleteTextView
        if (autoCompleteTextView != null) {
            val searchEditFrame = binding.searchView.findViewById<View>(
                autoCompleteTextView.dropDownAnchor
            )
            autoCompleteTextView.setText(searchKeyword)
            if (searchEditFrame != null) {
                searchEditFrame.elevation = 0f
                searchEditFrame.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
                    applyDropDownLayout(
                        searchEditFrame,
                        v,
                        left,
                        top,
                        right,
                        bottom,
                        oldLeft,
                        oldTop,
                        oldRight,
                        oldBottom
                    )
                }
            }
        }
    }

    /**
     * Wires suggestion taps and the keyboard action on the inner field, plus focus and query
     * callbacks on the SearchView itself.
     */
    private fun setupListeners() {
        val autoCompleteTextView = autoCompleteTextView
        if (autoCompleteTextView != null) {
            autoCompleteTextView.onItemClickListener =
                AdapterView.OnItemClickListener { parent, view, position, id ->
                    onSuggestionClicked(parent, view, position, id)
                }
            autoCompleteTextView.setOnEditorActionListener { v, actionId, event ->
                onEditorAction(v, actionId, event)
            }
        }

        val searchView = binding.searchView
        searchView.setOnQueryTextFocusChangeListener { v, hasFocus ->
            onQueryFocusChanged(v, hasFocus)
        }

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Reloads results for the submitted text and hides the drop-down. It also cancels any
            // pending suggestion request so the drop-down does not reopen after the search.
            // Returning false leaves SearchView's default submit handling in place.
            override fun onQueryTextSubmit(query: String): Boolean {
                try {
                    searchResultFragment.setSearchKeyword(query)
                    searchResultFragment.reloadData()
                    showSuggestions(null)
                    searchView.handler?.removeCallbacks(searchRunnable)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return false
            }

            // Each change reposts the runnable 500 ms ahead, so typing "s", "sh", "sho" 200 ms
            // apart sends a single request 500 ms after "sho". While the view has no handler,
            // nothing is posted.
            override fun onQueryTextChange(newText: String): Boolean {
                // Debounce the suggestion request while typing
                val handler = searchView.handler
                handler?.removeCallbacks(searchRunnable)
                searchView.handler?.postDelayed(searchRunnable, 500)
                return true
            }
        })
    }

    /**
     * Fills the query without submitting it, then marks the search as association_search before
     * running it.
     */
    private fun onSuggestionClicked(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        try {
            val keyword = mHistoryAdapter?.getItem(position)
            binding.searchView.setQuery(keyword, false)
            searchResultFragment.searchType = "association_search"
            searchResultFragment.statisticsReported = false
            searchByKeyword(keyword)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only the IME search action starts a search, tagged direct_search, and it hides the
     * correction banner first. Every action returns true, so the editor action is always treated
     * as handled.
     */
    private fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            binding.searchCorrect.root.visibility = View.GONE
            searchResultFragment.setInputKeyword(v.text.toString())
            searchFromSource("direct_search", v.text.toString())
            return true
        }
        return true
    }

    /**
     * Hides the header and the drop-down when the field gains focus while blank.
     */
    private fun onQueryFocusChanged(v: View, hasFocus: Boolean) {
        val queryString = binding.searchView.query.toString()
        if (hasFocus && StringUtils.isBlank(queryString)) {
            mHistoryAdapter?.setHeaderVisible(false)
            showSuggestions(null)
        }
    }

    /**
     * Builds one view-type-1 item that holds the two local toggles, each sending outerValue "1"
     * under its brief. The adapter shows them only once onFilterData adds them to its data.
     */
    private fun setupFilters() {
        filterItems = ArrayList()
        val onSale = ProductsFilterBean()
        onSale.name = ResourceUtils.getString(R.string.on_sale)
        onSale.brief = "isOnSale"
        onSale.outerValue = "1"
        val shipping24h = ProductsFilterBean()
        shipping24h.name = ResourceUtils.getString(R.string.shipping_24)
        shipping24h.brief = "is24hShip"
        shipping24h.outerValue = "1"
        filterItems.add(AdapterBean(1, listOf(onSale, shipping24h)))
        binding.rvFilters.layoutManager = WrapLinearLayoutManager(this)
        binding.rvFilters.adapter = productFilterAdapter
    }

    /**
     * Link span on the corrected keyword; a tap puts that word in the box and runs a
     * correct_search. Overriding updateDrawState without calling super skips ClickableSpan's
     * default link colour and underline, so the ForegroundColorSpan set beside it gives the
     * colour.
     */
    inner class CorrectKeywordSpan(private val keyword: String) : ClickableSpan() {
        override fun onClick(widget: View) {
            applyKeyword(keyword)
            searchFromSource("correct_search", keyword)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.bgColor = 0xFFFFFF
        }
    }


    /**
     * Posted by onQueryTextChange and removed on submit and in searchByKeyword, so a pending
     * suggestion request never runs after a search starts.
     */
    var searchRunnable = Runnable { searchSuggestions() }
    /**
     * Returning false lets normal menu item handling continue after the share call.
     */
    private fun onShareClick(it: MenuItem): Boolean {
        searchResultFragment.share()
        return false
    }

    private fun onCartClick(it: View) {
        CartManager.getInstance().openCartPage(this, it, false)
        AnalyticsEvents.sendOrderIdEvent("search_resultpage")
    }

    private fun onNavBack(v: View) {
        finish()
    }

    /**
     * Null or empty keywords are ignored. Otherwise the keyword is saved to history, focus and
     * suggestions are cleared, the fragment gets the keyword and retries, and the hint shows what
     * was searched.
     */
    private fun searchByKeyword(keyword: String?) {
        if (keyword == null || keyword.isEmpty()) {
            return
        }
        try {
            SearchModel.getInstance().addKeywordWithLimit(keyword)
            KeyboardUtils.hideKeyboard(binding.searchView)
            binding.searchView.clearFocus()
            mHistoryAdapter?.clear()
            binding.searchView.handler?.removeCallbacks(searchRunnable)
            searchResultFragment.setSearchKeyword(keyword)
            searchResultFragment.onRetry()
            binding.searchView.queryHint = keyword
            showSuggestions(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Type and statisticsReported are set before searchByKeyword, so they are in place when the
     * fragment reloads. On an empty query the search returns early but these values stay changed.
     */
    private fun searchFromSource(type: String, query: String?) {
        searchResultFragment.searchType = type
        searchResultFragment.statisticsReported = false
        searchByKeyword(query)
    }

    /**
     * Empty text closes the drop-down and any other text asks for matches; this runs on the main
     * thread via the SearchView handler.
     */
    private fun searchSuggestions() {
        val inputKeyword = autoCompleteTextView?.text.toStringValue()
        if (inputKeyword.length == 0) {
            mHistoryAdapter!!.setHeaderVisible(false)
            showSuggestions(null)
        } else {
            requestSuggestions(inputKeyword)
        }
    }

    private fun requestSuggestions(keyword: String) {
        // Blank text sends no request. A reply is used only when its inputKeyword equals the
        // keyword sent, so a late answer for older text is dropped. A matching reply with an empty
        // list leaves the drop-down as it was.
        if (!StringUtils.isBlank(keyword)) {
            SearchModel.getInstance().searchByKeyword(
                keyword,
                object : JsonResponseCallback<NetResultData<SearchKeywordMatchingResponse?>?>(
                    this@SearchResultActivity, false
                ) {
                    public override fun onSuccess(netResultData: NetResultData<SearchKeywordMatchingResponse?>?) {
                        val response = if (netResultData == null) null else netResultData.data
                        if (UtilsBridge.isDataSuccess(netResultData) && response != null) {
                            if (keyword == response.inputKeyword) {
                                val words = response.keywordList
                                if (words.isNotNullOrEmpty()) {
                                    // showSuggestions then clears the adapter and adds these same
                                    // words again before showing them.
                                    mHistoryAdapter?.addItems(words)
                                    showSuggestions(words)
                                }
                            }
                        } else {
                            showSuggestions(null)
                        }
                    }

                    public override fun onError(e: Throwable) {
                        super.onError(e)
                        showSuggestions(null)
                    }
                })
        }
    }

    /**
     * A null or empty list, or no adapter, closes the drop-down; otherwise the adapter's contents
     * are replaced and the drop-down is shown. Exceptions are printed and ignored.
     */
    private fun showSuggestions(suggestions: List<String>?) {
        try {
            val adapter = mHistoryAdapter
            if (adapter != null && suggestions.isNotNullOrEmpty()) {
                adapter.clear()
                adapter.addItems(suggestions)
                adapter.notifyDataSetChanged()
                autoCompleteTextView!!.showDropDown()
            } else {
                autoCompleteTextView!!.dismissDropDown()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sets the field text, hides the correction banner and lets the fragment pick up the new
     * input.
     */
    fun applyKeyword(keyword: String?) {
        autoCompleteTextView?.setText(keyword)
        binding.searchCorrect.root.visibility = View.GONE
        searchResultFragment.syncInputKeyword()
    }

    /**
     * Returns null and leaves the banner alone when there is no response, no goods, isSearchLimit
     * is 1 or the page is after the first; correctType 0 also hides the banner. In type-1
     * templates #1 is the input and #2 the correction, and other types swap them. The corrected
     * word is returned.
     */
    fun applyCorrectKeyword(
        response: ProductSearchResultResponse?,
        page: Int,
        inputKeyword: String?
    ): String? {
        if (response == null || ListUtils.isEmpty(response.goodsList) || response.isSearchLimit == 1 || page > 1) {
            return null
        }
        val correctType = response.correctType
        val correctKeyword = response.correctKeyword
        if (correctType == 0) {
            binding.searchCorrect.root.visibility = View.GONE
            return null
        }
        binding.searchCorrect.root.visibility = View.VISIBLE
        val tips: String =
            getString(if (correctType == 1) R.string.search_correct_tips_1 else R.string.search_correct_tips_2)
        // Taken from the raw template and valid because #1 is replaced first. With "No results for
        // #1, showing #2", input "shose" and correction "shoes", index is 15 and correctIndex 30,
        // so the spans cover 15..20 and 30..35.
        val index = tips.indexOf("#1")
        val inputColor: ForegroundColorSpan = ForegroundColorSpan(
            ColorCompat.getColor(
                this,
                R.color.color_2a2a2a
            )
        )
        val correctColor: ForegroundColorSpan = ForegroundColorSpan(
            ColorCompat.getColor(
                this,
                R.color.color_FF4545
            )
        )
        val correctSpan: CorrectKeywordSpan = CorrectKeywordSpan(correctKeyword)

        var text: String?
        var correctIndex: Int
        val spannable: SpannableString
        if (correctType == 1) {
            text = tips.replace("#1", inputKeyword ?: "")
            // Measured after #1 is replaced, so it already includes the inserted word's length.
            correctIndex = text.indexOf("#2")
            text = text.replace("#2", correctKeyword)
            //input 前黑，correct dian hong
            spannable = SpannableString(text)
            spannable.setSpan(
                inputColor,
                index,
                index + (inputKeyword?.length ?: 0),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                correctColor,
                correctIndex,
                correctIndex + correctKeyword.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                correctSpan,
                correctIndex,
                correctIndex + correctKeyword.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else {
            text = tips.replace("#1", correctKeyword)
            correctIndex = text.indexOf("#2")
            text = text.replace("#2", inputKeyword ?: "")

            spannable = SpannableString(text)
            spannable.setSpan(
                correctSpan,
                index,
                index + correctKeyword.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                correctColor,
                index,
                index + correctKeyword.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                inputColor,
                correctIndex,
                correctIndex + (inputKeyword?.length ?: 0),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        binding.searchCorrect.root.text = spannable
        // Without LinkMovementMethod the TextView would not pass taps to CorrectKeywordSpan.
        binding.searchCorrect.root.movementMethod = LinkMovementMethod.getInstance()
        return correctKeyword
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_result_search
    }

    override fun getRootContainerId(): Int {
        return R.id.fl_frame_content
    }

    /**
     * The cart item's action provider is cast to ToolbarMenuActionProvider, and this cast throws
     * if the menu gives another type. The share item is always made visible.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.menu_only_cart, menu)
        val favoriteItem = menu.findItem(R.id.action_cart)
        val provider = MenuItemCompat.getActionProvider(favoriteItem)
        (provider as ToolbarMenuActionProvider).setOnClickListener { v -> onCartClick(v) }
        val shared = menu.findItem(R.id.action_share)
        shared.isVisible = true
        shared.setOnMenuItemClickListener { onShareClick(it) }
        return true
    }

    /**
     * Ignored while the drawer is open, so an update does not replace choices the user is still
     * making. Otherwise the list is the local toggle group followed by each server filter as view
     * type 2. Empty or missing filters keep the previous list and price limits.
     */
    override fun onFilterData(response: ProductSearchResultResponse, mHasCategoryFilter: Boolean) {
        if (binding.drawer.isDrawerOpen(GravityCompat.END)) {
            return
        }
        if (response != null) {
            try {
                val filters = response.filters
                val minPrice = response.currencyMinPrice
                val maxPrice = response.currencyMaxPrice
                if (!filters.isNullOrEmpty()) {
                    val dataList: MutableList<AdapterBean<*>> = ArrayList()
                    dataList.addAll(filterItems)
                    for (filter in filters) {
                        dataList.add(AdapterBean(2, filter))
                    }
                    productFilterAdapter.setPriceLimits(minPrice, maxPrice)
                    productFilterAdapter.setNewData(dataList)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Hides the keyboard before the activity closes.
     */
    override fun finish() {
        KeyboardUtils.hideKeyboard(binding.searchView)
        super.finish()
    }

    companion object
}
