/*
 * Shows the user's wish list as a paged list with multi-select deletion, and sends analytics for
 * what is viewed and tapped. Setup runs initViews(view): it wires the list, starts observing the
 * view model and requests the first page. Each result from wishListResult goes to
 * onWishListLoaded, which turns goods into adapter entities. Each goods item's checked state lives
 * as an isChecked flag of 0 or 1 on its GoodsDetailBean in the adapter data. A delete collects the
 * checked ids, asks for confirmation and sends them comma-joined, and its result reloads page 1
 * and posts event code 21.
 */
package com.ralravo.view.fragment.user

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.fragment.app.viewModels
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralravo.bean.product.BannerBean
import com.ralravo.bean.product.GoodsDetailBean
import com.ralravo.bean.product.WishBean
import com.ralravo.common.goods.GoodsInfo
import com.ralravo.common.goods.GoodsInfoParser
import com.ralravo.kt_beans.NetResult
import com.ralravo.kt_common.DLRefreshFragment
import com.ralravo.kt_system.NavigationHelper
import com.ralravo.kt_vm.AccountViewModel
import com.ralravo.layoutmanager.WrapLinearLayoutManager
import com.ralravo.module.product.AddToCartHelper
import com.ralravo.module.product.HistoryListActivity
import com.ralravo.module.product.ProductDetailActivity
import com.ralravo.statistics.googleanalytics.EcommerceTracker
import com.ralravo.utils.NetworkUtils
import com.ralravo.utils.ResourceUtils
import com.ralravo.utils.ToastUtils
import com.ralravo.view.activity.product.SimilarProductActivity
import com.ralravo.view.activity.user.WishListActivity
import com.fz.common.fragment.getDimens
import com.fz.common.utils.ActivityStateUtils
import com.valvato.app.ralravo.R
import com.google.android.gms.analytics.ecommerce.Product
import app.listener.GoodsItemListener
import app.callback.MessageSink
import entity.WishAdapterEntity
import app.adapter3.WishHistoryAdapter
import app.decoration.DividerItemDecoration
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.analytics.promotion.PromotionTracker
import app.binding.WishCheckoutBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import analytics.AnalyticsEvents
import analytics.MessageEvent

/**
 * Item type 1 is a goods row holding a GoodsDetailBean, and type 2 is a footer row holding a
 * string; the casts throughout depend on this pairing.
 */
class MyWishFragment :
    DLRefreshFragment<WishCheckoutBinding, WishAdapterEntity<Any>>(R.layout.fragment_wish_list) {

    companion object {

        fun newInstance(bundle: Bundle): MyWishFragment {
            return MyWishFragment().apply {
                arguments = bundle
            }
        }

    }

    /**
     * Follows the flag last passed to setEditMode, not whether every item is checked; isAllChecked
     * answers that.
     */
    var allChecked = false
        private set
    /**
     * Comma-joined ids of the pending delete, set in deleteWishes and posted with event 21 when
     * the delete succeeds.
     */
    private var selectedIds: String? = null
    /**
     * Assigned only when the host context implements MessageSink; otherwise it stays null.
     */
    private var callback: MessageSink? = null

    private val accountViewModel by viewModels<AccountViewModel>()

    /**
     * Rebuilt by getCheckedGoodsIds and consumed by the analytics event after a successful delete.
     */
    private var checkedGoods = mutableListOf<GoodsInfo>()


    /**
     * Lets the first onHiddenChanged(false) pass without a reload, because initViews has already
     * requested page 1.
     */
    private var firstHidden = true


    override val isEventBusEnabled: Boolean get() {
        return true
    }


    /**
     * A null result shows a failure toast and returns before selectedIds is cleared. A non-null
     * result that failed shows nothing and only clears selectedIds.
     */
    fun onDeleteResult(result: NetResult<WishBean>?) {
        if (result == null) {
            ToastUtils.showShortToastRes(R.string.request_failed)
            return
        } else {
            if (result.isSuccess()) {
                ToastUtils.showShortToastRes(R.string.success)
                // goodsInfo is the same list instance, not a copy, so the event must be sent
                // before clear() on the next lines.
                val goodsInfo = checkedGoods
                AnalyticsEvents.sendCommonGoodsEvent(false, goodsInfo, "My Wish List", null, 0, 0, 1)
                checkedGoods.clear()
                // Code 21 is the code onWishEvent reacts to, and this fragment's own subscriber
                // among them reloads page 1.
                EventBus.getDefault().post(MessageEvent(selectedIds, 21))
                // Resetting to page 1 makes the reload replace the list instead of appending after
                // the deleted rows.
                pageNumber = 1
                accountViewModel.requestWishList(hostActivity, pageNumber, pageSize)
            }
        }
        selectedIds = null
    }

    /**
     * A failed result still shows its message and renders any data it carries. The checkout bar is
     * hidden whenever the result is null or not successful, even after that data is shown.
     */
    fun onWishListLoaded(result: NetResult<WishBean>?) {
        val isSuccess = result?.isSuccess()
        if (result != null) {
            if (!result.isSuccess()) {
                ToastUtils.showLongToastText(result.msg)
            }
            val wishBean: WishBean? = result.data
            if (wishBean != null) {
                val allItems = mutableListOf<WishAdapterEntity<Any>>()
                wishBean.list?.forEach {
                    allItems.add(createGoodsItem(it))
                }
                // The footer marks the last page; for example curPage 3 of totalPage 3 adds it,
                // while curPage 2 of 3 does not.
                if (wishBean.list.isNotEmpty() && wishBean.curPage >= wishBean.totalPage) {
                    allItems.add(createFooterItem())
                }
                onDataLoaded(allItems, wishBean.totalPage)
                // Only an empty first page counts as an empty list; an empty later page just ends
                // the paging.
                if (allItems.isEmpty() && pageNumber == 1) {
                    showEmpty()
                    setEditMode(false)
                    hideCheckout()
                }
                updateActivityTitle()
                refreshCheckoutState()
                trackViewedGoods(wishBean.list)
                trackWishListImpression(wishBean.list)
            }
        }
        if (isSuccess != true) {
            hideCheckout()
        }
    }

    /**
     * Clicks on whole goods rows go through adapterListener, and clicks on child views go through
     * onChildClick.
     */
    private fun initViews() {
        val binding = binding
        binding.recyclerView.layoutManager = WrapLinearLayoutManager(hostActivity)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(
                R.color.color_f7f7f7,
                getDimens(R.dimen._1sdp),
                1
            )
        )
        // Only the start and end get 16sdp padding, so rows keep their full vertical extent.
        binding.recyclerView.setPaddingRelative(
            ResourceUtils.getDimensionPixelSize(R.dimen._16sdp),
            0,
            ResourceUtils.getDimensionPixelSize(R.dimen._16sdp),
            0
        )
        binding.recyclerView.adapter = adapter
        // The bar stays hidden until a checkbox tap in onCheckChanged shows it.
        binding.checkoutBar.visibility = View.GONE
        addViewClickListeners(binding.checkout, binding.delete)
        (adapter as WishHistoryAdapter).setOperateListener(adapterListener)
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            onChildClick(adapter, view, position)
        }
        enableLoadMore()
    }

    /**
     * Each read inflates a new empty-state view, and its button opens the home screen.
     */
    override val statusContentView: View?
        get() = View.inflate(hostActivity, R.layout.view_empty_wish_list, null).apply {
            findViewById<View>(R.id.find_your_stle)!!.setOnClickListener {
                NavigationHelper.openHome(requireContext())
            }
        }

    /**
     * Going offline blocks only the first page, showing the error state. When offline with
     * pageNumber above 1, the request is still made.
     */
    fun requestWishList() {
        if (!NetworkUtils.isNetworkAvailable() && pageNumber == 1) {
            showError();
            return;
        }
        accountViewModel.requestWishList(hostActivity, pageNumber, pageSize)
    }

    override fun createBinding(contentView: View): WishCheckoutBinding {
        return WishCheckoutBinding.bind(contentView)
    }

    /**
     * The adapter is built on the base class's dataList, so both hold the same entity list.
     */
    override fun createAdapter(): BaseQuickAdapter<WishAdapterEntity<Any>, BaseViewHolder> {
        return WishHistoryAdapter(dataList as MutableList<WishAdapterEntity<*>>) as BaseQuickAdapter<WishAdapterEntity<Any>, BaseViewHolder>
    }

    /**
     * A plain tap goes to openProductDetail through AddToCartHelper, and a long press searches
     * similar products by brand name and image. A child tap goes to onGoodsClick, which opens
     * ProductDetailActivity and sends click analytics.
     */
    private val adapterListener = object : GoodsItemListener {
        override fun onItemClick(view: View?, bean: GoodsInfo?, pos: Int) {
            bean?.let {
                openProductDetail(it.goodsId)
            }
        }

        override fun onItemLongClick(view: View?, bean: GoodsInfo?, pos: Int) {
            bean?.let {
                SimilarProductActivity.startSearchByConfig(
                    hostActivity,
                    it.brandName,
                    "Wishlist_FindSimilar",
                    it.imageUrl
                )
            }
        }

        override fun onChildClick(v: View, bean: GoodsInfo?, pos: Int) {
            bean?.let {
                onGoodsClick(it, v)
            }
        }
    }


    /**
     * Rebuilding checkedGoods here is a side effect that onDeleteResult depends on. For example,
     * three goods flagged 1, 0, 1 give two ids and two GoodsInfo entries, and footer rows are
     * skipped.
     */
    fun getCheckedGoodsIds(): List<String> {
        checkedGoods.clear()
        val arrayList: MutableList<String> = ArrayList()
        if (getAdapterData() != null) {
            for (entity in getAdapterData()!!) {
                if (entity.itemType == 1) {
                    val wishBean = entity.data as GoodsDetailBean
                    if (wishBean.isChecked == 1) {
                        arrayList.add(wishBean.goodsId)
                        checkedGoods.add(GoodsInfoParser.getInstance().toGoodsInfo(wishBean))
                    }
                }
            }
        }
        return arrayList
    }


    /**
     * Passes the flag to the adapter's setOnlyView and records it in allChecked.
     */
    fun setEditMode(isShow: Boolean) {
        allChecked = isShow
        (adapter as WishHistoryAdapter).setOnlyView(isShow)
    }


    private fun createGoodsItem(wishBean: GoodsDetailBean?): WishAdapterEntity<Any> {
        return WishAdapterEntity<Any>().apply {
            itemType = 1
            data = wishBean
        }
    }

    private fun createFooterItem(): WishAdapterEntity<Any> {
        return WishAdapterEntity<Any>().apply {
            itemType = 2
            data = getString(R.string.wishlist_footer_tips)
        }
    }

    /**
     * An empty or footer-only list has no unchecked goods, so this returns true and
     * refreshCheckoutState then checks the select-all box.
     */
    private fun isAllChecked(): Boolean {
        if (getAdapterData() != null) {
            for (wishBean in getAdapterData()!!) {
                if (wishBean.itemType == 1 && (wishBean.data as GoodsDetailBean).isChecked == 0) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * The checkout bar appears on any tap, but the flag changes only when the tapped view is an
     * AppCompatCheckBox and the bean is not null.
     */
    fun onCheckChanged(wishBean: GoodsDetailBean?, checkBox: View) {
        binding.checkoutBar.visibility = View.VISIBLE
        if (checkBox is AppCompatCheckBox && wishBean != null) {
            wishBean.isChecked = if (checkBox.isChecked) 1 else 0
            // Unchecking forces the box off. Checking the last unchecked item leaves every item at
            // 1, and refreshCheckoutState then checks the select-all box.
            if (wishBean.isChecked != 1) {
                checkBox.isChecked = false
            } else if (isAllChecked()) {
                checkBox.isChecked = true
            }
            refreshCheckoutState()
        }
    }

    /**
     * Only type 1 rows are touched. notifyDataSetChanged redraws every row so the checkboxes match
     * the new flags.
     */
    fun setAllGoodsChecked(checked: Boolean) {
        getAdapterData()?.forEach {
            if (it.itemType == 1) {
                (it.data as GoodsDetailBean).isChecked = if (checked) 1 else 0
            }
        }
        adapter?.notifyDataSetChanged()
    }

    /**
     * getItem(position) must be an entity whose data is a GoodsDetailBean; the tapped cancel view
     * itself is passed on as the checkbox.
     */
    private fun onChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.iv_cancel -> {
                val wishBean = (adapter.getItem(position) as WishAdapterEntity<*>).data as GoodsDetailBean?
                wishBean?.let {
                    onCheckChanged(it, view)
                }
            }
            R.id.tv_footer -> {
                startActivity(
                    Intent(
                        hostActivity,
                        HistoryListActivity::class.java
                    )
                )
            }
        }
    }

    override fun onViewClick(v: View) {
        when (v.id) {
            R.id.tv_checkout -> {
                // Copies the select-all view's state onto every goods item.
                setAllGoodsChecked(binding.checkout.isChecked)
            }
            R.id.btn_delete -> {
                // Also refreshes checkedGoods for the delete analytics.
                val goodsIds = getCheckedGoodsIds()
                if (goodsIds.isEmpty()) {
                    ToastUtils.showShortToastRes(R.string.tips_not_selected_product)
                } else {
                    showDeleteConfirm(goodsIds)
                }
            }
        }
    }


    /**
     * OK sends the delete. Cancel unchecks everything, leaves edit mode, syncs the select-all box,
     * hides the bar and redraws, in that order, before dismissing.
     */
    private fun showDeleteConfirm(goodsIds: List<String>) {
        AlertDialog.Builder(hostActivity!!)
            .setMessage(R.string.delete_message)
            .setPositiveButton(
                R.string.dialog_ok
            ) { _, _ ->
                deleteWishes(goodsIds)
            }.setNegativeButton(
                R.string.dialog_cancel
            ) { di: DialogInterface?, _: Int ->
                if (di != null) {
                    setAllGoodsChecked(false)
                    setEditMode(false)
                    refreshCheckoutState()
                    hideCheckout()
                    adapter?.notifyDataSetChanged()
                    di.dismiss()
                }
            }
            .create().show()
    }

    /**
     * Both observers are tied to viewLifecycleOwner, so this must run after the view exists, as
     * initViews(view) does.
     */
    fun observeViewModel() {
        accountViewModel.wishListResult.observe(viewLifecycleOwner) { result ->
            showContentState()
            startRefreshing()
            onWishListLoaded(result)
        }
        accountViewModel.addOrDelWishResult.observe(
            viewLifecycleOwner
        ) { result ->
            startRefreshing()
            onDeleteResult(result)
        }
    }

    /**
     * For example, ids ["12","34","56"] become "12,34,56", and a single id is sent as is. The
     * string is stored in selectedIds before the request so onDeleteResult can post it.
     */
    private fun deleteWishes(goodsIds: List<String>) {
        if (ActivityStateUtils.isNotEmpty(goodsIds)) {
            val builder: String
            if (goodsIds.size > 1) {
                val stringBuilder = StringBuilder()
                for (i in goodsIds.indices) {
                    if (i == goodsIds.size - 1) {
                        stringBuilder.append(goodsIds[i])
                    } else {
                        stringBuilder.append(goodsIds[i]).append(",")
                    }
                }
                builder = stringBuilder.toString()
            } else {
                builder = goodsIds[0]
            }
            selectedIds = builder
            // A single request with isCollect = false carries every selected id.
            accountViewModel.requestAddOrDelWish(hostActivity, isCollect = false, goodsIds = builder)
        }
    }

    fun refreshCheckoutState() {
        if (binding.checkout != null) {
            // The select-all box is checked exactly when no goods item has isChecked 0.
            binding.checkout.isChecked = isAllChecked()
        }
    }

    fun updateActivityTitle() {
        // With any other host this does nothing.
        if (hostActivity is WishListActivity) {
            (hostActivity as WishListActivity).updateEditMenu()
        }
    }

    fun hideCheckout() {
        binding.checkoutBar.visibility = View.GONE
        updateActivityTitle()
    }


    /**
     * The product is opened through AddToCartHelper with "My Wish List" as the source page.
     */
    private fun openProductDetail(goodsId: String) {
        AddToCartHelper.Builder()
            .setFragment(this)
            .setFromPage("My Wish List")
            .setGoodsId(goodsId)
            .build()
            .refreshProduct()
    }

    fun trackViewedGoods(goodsList: List<GoodsDetailBean>?) {
        // Nothing is sent when the fragment has no host or the page has no goods.
        if (hostActivity == null || !ActivityStateUtils.isNotEmpty(goodsList)) {
            return
        }
        AnalyticsEvents.sendListEvent("My Wish List", null, goodsList)
    }

    /**
     * Sends one product impression and one banner impression per goods item. An exception while
     * building or sending them is caught and printed, so it does not reach onWishListLoaded.
     */
    fun trackWishListImpression(list: List<GoodsDetailBean>?) {
        if (list == null || hostActivity == null) {
            return
        }
        try {
            val goodsList = arrayListOf<Product>().apply {
                list.forEach {
                    Product().apply {
                        setId(it.goodsSn)
                        setName(it.goodsName)
                        setCategory(it.categoryStr)
                        setPrice(it.shopPrice.toDouble())
                        setQuantity(it.goodsNumber)
                    }.also { product ->
                        add(product)
                    }
                }
            }
            EcommerceTracker.getInstance()
                .sendProductImpressions(context, "WishFragment", goodsList)
            val bannerList = arrayListOf<BannerBean>().apply {
                list.forEach {
                    BannerBean().apply {
                        name = it.goodsName
                        image = it.goodsImg
                    }.also { bean -> add(bean) }
                }
            }
            PromotionTracker.trackBannerImpressions(
                "impression_account_wishlist_",
                "WishFragment",
                bannerList
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun onGoodsClick(goodsBean: GoodsInfo, view: View?) {
        if (activity == null) {
            return
        }
        ProductDetailActivity.startDetail(
            activity, view, goodsBean.goodsId, goodsBean.imageUrl
        ,  "my_wishlist"

        )
        //google analytics click
        val product = Product()
        // The product id is taken from brandName and the quantity from the list position, as these
        // lines set them.
        product.setId(goodsBean.brandName)
        product.setName(goodsBean.title)
        product.setCategory(goodsBean.categoryPath)
        product.setPrice(goodsBean.shopPrice.toDouble())
        product.setQuantity(goodsBean.position)
        EcommerceTracker.getInstance().sendProductClick(activity, "WishFragment", product)

        //promotion click
        val bannerBean = BannerBean()
        bannerBean.name = (goodsBean.title)
        bannerBean.image = (goodsBean.imageUrl)
        PromotionTracker.trackBannerPromotion(
            activity,
            "impression_account_wishlist_",
            bannerBean,
            "1"
        )

        //eventtracker
        AnalyticsEvents.sendObjectEvent("My Wish List", null, goodsBean)

    }


    /**
     * Uses the current pageNumber; callers that want a fresh list set it to 1 first.
     */
    override fun loadData() {
        this.requestWishList()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 4099 with RESULT_OK reloads the current pageNumber without resetting it to
        // 1.
        if (requestCode == 4099 && resultCode == Activity.RESULT_OK) {
            loadData()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MessageSink) {
            callback = context
        }
    }

    /**
     * Every later reveal resets to page 1 and reloads, so changes made elsewhere show up.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            if (!firstHidden) {
                pageNumber = 1
                loadData()
            }
            firstHidden = false
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(message: MessageEvent?) {
        if (message == null)
            return
        // Only code 3 is handled: it forwards the cart count when the host is WishListActivity,
        // and other codes are ignored.
        when (message.code) {
            3 -> if (activity != null && activity is WishListActivity) {
                (activity as WishListActivity).showCartCount(message.count)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWishEvent(message: MessageEvent) {
        // Delivered for the fragment's own successful deletes, which already request page 1 in
        // onDeleteResult.
        if (message.code == 21) {
            pageNumber = 1
            loadData()
        }
    }

    /**
     * The adapter and views must exist before observing, and the loading state is shown before the
     * first request.
     */
    override fun initViews(view: View) {
        initViews()
        observeViewModel()
        showLoading()
        requestWishList()
    }

    /**
     * Returns the adapter's live list, or null before the adapter exists.
     */
    fun getAdapterData(): List<WishAdapterEntity<Any>>? {
        return adapter?.data
    }

    /**
     * Lets the host reach the checkout bar.
     */
    val checkoutView: View
        get() = binding.checkoutBar

}
