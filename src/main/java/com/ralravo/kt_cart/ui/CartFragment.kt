/*
 * Shows the shopping cart as a single RecyclerView list and runs cart edits, deletion, coupons,
 * checkout and PayPal quick pay from it. User actions arrive through cartActionListener, view
 * clicks, EventBus events and activity results. Each action becomes a CartViewModel or
 * AccountViewModel request, and the matching LiveData observer mostly hands the returned
 * CartListBean to applyCartData, which refreshes the title, free-gift bar and bottom totals and
 * then rebuilds the adapter rows in buildCartItems. couponCode and useCoupon are shared state sent
 * with every cart request. selectedGoods and pendingGoodsList are set just before an edit or
 * delete and are consumed once by syncPendingGoods when the result arrives.
 */
package com.ralravo.kt_cart.ui

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralravo.utils.StringUtils
import com.ralravo.MyApplication
import com.ralravo.bean.cart.CartGoods
import com.ralravo.bean.cart.CartListBean
import com.ralravo.bean.cart.CartRecommendResponse
import com.ralravo.bean.cart.EditCartGoodBean
import com.ralravo.bean.cart.ManzengConfig
import com.ralravo.bean.cart.RecommandProductBean
import com.ralravo.bean.cart.UsableGoodsBean
import com.ralravo.bean.order.CheckoutCouponBean
import com.ralravo.bean.product.AdapterBean
import com.ralravo.bean.response.product.PayPalQuickPayCheckoutBean
import com.ralravo.bean.user.UserBean
import com.ralravo.event.EventExchangeCurrent
import com.ralravo.kt_cart.adapter.CartAdapter
import com.ralravo.kt_common.DLFragment
import com.ralravo.kt_login.ui.LoginAndRegisterActivity
import com.ralravo.kt_system.NavigationHelper
import com.ralravo.kt_vm.AccountViewModel
import com.ralravo.kt_vm.CartRecommendType
import com.ralravo.kt_vm.CartViewModel
import com.ralravo.layoutmanager.WrapGridLayoutManager
import com.ralravo.module.cart.ManzengActivity
import com.ralravo.module.order.CheckOutOrderActivity
import com.ralravo.module.product.AddToCartHelper
import com.ralravo.module.product.ProductActionListener
import com.ralravo.bean.product.GoodsBean
import com.ralravo.module.product.ProductDetailActivity
import com.ralravo.natives.SecurityImpl
import com.ralravo.remote.model.CartManager
import com.ralravo.remote.model.ExchangeRateManager
import com.ralravo.remote.model.UserManager
import com.ralravo.statistics.googleanalytics.EcommerceTracker as GoogleAnalyticsManager
import com.ralravo.utils.BrowserUtil
import com.ralravo.utils.CartPriceUtils
import com.ralravo.utils.NumberUtils
import com.ralravo.utils.ResourceUtils
import com.ralravo.utils.StringCheckUtils
import com.ralravo.utils.TextFormatUtils
import com.ralravo.utils.ToastUtils
import com.ralravo.view.activity.cart.CartActivity
import com.ralravo.view.activity.cart.PPPaypalTransferActivity
import com.ralravo.view.activity.product.AddItemActivity
import com.ralravo.view.activity.product.SimilarProductActivity
import com.ralravo.view.activity.system.BrowserActivity
import com.ralravo.view.activity.user.EditAddressActivity2
import com.ralravo.view.dialog.BottomSelectCouponDialog
import com.fz.common.model.ResultState
import com.fz.common.model.isFailure
import com.fz.common.model.isLoading
import com.fz.common.model.isSuccess
import app.common.util.StringUtils2
import com.valvato.app.ralravo.R
import com.zz.libcore.expand.isNotEmptyString
import app.callback.MessageSink
import java.math.BigDecimal
import java.math.RoundingMode
import app.cart.CartActionListener
import cart.items.CartListItem as CartItemBase
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import collections.isNotNullOrEmpty
import app.binding.CheckoutBinding
import analytics.AnalyticsEvents
import analytics.BoolHolder
import analytics.HistoryProductEvent
import analytics.ItemCount
import analytics.LoginSuccessEvent
import analytics.LogoutEvent
import analytics.MessageEvent

/**
 * Rows of the list are CartItemBase objects whose integer type picks the row layout in
 * CartAdapter. buildCartItems and buildRecommendItems are the only places here that create the
 * list.
 */
class CartFragment : DLFragment<CheckoutBinding>(R.layout.fragment_cart) {

    /**
     * Both view models come from the fragment-scoped viewModels delegate, so their LiveData lives
     * as long as this fragment and not the host activity.
     */
    private val cartViewModel by viewModels<CartViewModel>()
    private val accountViewModel by viewModels<AccountViewModel>()
    /**
     * Goods touched by the latest single edit or delete. syncPendingGoods reports it to analytics
     * when the result comes back and then sets it to null.
     */
    private var selectedGoods: CartGoods? = null
    /**
     * Unusable goods queued for the bulk delete in handleManZengDismiss. syncPendingGoods reports
     * them in one event and clears the list, and single-goods actions set it to null first.
     */
    private var pendingGoodsList: List<CartGoods>? = null
    /**
     * True when either the usable or the unusable list has entries. buildCartItems reads it to
     * choose between the empty-cart row (type 8) and the real groups, and buildRecommendItems
     * reads it to decide on a leading divider.
     */
    private var hasCartGoods = false
    /**
     * Last cart data applied. Select-all, checkout checks, the bulk delete of unusable goods and
     * the rebuild after recommendations arrive all read it.
     */
    private var cartListBean: CartListBean? = null
    /**
     * Latest recommendation page. Its list is appended to the rows on every buildCartItems call,
     * including rebuilds caused by cart changes.
     */
    private var recommendResponse: CartRecommendResponse? = null
    // A code is used once the coupon dialog has applied it
    private val notUseCoupon get() = !useCoupon
    /**
     * Sent to the coupon dialog and to checkout. It returns to 12 when a coupon fails to apply or
     * a coupon error code comes back.
     */
    private var operateType = 12
    /**
     * Coupon from the last cart response. Its code fills the coupon dialog while couponCode is
     * still empty.
     */
    private var checkoutCoupon: CheckoutCouponBean? = null
    private lateinit var cartAdapter: CartAdapter
    /**
     * Created on first use and then reused, so later opens replace its arguments and listener on
     * the same instance.
     */
    private var couponDialog: BottomSelectCouponDialog? = null
    private var hostListener: MessageSink? = null
    /**
     * Adapter position of a goods row whose quantity increase is waiting for the server, or -1
     * when none is. decrementSelectedQuantity uses it to roll back one unit on failure.
     */
    private var selectedPosition = -1
    /**
     * Type used for every recommendation request, including those sent by reloadCart.
     * loadNextRecommendPage advances it.
     */
    private var recommendType: CartRecommendType = CartRecommendType.HOT
    private val sourcePage = "my_cart"
    /**
     * Goods sent in the last add-to-wish request. The addOrDelWishResult observer reads it to
     * remove the same goods from the cart.
     */
    private var wishGoods: CartGoods? = null
    /**
     * Sent with every cart, checkout and quick-pay request. Resetting the coupon sets it to ""
     * rather than null.
     */
    private var couponCode: String? = null
    private var hasUsableGoods = false
    private var useCoupon = false
    private var addressId: String? = null
    /**
     * Quick-pay token returned by the payment pages in onActivityResult. It is sent again after
     * the address editor returns with request code 261.
     */
    private var quickPayToken: String? = null
    // Set while a coupon chosen in the dialog is being applied
    private var couponPending = false
    /**
     * Set only by a wish add, so the next delete result shows the wish-success text instead of the
     * delete-success text. Both delete observers set it back to false.
     */
    private var isDeleteWish = false
    /**
     * Set by the BoolHolder event and consumed once by scrollToInvalidGoods after the next cart
     * data is applied.
     */
    private var scrollToInvalid = false
    /**
     * True while a later recommendation page is on its way. While it is true, an empty page makes
     * the observer move straight on to the next type.
     */
    private var loadingMore = false
    /**
     * Makes only the next Loading state show the loading dialog. A plain reloadCart never sets it,
     * so refreshes stay silent.
     */
    private var recommendRequested = false
    // Prevents the select-all listener from firing while the checkbox is updated from data
    private var suppressCheckEvents = false

    /**
     * Receives every row callback from CartAdapter. Each callback either starts another screen or
     * dialog, or sends a view-model request whose observer updates the cart.
     */
    private val cartActionListener = object : CartActionListener {
        override fun onGoodsQuantitySet(goods: CartGoods?, position: Int) {
            // Logged-in users get the goods added to their wish list. The result is handled by the
            // addOrDelWishResult observer, which reads wishGoods.
            goods?.let { cartGoods ->
                if (UserManager.getInstance().isLogin) {
                    wishGoods = cartGoods
                    accountViewModel.requestAddOrDelWish(activity, true, cartGoods.goodsId)
                } else {
                    // Signed-out users are sent to the login page with the login tab. No wish
                    // request is sent and wishGoods stays unchanged.
                    startActivity(Intent(activity, LoginAndRegisterActivity::class.java).apply {
                        putExtra("enter_type", "login_type")
                    })
                }
            }
        }

        override fun onAddressSelect(goodsId: String?) {
            // Opens the add-to-cart sheet for the goods in exchange mode, attributed to the
            // "my_cart" page.
            AddToCartHelper.Builder().setFragment(this@CartFragment).setFromPage(sourcePage).setGoodsId(goodsId).setExchange(true).build().refreshProduct()
        }

        override fun toGoodsDetail(view: View, goodsSn: String?, manzengId: String?, intervalId: String?) {
            ProductDetailActivity.startDetailFromCart(activity, view, goodsSn, manzengId, intervalId, true)
        }

        override fun onGoodsQuantityChange(goodsSn: String?, position: Int, goods: CartGoods?, isFromWish: Boolean) {
            // The default isFromWish of true makes removeCartGoods drop the row from the adapter
            // right away, before the server answers.
            removeCartGoods(goodsSn, position, goods)
        }

        override fun editCartGoods(rId: Int, isAdd: Boolean, goodsSn: String?, goods: CartGoods?, isUpdateNum: Boolean, manzengId: String?, isFreeGift: Boolean) {
            goods?.let { cartGoods ->
                selectedGoods = cartGoods
                pendingGoodsList = null
                // Only an add that changes the number records the row position. A failed increase
                // can then be rolled back locally, while any other failed edit leaves the rows as
                // they are.
                if (isUpdateNum && isAdd) {
                    selectedPosition = rId
                } else {
                    selectedPosition = -1
                }
                // The request carries the goods' current checked state, cart id, count and price,
                // read from the row object as the adapter holds it when the callback fires.
                val editItem = listOf(toEditCartGoodBean(cartGoods))
                // The result comes back in the editCartResponse observer, which applies the new
                // cart and reports the change through syncPendingGoods.
                cartViewModel.editCart(activity, goodsSn, notUseCoupon, couponCode, isAdd, editItem, isUpdateNum, manzengId, isFreeGift)
            }
        }

        override fun onCheckoutClick(view: View) { showCouponDialog() }
        // Opens the attribute sheet with rec id 0 and "Extra Bonus" as the source page. Any
        // attribute change made there goes through editCartGoodsAttr like the other sheets.
        override fun onCouponApplied(intervalId: String?, goodsSn: String?) { showSpecDialog(goodsSn, null, 0, intervalId, "Extra Bonus") }
        override fun onDismiss() { handleManZengDismiss() }
        override fun onTabSelect(position: Int) {
            val loginIntent = Intent(context, LoginAndRegisterActivity::class.java)
            loginIntent.putExtra("enter_type", "register_type")
            loginIntent.putExtra("login_page_type", 3)
            // The tab position is used as the request code, so onActivityResult acts on the result
            // only when the position equals one of the codes it handles.
            startActivityForResult(loginIntent, position)
        }

        override fun onItemAction(type: Int, goodsSn: String?, manzengId: String?, intervalId: String?) {
            // The adapter's action type is passed on as the rec id, which onAttributeChanged sends
            // back with the new attributes.
            showSpecDialog(goodsSn, manzengId, type, intervalId, sourcePage)
        }

        override fun onRefresh() { startActivity(Intent(requireContext(), ExchangeGoodsActivity::class.java)) }
        // Loads the next recommendation page. The rows are rebuilt when the recommendState
        // observer gets the data.
        override fun onPromoClick(view: View) { loadNextRecommendPage() }
        override fun onCartEmpty() { NavigationHelper.openHome(requireContext()) }
        override fun onGoodsRemove(goods: CartGoods?) {
            // Starts a similar-goods search from the goods' sn and image, tagged
            // "Cart_FindSimilar". A null goods passes null for both.
            SimilarProductActivity.startSearchByConfig(activity, goods?.goodsSn, "Cart_FindSimilar", goods?.goodsImg)
        }
    }

    companion object

    /**
     * The first call moves from HOT to NEW, so HOT is only requested by reloadCart before any
     * paging. If the current type reports no next page, inc() switches to the type it returns.
     * Both flags are set before the request so that the observer sees them on the Loading state
     * that follows.
     */
    fun loadNextRecommendPage() {
        if (recommendType == CartRecommendType.HOT) {
            recommendType = CartRecommendType.NEW
        }

        if (!recommendType.hasNextPage) {
            recommendType = recommendType.inc()
        }
        recommendRequested = true
        loadingMore = true
        cartViewModel.requestCartRecommendByType(recommendType)
    }

    override fun createBinding(contentView: View): CheckoutBinding {
        return CheckoutBinding.bind(contentView)
    }

    override val isEventBusEnabled: Boolean
        get() = true

    /**
     * Runs once per fragment instance, before any view is built, so recommendation paging starts
     * again from HOT each time the fragment is created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CartRecommendType.resetAll()
        recommendType = CartRecommendType.HOT
    }

    /**
     * setupRecyclerView has to come before observeViewModels. The observers call applyCartData and
     * buildCartItems, which use the lateinit cartAdapter.
     */
    override fun initViews(rootView: View) {
        showLoading()
        setupRecyclerView()
        setupSelectAll()
        observeViewModels()
    }

    /**
     * The first load passes refresh false, and the network-retry path passes true.
     */
    override fun initListeners() { reloadCart(false) }
    override fun onNetRetry() { reloadCart(true) }

    /**
     * Click listeners for these views are registered in setupSelectAll through
     * addViewClickListener.
     */
    override fun onViewClick(v: View) {
        when (v.id) {
            R.id.csl_top_free_gift -> startActivity(Intent(requireContext(), ManzengActivity::class.java))
            R.id.tv_shipping -> startActivity(Intent(requireContext(), AddItemActivity::class.java))
            R.id.include_checkout -> onCheckoutClicked()
            R.id.include_paypal -> {
                startPayPalCheckout()
                // The checked goods are reported even when startPayPalCheckout sends no request
                // because nothing is selected.
                AnalyticsEvents.sendCartItemsEvent(collectGoods(true))
            }
            else -> {}
        }
    }

    private fun setupRecyclerView() {
        // Pull-to-refresh reloads both the cart and the recommendations. The cartInfoResponse
        // observer stops the spinner on success and on failure.
        bind.swipeRefresh.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.colorPrimaryDark))
        bind.swipeRefresh.setOnRefreshListener { reloadCart(false) }

        cartAdapter = CartAdapter(requireContext(), cartActionListener)

        // The grid has three spans. Type 12 rows, the recommendation items, take one span each, so
        // they sit three to a row, and every other row takes the full width of 3.
        val layoutManager = WrapGridLayoutManager(requireContext(), 3)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // A row that getItem returns as null gives a null type, which is not 12, so that
                // row takes the full width.
                val type = (cartAdapter.getItem(position) as AdapterBean<*>?)?.type
                return if (type == 12) 1 else layoutManager.spanCount
            }
        }

        bind.rvList.layoutManager = layoutManager
        bind.rvList.adapter = cartAdapter
    }

    private fun setupSelectAll() {
        addViewClickListener(bind.cslTopFreeGift, bind.tvShipping, bind.includePaypal.llPaypal, bind.includeCheckout.flCartCheckout)
        // Toggling sends every usable, non-gift goods with the new checked state. The
        // cartCheckAllResponse observer then rebuilds the rows from the server data. Nothing is
        // sent when the cart has no usable goods.
        bind.cbAll.setOnCheckedChangeListener { _, isChecked ->
            if (suppressCheckEvents) return@setOnCheckedChangeListener
            if (cartListBean?.usableGoods.isNotNullOrEmpty()) {
                cartViewModel.checkAllCart(hostActivity, notUseCoupon, couponCode, buildEditCartGoodsList(isChecked))
            }
        }
    }

    private fun observeViewModels() {
        // Handles both the first load and every reload, including coupon apply and clear. The
        // result code is checked for coupon errors after every branch, and a null response counts
        // as code 0.
        cartViewModel.cartInfoResponse.observe(this) { response ->
            showContentState()
            bind.swipeRefresh.isRefreshing = false
            if (response?.isSuccess() == true) {
                applyCartData(response.data)
                // A coupon applied from the dialog shows the server message and closes the dialog.
                // dismissAllowingStateLoss lets it close even after the fragment's state has been
                // saved.
                if (couponPending) {
                    showToast2(response.msg)
                    couponDialog?.dismissAllowingStateLoss()
                    couponPending = false
                }
            } else if (couponPending) {
                // A failed coupon apply clears the code and resets the operate type, then shows
                // the server message inside the still-open dialog instead of the error page. The
                // cart rows are not rebuilt in this branch.
                couponCode = ""
                setOperateType(12)
                couponDialog?.showApplyError(response?.msg)
                couponPending = false
            } else {
                showError()
            }
            handleCouponResultCode(response?.code ?: 0)
        }

        // The response wraps the cart result together with the request details, goodsSn, isEditNum
        // and isAdd, so the observer knows what kind of edit came back.
        cartViewModel.editCartResponse.observe(this) { response ->
            if (response?.result?.isSuccess() == true) {
                applyCartData(response.result?.data)
                // Only a number change for a known goods sn is reported, as a one-unit add or
                // remove through syncPendingGoods.
                if (StringUtils.isNotEmpty(response.goodsSn) && response.isEditNum) {
                    syncPendingGoods(response.isAdd, 1)
                }
                if (response.showNewUserPriceGoodsTips) {
                    ToastUtils.showToastLayoutGravity(R.layout.pop_new_price_item, getString(R.string.text_new_user_price_help), 3000, Gravity.BOTTOM)
                }
            } else {
                val msg = response?.result?.msg ?: getString(R.string.text_network_error)
                showToast2(msg)
                // Undoes the local increase at selectedPosition. It does nothing when the failed
                // edit was not a quantity increase, because selectedPosition is then -1.
                decrementSelectedQuantity()
            }
            handleCouponResultCode(response?.result?.code ?: 0)
        }

        // Success replaces the cart data, which also sets cbAll again through
        // updateSelectAllCheckbox without triggering its listener.
        cartViewModel.cartCheckAllResponse.observe(this) { response ->
            if (response?.isSuccess() == true) {
                applyCartData(response.data)
            } else {
                val msg = response?.msg ?: getString(R.string.text_network_error)
                showToast2(msg)
            }
            handleCouponResultCode(response!!.code)
        }

        // The wish flow and a user delete both end here. isDeleteWish picks the toast, and
        // syncPendingGoods runs on success and on failure, reporting the removed count, or 1 when
        // there is no selected goods.
        cartViewModel.delCartResponse.observe(this) { response ->
            if (response?.isSuccess() == true) {
                val msg = if (isDeleteWish) getString(R.string.add_wish_success) else getString(R.string.delete_success)
                showToast2(msg)
                applyCartData(response.data)
            } else {
                val msg = response?.msg ?: getString(R.string.text_delete_to_cart_failure)
                showToast2(msg)
            }
            isDeleteWish = false
            handleCouponResultCode(response?.code ?: 0)
            syncPendingGoods(false, selectedGoods?.goodsCartNum ?: 1)
        }

        // Gift deletes reload the whole cart instead of applying returned data. On success,
        // syncPendingGoods(false, 0) reports and clears the pending goods, so the later call finds
        // nothing left. On failure only the later call runs and reports goodsCartNum.
        cartViewModel.delGiftResponse.observe(this) { response ->
            if (response?.isSuccess() == true) {
                val msg = if (isDeleteWish) getString(R.string.add_wish_success) else getString(R.string.delete_success)
                showToast2(msg)
                reloadCart(true)
                syncPendingGoods(false, 0)
            } else {
                val msg = response?.msg ?: getString(R.string.text_delete_to_cart_failure)
                showToast2(msg)
            }
            syncPendingGoods(false, selectedGoods?.goodsCartNum ?: 1)
            isDeleteWish = false
        }

        // Result of an attribute change made in a sheet opened by showSpecDialog.
        cartViewModel.editCartGoodsAttrResponse.observe(this) { response ->
            if (response?.isSuccess() == true) {
                applyCartData(response.data)
            } else {
                val msg = response?.msg ?: getString(R.string.text_network_error)
                showToast2(msg)
            }
            handleCouponResultCode(response!!.code)
        }

        // Checkout goes on with the address stored by setAddressIdAndReload, the current coupon
        // and operate type, quick pay false and no token, and records a promotion impression and
        // click.
        cartViewModel.checkoutResponse.observe(this) { response ->
            if (response?.isSuccess() == true) {
                response.data?.let {
                    CheckOutOrderActivity.startCheckOutWithCoupon(activity, it, addressId, false, null, couponCode, operateType)
                    GoogleAnalyticsManager.getInstance().trackPromotionImpression(context, "impression_add_cart_success", "impression_add_cart_success", "CartFragment", "1")
                    GoogleAnalyticsManager.getInstance().trackPromotionClick(hostActivity, "impression_add_cart_success", "impression_add_cart_success", "CartFragment", "1")
                }
            } else {
                val msg = response?.msg ?: getString(R.string.text_network_error)
                showToast2(msg)
            }
        }

        // When the redirect URL contains "paypal=true" and BrowserUtil returns a non-blank URL,
        // the transfer screen is opened. Otherwise the URL opens in the in-app browser. Results
        // from the transfer screen are matched by result codes 2448 and 2449 in onActivityResult,
        // not by request code 259.
        cartViewModel.payPalQuickPayResponse.observe(this) { response ->
            if (response?.isSuccess() == true) {
                response.data?.let {
                    val redirectUrl = it.redirectUrl
                    if (redirectUrl.contains("paypal=true") && NumberUtils.isNotBlank(BrowserUtil.getUrl(context))) {
                        MyApplication.getInstance().setPayPalQuickPay(true)
                        val paypalIntent = Intent(context, PPPaypalTransferActivity::class.java)
                        paypalIntent.putExtra("pppaypal_url", it.redirectUrl)
                        startActivityForResult(paypalIntent, 259)
                    } else {
                        val webIntent = Intent(context, BrowserActivity::class.java)
                        webIntent.putExtra("WEB_VIEW_URL", it.redirectUrl)
                        webIntent.putExtra("WEB_VIEW_TITLE", ResourceUtils.getStringRes(R.string.order_payment))
                        webIntent.putExtra("CATCH_TITLE", false)
                        webIntent.putExtra("is_quick_pay", true)
                        startActivityForResult(webIntent, 260)
                    }
                }
            } else {
                val msg = response?.msg ?: getString(R.string.text_network_error)
                showToast2(msg)
            }
        }

        // A frozen account is checked before success, so a frozen account gets the freeze dialog
        // even if the response also counts as successful.
        cartViewModel.payPalCheckoutResponse.observe(this) { response ->
            if (response?.isAccountFreeze() == true) {
                UserManager.getInstance().showAccountFreezeDialog(activity)
            } else if (response?.isSuccess() == true) {
                response.data?.let { handlePayPalCheckout(it) }
            } else {
                val msg = response?.msg ?: getString(R.string.text_network_error)
                showToast2(msg)
            }
        }

        // On success the goods are marked as favorite, a MessageEvent with code 21 and the goods
        // id is posted, and the goods are deleted from the cart by cart id. The delete passes
        // false for isFromWish, so the row stays until the delete result rebuilds the list. Any
        // exception on the way gives the same failure toast as a failed request.
        accountViewModel.addOrDelWishResult.observe(this) { response ->
            if (response?.isSuccess() == true) {
                try {
                    wishGoods?.let {
                        isDeleteWish = true
                        it.isFavorites = 1
                        EventBus.getDefault().post(MessageEvent(it.goodsId, 21))
                        removeCartGoods(it.cartId.toString(), 0, it, false)
                        AnalyticsEvents.sendCartGoodsListEvent(true, it, sourcePage, null, 0, 0, it.goodsCartNum)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtils.showShortToastRes(R.string.add_to_mywish_failed)
                }
            } else {
                ToastUtils.showShortToastRes(R.string.add_to_mywish_failed)
            }
        }

        cartViewModel.recommendState.observe(this) { state ->
            if (state.isLoading) {
                // Only show the loading dialog when a further page was requested
                if (recommendRequested) {
                    recommendRequested = false
                    showLoadingDialog()
                }
            } else if (state.isSuccess) {
                // When state.isSuccess is true the state is cast to ResultState.Success carrying a
                // CartRecommendResponse. Its total page count is stored on the current type for
                // later hasNextPage checks.
                val data = (state as ResultState.Success<CartRecommendResponse>).data
                recommendResponse = data
                recommendType.setTotalPage(data.total_page)
                // An empty page while loading more moves on to the next recommend type
                if (loadingMore && data.list.isNullOrEmpty()) {
                    loadNextRecommendPage()
                    return@observe
                }

                // Rebuilds the rows with these recommendations in place of the previous ones, only
                // if the cart item list is already there
                cartListBean?.let { buildCartItems(it) }
                // Both flags end here and in the failure branch, so the dialog opened for a page
                // request is closed whatever the outcome.
                loadingMore = false
                requestDismissLoading()
            } else if (state.isFailure) {
                requestDismissLoading()
                loadingMore = false
            }
        }

    }

    /**
     * Sends the cart request with the current coupon state and asks again for the current
     * recommendation type. recommendRequested is not set, so no loading dialog appears for the
     * recommendations.
     */
    private fun reloadCart(refresh: Boolean) {
        cartViewModel.requestCartInfo(activity, refresh, notUseCoupon, couponCode)
        cartViewModel.requestCartRecommendByType(recommendType)
    }

    /**
     * Returns true for a non-blank id other than "0". For example, "15" gives true, while "0",
     * null and a blank string give false. Goods for which it returns true are handled as free
     * gifts.
     */
    private fun isValidManzengId(manZengId: String?): Boolean {
        return NumberUtils.isNotBlank(manZengId) && "0" != manZengId
    }

    /**
     * The order matters. The goods flags are set before the free-gift bar reads hasUsableGoods,
     * and totals are computed before the list is changed below. The rows are rebuilt last,
     * followed by the scroll and the analytics that read the new adapter items.
     */
    private fun applyCartData(bean: CartListBean?) {
        cartListBean = bean
        checkoutCoupon = bean?.coupon
        bean?.let {
            hasCartGoods = it.usableGoods.isNotNullOrEmpty() || it.unusableGoods.isNotNullOrEmpty()
            hasUsableGoods = it.usableGoods.isNotNullOrEmpty()
            updateCartTitle(it.total)
            updateFreeGiftBar(it.hasManzeng == 1, it.manzengConfig)
            updateBottomTotal(it)
            if (it.cartSecKillPrompt.isNotEmptyString()) {
                ToastUtils.showLongToastText(it.cartSecKillPrompt)
            }
            if (it.manzengDisableGoods.isNotNullOrEmpty()) {
                if (it.usableGoods.isNotNullOrEmpty()) {
                    // The first disabled free-gift group is inserted at index 0 of the bean's own
                    // usable list. Because updateBottomTotal has already run, this group appears
                    // in the rows and in select-all but not in the totals. Nothing is inserted
                    // when the usable list is empty.
                    it.usableGoods.add(0, it.manzengDisableGoods[0])
                }
            }
            buildCartItems(it)
            updateSelectAllCheckbox(it)
        }
        // Runs after buildCartItems so that the search for the type 3 header sees the new adapter
        // rows.
        scrollToInvalidGoods()
        AnalyticsEvents.sendCartItemsEvent(collectGoods(false))
    }

    /**
     * With itemNum 3 the title becomes the cart label followed by "(3)". With 0 the label stays
     * bare. The count events are posted whether or not the host is CartActivity.
     */
    private fun updateCartTitle(totalBean: CartListBean.TotalBean?) {
        if (totalBean == null) return
        var title = getString(R.string.text_menu_cart)
        if (totalBean.itemNum > 0) {
            title = "$title(${totalBean.itemNum})"
        }
        if (activity is CartActivity) {
            (activity as CartActivity).updateTitle(title)
        }
        EventBus.getDefault().post(MessageEvent(3, totalBean.itemNum))
        EventBus.getDefault().post(ItemCount(totalBean.itemNum))
    }

    /**
     * The bottom bar is hidden only when both goods lists are empty. updateShippingTips makes it
     * visible again in every other case.
     */
    private fun updateBottomTotal(bean: CartListBean) {
        val unusableGoods = bean.unusableGoods
        val usableGoods = bean.usableGoods
        if (unusableGoods.isNullOrEmpty() && usableGoods.isNullOrEmpty()) {
            bind.cslBottomTotal.visibility = View.GONE
            return
        }
        updateShippingTips(bean)
        updateTotalPrice(bean)
        updateCheckoutButton(bean)
    }

    /**
     * tvShipping needs non-empty tips, at least one checked usable goods and position 2. The
     * bottom tip needs non-empty tips and position 1. The bottom tip is set INVISIBLE rather than
     * GONE, so it keeps its space in the layout.
     */
    private fun updateShippingTips(bean: CartListBean) {
        val binding = bind
        bind.cslBottomTotal.visibility = View.VISIBLE
        val showShipping = StringUtils.isNotEmpty(bean.shippingTips) && hasCheckedUsableGoods(bean.usableGoods) && bean.position == 2
        val showBottomTip = StringUtils2.isNotEmpty(bean.shippingTips) && bean.position == 1

        bind.tvShipping.visibility = if (showShipping) View.VISIBLE else View.GONE
        bind.tvBottomFreeShipping.visibility = if (showBottomTip) View.VISIBLE else View.INVISIBLE
        var shippingTips = bean.shippingTips
        // Placeholders in the tips are filled from replaceField before either text view shows
        // them.
        if (bean.replaceField != null) {
            shippingTips = TextFormatUtils.replacePlaceholdersWithMap(shippingTips, bean.replaceField, true)
        }
        if (showShipping) {
            bind.tvShipping.text = Html.fromHtml(shippingTips)
            val rightDrawable = ContextCompat.getDrawable(requireContext(), R.mipmap.cart_yellow_arrow)!!
            // mutate() keeps the red tint on this drawable instance so that other users of the
            // same mipmap are not tinted.
            rightDrawable.mutate()
            DrawableCompat.wrap(rightDrawable)
            DrawableCompat.setTint(rightDrawable, ResourceUtils.getColor(R.color.color_FF5353))
            rightDrawable.setBounds(0, 0, rightDrawable.minimumWidth, rightDrawable.minimumHeight)
            bind.tvShipping.setCompoundDrawables(null, null, rightDrawable, null)
        }
        if (showBottomTip) {
            // The bottom tip is shown as plain text, while tvShipping parses the same string as
            // HTML.
            bind.tvBottomFreeShipping.text = shippingTips
        }
    }

    /**
     * Only checked goods that are not free gifts are summed, and the discount and coupon saving
     * are then subtracted. For example, a checked total of 50, a discount of 5 and a saving of 3
     * give 42, which is formatted with RoundingMode.UP. The PayPal button appears only when the
     * result is above zero.
     */
    private fun updateTotalPrice(bean: CartListBean) {
        val totalBean = bean.total ?: return
        val binding = bind
        val mCheckedGoods: MutableList<CartGoods> = java.util.ArrayList()
        val usableGoods = bean.usableGoods
        if (usableGoods != null) {
            for (item in usableGoods) {
                item.goodsList?.forEach { goods ->
                    val isChecked = goods.isChecked == 1
                    if (isChecked && !isValidManzengId(goods.manzengId.toString())) {
                        mCheckedGoods.add(goods)
                    }
                }
            }
        }
        val originTotal = CartPriceUtils.sumCartGoodsPrice(mCheckedGoods)
        val totalDiscount = ExchangeRateManager.getInstance().formatAmountOptionalSign(totalBean.totalDiscount, false, RoundingMode.DOWN)
        val couponSaving = ExchangeRateManager.getInstance().formatAmountOptionalSign(totalBean.couponSaving, false, RoundingMode.DOWN)
        // The discount and saving are first formatted with RoundingMode.DOWN into strings, then
        // parsed by BigDecimal, so the amount that is subtracted is the rounded amount.
        val totalPriceAmount = BigDecimal(originTotal.toString()).subtract(BigDecimal(totalDiscount)).subtract(BigDecimal(couponSaving)).toDouble()
        val totalPriceText = ExchangeRateManager.getInstance().formatPrice(totalPriceAmount, RoundingMode.UP)
        bind.tvTotalPrice.text = totalPriceText
        bind.includePaypal.llPaypal.visibility = if (totalPriceAmount > 0) View.VISIBLE else View.GONE
        if (totalBean.totalDiscount > 0) {
            bind.groupDiscount.visibility = View.VISIBLE
            bind.tvDeduction.setDiscount(totalBean.totalDiscount, RoundingMode.DOWN)
        } else {
            bind.groupDiscount.visibility = View.GONE
        }
    }

    /**
     * The button text and colour follow the selected count, but the button is enabled whenever the
     * cart holds any goods. With nothing selected, a tap reaches hasSelectedGoods, which shows a
     * toast.
     */
    private fun updateCheckoutButton(bean: CartListBean) {
        val totalCount = CartManager.getInstance().calculateCartNum(bean, false, false)
        val selectedCount = CartManager.getInstance().calculateCartNum(bean, true, false)
        val include = bind.includeCheckout
        if (selectedCount > 0) {
            include.btnCartBuy.text = ResourceUtils.getStringFormat(R.string.check_out, selectedCount)
            include.flCartCheckout.setBackgroundResource(R.drawable.shape_cart_checkout_bg)
        } else {
            include.btnCartBuy.text = ResourceUtils.getStringRes(R.string.check_out_no_item)
            include.flCartCheckout.setBackgroundResource(R.drawable.shape_cart_grey_checkout_bg)
        }
        include.flCartCheckout.isEnabled = totalCount > 0
    }

    /**
     * hasUsableGoods must already be set for the current cart, which applyCartData does before
     * calling here. Type 1 shows the pick label, type 2 the repick label, and any other type shows
     * no label and the gift arrow icon.
     */
    private fun updateFreeGiftBar(hasManZeng: Boolean, manzengConfig: ManzengConfig?) {
        val show = hasManZeng && manzengConfig != null && this.hasUsableGoods
        bind.cslTopFreeGift.setVisibility(if (show) View.VISIBLE else View.GONE)
        if (manzengConfig == null) return
        if (!show) return
        var tips = manzengConfig.msg
        tips = TextFormatUtils.replacePlaceholdersWithFields(tips, manzengConfig, true)
        bind.tvGiftTips.text = Html.fromHtml(tips)
        var iconId = R.mipmap.icon_arrow_right
        when (manzengConfig.type) {
            1 -> {
                bind.tvGiftAdd.setText(R.string.text_pick)
            }

            2 -> {
                bind.tvGiftAdd.setText(R.string.text_repick)
            }

            else -> {
                bind.tvGiftAdd.text = ""
                iconId = R.mipmap.icon_gift_arrow_right
            }
        }

        // The arrow is set as the end drawable, so it follows right-to-left layouts.
        val arrow = AppCompatResources.getDrawable(requireContext(), iconId)!!
        arrow.setBounds(0, 0, arrow.intrinsicWidth, arrow.intrinsicHeight)
        bind.tvGiftAdd.setCompoundDrawablesRelative(null, null, arrow, null)
    }

    /**
     * Returns true as soon as any goods in any group has isChecked 1. It returns false for a null
     * or empty list.
     */
    private fun hasCheckedUsableGoods(usableGoods: List<UsableGoodsBean>?): Boolean {
        return if (usableGoods.isNotNullOrEmpty()) {
            usableGoods!!.any { it.goodsList.any { goods -> goods.isChecked == 1 } }
        } else false
    }

    /**
     * An empty or null usable list counts as all checked. For example, one group holding goods
     * checked 1 and 0 gives false.
     */
    private fun updateSelectAllCheckbox(bean: CartListBean) {
        var allChecked = true
        if (bean.usableGoods.isNotNullOrEmpty()) {
            for (item in bean.usableGoods) {
                if (item.goodsList != null && item.goodsList.any { goods -> goods.isChecked == 0 }) {
                    allChecked = false
                    break
                }
            }
        }
        // Guards the programmatic set, so the listener in setupSelectAll does not send a check-all
        // request that echoes the server data.
        suppressCheckEvents = true
        bind.cbAll.isChecked = allChecked
        suppressCheckEvents = false
    }

    /**
     * Needs a selection and loaded cart data. A signed-out user goes to the register page with
     * request code 258, and a RESULT_OK on that code calls this method again so checkout can go on
     * after login.
     */
    private fun onCheckoutClicked() {
        if (!hasSelectedGoods() || cartListBean == null) return
        MyApplication.getInstance().setPayPalQuickPay(false)
        if (UserManager.getInstance().isLogin) {
            proceedCheckout()
        } else {
            openLoginForRegister()
        }
        AnalyticsEvents.sendCartItemsEvent(collectGoods(true))
    }

    /**
     * Shows the "not selected" toast as a side effect, so both checkout paths give the same
     * feedback.
     */
    private fun hasSelectedGoods(): Boolean {
        val selected = CartManager.getInstance().calculateCartNum(cartListBean, true, false)
        if (selected <= 0) {
            ToastUtils.showShortToastRes(R.string.tips_not_selected_product)
            return false
        }
        return true
    }

    /**
     * An empty address id or "0" opens the address editor without a result callback, so the user
     * has to tap checkout again afterwards.
     */
    private fun proceedCheckout() {
        val currentAddress = UserManager.getInstance().getUserAddressId()
        if (StringCheckUtils.isEmpty(currentAddress) || "0" == currentAddress) {
            openAddressEditor()
        } else {
            setAddressIdAndReload(currentAddress)
        }
    }

    private fun openLoginForRegister() {
        val intent = Intent(activity, LoginAndRegisterActivity::class.java)
        intent.putExtra("enter_type", "register_type")
        intent.putExtra("login_page_type", 2)
        startActivityForResult(intent, 258)
    }

    private fun openAddressEditor() {
        val intent = Intent(activity, EditAddressActivity2::class.java)
        intent.putExtra("OPERATE_STATUS", 1)
        startActivity(intent)
    }

    private fun startPayPalCheckout() {
        if (hasSelectedGoods()) {
            // The result is handled in the payPalQuickPayResponse observer, which opens the
            // payment page.
            cartViewModel.requestCartQuickPay(activity, notUseCoupon, couponCode)
        }
    }

    private fun quickPayWithAddress(quickpayToken: String?, addressId: String?) {
        cartViewModel.requestCartPayPalCheckOut(activity, quickpayToken, addressId, couponCode)
    }

    /**
     * Called from the coupon dialog's listener and from outside this class.
     */
    fun setUseCoupon(useCoupon: Boolean) {
        this.useCoupon = useCoupon
    }

    fun setOperateType(operateType: Int) {
        this.operateType = operateType
    }

    /**
     * Records the goods for syncPendingGoods and drops any pending bulk list. Goods with a valid
     * manzengId are deleted as gifts by that id. Everything else goes through delCart with goodsSn
     * and the goods' interval id. The bulk delete passes goods as null and a comma-joined list of
     * cart ids as goodsSn.
     */
    private fun removeCartGoods(goodsSn: String?, position: Int, goods: CartGoods?, isFromWish: Boolean = true) {
        selectedGoods = goods
        pendingGoodsList = null
        if (isFromWish) {
            removeCartItemAt(position)
        }
        if (goods != null && isValidManzengId(goods.manzengId.toString())) {
            cartViewModel.delGiftFromCart(activity, goods.manzengId)
        } else {
            cartViewModel.delCart(activity, goodsSn, notUseCoupon, couponCode, goods?.intervalId)
        }
    }

    private var itemRemoved = false
    private fun removeCartItemAt(position: Int) {
        itemRemoved = false
        // A position of -1, used by the bulk delete, or one outside the list skips the local
        // removal, and itemRemoved stays false.
        if (position == -1 || position >= cartAdapter.items!!.size) return
        cartAdapter.items!!.removeAt(position)
        cartAdapter.notifyItemRemoved(position)
        itemRemoved = true
    }

    // Rolls back the quantity increase of the goods whose edit request failed
    private fun decrementSelectedQuantity() {
        // Only goods rows of type 1 are rolled back. For example, a count of 3 becomes 2 and only
        // that row is redrawn. The position is cleared even when it no longer fits the list.
        if (selectedPosition >= 0) {
            if (selectedPosition < (cartAdapter.items?.size ?: 0)) {
                val adapterBean = cartAdapter.getItem(selectedPosition) as AdapterBean<*>?
                if (adapterBean != null && adapterBean.type == 1) {
                    val realGoods = adapterBean.value as CartGoods
                    --realGoods.goodsCartNum
                    cartAdapter.notifyItemChanged(selectedPosition)
                }
            }
            selectedPosition = -1
        }
    }

    private fun showToast2(msg: String?) {
        ToastUtils.showShortToastText(msg.orEmpty())
    }

    /**
     * Looks for the first type 3 row, the header that buildCartItems puts before the unusable
     * goods. The scroll is posted 300 ms later so the new rows are laid out first. The flag is
     * cleared at once, so one event gives one scroll.
     */
    private fun scrollToInvalidGoods() {
        if (!scrollToInvalid) {
            return
        }
        val goodItem = IntArray(1)
        goodItem[0] = -1
        val items = cartAdapter.items
        if (items.isNotNullOrEmpty()) {
            for (i in cartAdapter.items!!.indices) {
                val base = cartAdapter.items!![i]
                if (base.type == 3) {
                    goodItem[0] = i
                    break
                }
            }
        }
        val binding = bind
        bind.rvList.postDelayed({ scrollToInvalidItem(binding, goodItem) }, 300)
        scrollToInvalid = false
    }

    /**
     * Offset 0 puts the header at the top of the list instead of merely bringing it on screen.
     * Nothing happens when no header was found.
     */
    private fun scrollToInvalidItem(binding: CheckoutBinding, goodItem: IntArray) {
        val recyclerView = binding.rvList
        if (recyclerView != null && goodItem[0] != -1) {
            recyclerView.scrollToPosition(goodItem[0])
            val layoutManager = binding.rvList.layoutManager
            if (layoutManager != null) {
                if (layoutManager is LinearLayoutManager) {
                    layoutManager.scrollToPositionWithOffset(goodItem[0], 0)
                } else if (layoutManager is GridLayoutManager) {
                    layoutManager.scrollToPositionWithOffset(goodItem[0], 0)
                }
            }
        }
    }

    /**
     * The code shown is couponCode, or the cart coupon's code when couponCode is empty. The
     * arguments and the listener are set again on each open. Applying a coupon sets couponPending
     * before the reload, so the cartInfoResponse observer knows to close the dialog or show the
     * error in it.
     */
    private fun showCouponDialog() {
        if (couponDialog == null) {
            couponDialog = BottomSelectCouponDialog()
        }
        var code: String? = couponCode
        if (TextUtils.isEmpty(code)) {
            code = checkoutCoupon?.code
        }
        val args = Bundle()
        args.putString("COUPON_CODE", code)
        args.putString("COUPON_MSG", checkoutCoupon?.codeMsg)
        args.putInt("OPERATE_TYPE", operateType)
        args.putBoolean("isUseCoupon", useCoupon)
        couponDialog!!.arguments = args
        couponDialog!!.show(childFragmentManager, "bottomSelectCouponDialog")
        couponDialog!!.setCouponListener(object : BottomSelectCouponDialog.OnCouponSelectListener {
            override fun applyCoupon(code: String, useCoupon: Boolean, operateType: Int) {
                couponCode = code
                setUseCoupon(useCoupon)
                setOperateType(operateType)
                couponPending = true
                reloadCart(true)
            }

            override fun onCouponCleared() {
                resetCouponAndReload()
            }

            override fun onDismissRequested() {}
        })
    }

    /**
     * Clearing keeps operateType as it is. Only handleCouponResultCode and the failed-apply branch
     * set it back to 12.
     */
    private fun resetCouponAndReload() {
        couponCode = ""
        useCoupon = false
        reloadCart(true)
    }

    // Coupon error codes drop the applied coupon and reload the cart
    private fun handleCouponResultCode(code: Int) {
        // Applies to codes 4001 through 4023, ends included. For example, 4005 resets and reloads,
        // while 4000 and 4024 do not. It runs after every cart-changing response, including
        // successful ones.
        if (code in 4001..4023) {
            operateType = 12
            resetCouponAndReload()
        }
    }

    /**
     * A null goods gives a default EditCartGoodBean with no fields set. isChecked is true only
     * when the goods' flag is 1.
     */
    fun toEditCartGoodBean(cartGoodsBean: CartGoods?): EditCartGoodBean {
        val editCartGoodBean = EditCartGoodBean()
        if (cartGoodsBean == null) {
            return editCartGoodBean
        }
        editCartGoodBean.isChecked = cartGoodsBean.isChecked == 1
        editCartGoodBean.cartId = cartGoodsBean.cartId
        editCartGoodBean.cartNum = cartGoodsBean.goodsCartNum
        editCartGoodBean.shopPrice = cartGoodsBean.shopPrice
        return editCartGoodBean
    }

    /**
     * Stores the id so that handlePayPalCheckout can fall back to it. The checkout result arrives
     * in the checkoutResponse observer.
     */
    fun setAddressIdAndReload(addressId: String?) {
        this.addressId = addressId
        cartViewModel.requestCheckout(activity, addressId, couponCode, notUseCoupon)
    }

    private fun createItem(type: Int, value: Any?, hasBottomDivider: Boolean = false): CartItemBase<Any> {
        val item = CartItemBase<Any>()
        item.type = type
        item.value = value
        item.setAddBgColor(hasBottomDivider)
        return item
    }

    /**
     * Goods rows carry the wish-list flag and copy the checked state, where 1 means checked.
     */
    private fun createGoodsItem(type: Int, goods: CartGoods, hasBottomDivider: Boolean): CartItemBase<Any> {
        val item = CartItemBase<Any>()
        item.type = type
        item.value = goods
        item.setAddBgColor(hasBottomDivider)
        item.setWishList(true)
        item.setChecked(goods.isChecked == 1)
        return item
    }

    /**
     * Any currency change redraws every row, so prices are bound again with the new exchange
     * settings.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeExchange(changeCurrentEvent: EventExchangeCurrent?) {
        cartAdapter.notifyDataSetChanged()
    }

    private fun buildCartItems(cartListBean: CartListBean) {
        val items: MutableList<CartItemBase<Any>> = java.util.ArrayList()
        // An empty cart becomes a single type 8 item. Otherwise the order is: FreeGift groups, the
        // redemption header (type 9) and its goods, the other usable groups, the coupon row (type 5)
        // when there are usable goods, then a type 3 header with type 4 unusable goods.
        // Recommendations always come last.
        if (!hasCartGoods) {
            items.add(createItem(8, cartListBean))
        } else {
            // Goods from the usable group keyed "redemption", matched ignoring case. They are
            // listed after the redemption header and not in the normal groups loop.
            var redemption: List<CartGoods>? = null
            var manZeng: List<CartGoods>?
            if (cartListBean.usableGoods != null) {
                for (entity in cartListBean.usableGoods) {
                    if (entity.key.equals("FreeGift", ignoreCase = true)) {
                        addActiveInfoItem(items, entity)
                        manZeng = entity.goodsList
                        if (manZeng != null) for (goods in manZeng) {
                            items.add(createGoodsItem(1, goods, true))
                        }
                        // Every FreeGift group ends with a type 2 row.
                        items.add(createItem(2, null))
                    }

                    if (entity.key.equals("redemption", ignoreCase = true)) {
                        redemption = entity.goodsList
                    }
                }
            }

            //exchange
            val hasRedemption = cartListBean.redemption.isNotNullOrEmpty() && cartListBean.redemption[0].goodsList.isNotNullOrEmpty()
            // The header comes from the bean's separate redemption list and is added only when
            // there are usable goods. existInCart is true when the usable redemption group has
            // goods.
            if (this.hasUsableGoods && hasRedemption) {
                val exchangeGoodsBean = cartListBean.redemption[0]
                exchangeGoodsBean.existInCart = if (redemption != null) redemption.isNotNullOrEmpty() else false
                items.add(createItem(9, exchangeGoodsBean))
            }
            // Redemption goods are listed even when no header was added, for example when the
            // separate redemption list is empty.
            if (redemption != null) {
                for (goods in redemption) {
                    items.add(createGoodsItem(1, goods, false))
                }
            }

            // The closing divider follows whenever either a header was possible or redemption
            // goods exist. Both missing means no row.
            if (hasRedemption || redemption.isNotNullOrEmpty()) {
                items.add(createItem(2, null))
            }

            //normal
            if (cartListBean.usableGoods != null) {
                for (entity in cartListBean.usableGoods) {
                    val isNormal = entity.key.equals("normal", ignoreCase = true)
                    val isExchange = entity.key.equals("redemption", ignoreCase = true)

                    // Every group except FreeGift and redemption lands here. Groups not keyed
                    // "normal" get the activity header and the divider flag on their goods. Each
                    // group ends with a type 2 row.
                    if (!entity.key.equals("FreeGift", ignoreCase = true) && !isExchange) {
                        if (!isNormal) {
                            addActiveInfoItem(items, entity)
                        }
                        if (entity.goodsList != null) {
                            for (goods in entity.goodsList) {
                                items.add(createGoodsItem(1, goods, !isNormal))
                            }
                        }
                        items.add(createItem(2, null))
                    }
                }
            }

            //coupon
            if (this.hasUsableGoods) {
                items.add(createItem(5, cartListBean.total))
            }

            //invalid
            if (cartListBean.unusableGoods.isNotNullOrEmpty()) {
                // The header is added only when unusable goods exist. scrollToInvalidGoods
                // searches for it.
                items.add(createItem(3, null))
                if (cartListBean.unusableGoods != null) {
                    for (entity in cartListBean.unusableGoods) {
                        if (entity.goodsList != null) {
                            for (goods in entity.goodsList) {
                                items.add(createGoodsItem(4, goods, false))
                            }
                        }
                    }
                }
            }
        }
        // Recommendation rows come from the last stored response, so a cart change keeps the
        // recommendations already shown.
        val recommendList = recommendResponse?.list
        val recommendItems = buildRecommendItems(recommendList)
        if (recommendItems.isNotNullOrEmpty()) {
            items.addAll(recommendItems)
        }

        cartAdapter.setItems(items)
    }

    /**
     * When the cart is empty a type 2 divider comes first. Then a type 11 row holding the item
     * count is added, followed by one type 12 row per item, so 4 items give 5 or 6 rows. The shown
     * list is reported on each rebuild.
     */
    private fun buildRecommendItems(recommendCartGoods: List<RecommandProductBean?>?): List<CartItemBase<Any>> {
        val recommendItems: MutableList<CartItemBase<Any>> = java.util.ArrayList()
        val nullableList: List<RecommandProductBean?>? = recommendCartGoods
        if (nullableList.isNotNullOrEmpty()) {
            if (!hasCartGoods) {
                recommendItems.add(createItem(2, null))
            }
            recommendItems.add(createItem(11, recommendCartGoods!!.size))
            for (recommandProductBean in recommendCartGoods) {
                recommendItems.add(createItem(12, recommandProductBean))
            }
            reportRecommendShown(recommendCartGoods)
        }
        return recommendItems
    }

    private fun reportRecommendShown(list: List<RecommandProductBean?>) {
        if (!list.isNotNullOrEmpty()) return
        AnalyticsEvents.sendListEvent("recommend_cartpage", null, list)
    }

    /**
     * Groups without a name get no header. The group's activeInfo is created when missing and
     * changed in place. The scene is copied only when the first goods has a manzengId above 0.
     */
    private fun addActiveInfoItem(items: MutableList<CartItemBase<Any>>, entity: UsableGoodsBean) {
        if (StringUtils.isNotEmpty(entity.name)) {
            if (entity.activeInfo == null) {
                entity.activeInfo = UsableGoodsBean.ActiveInfoBean()
            }
            //promotion info
            entity.activeInfo.cartTips = entity.name
            if (entity.goodsList.isNotNullOrEmpty() && entity.goodsList[0].manzengId > 0) {
                entity.activeInfo.manzengScene = entity.goodsList[0].manzengScene
            }
            items.add(createItem(0, entity.activeInfo, true))
        }
    }

    /**
     * Only type 1 rows count, so unusable goods in type 4 rows are never included. With
     * onlyChecked true, only goods whose isChecked is 1 are kept.
     */
    private fun collectGoods(onlyChecked: Boolean): List<CartGoods> =
        cartAdapter.items.orEmpty().filter { it.type == 1 }.map { it.value as CartGoods }.filter { !onlyChecked || it.isChecked == 1 }

    /**
     * Joins the sn of type 1 goods, each followed by a comma. For example, sns A and B give
     * "A,B,". An adapter with no items gives an empty string.
     */
    private fun collectGoodsSns(onlyChecked: Boolean): String {
        val goodsSn = StringBuffer()
        val items = cartAdapter.items
        if (items != null) {
            for (item in items) {
                if (item.type != 1) {
                    continue
                }
                val value = item.value
                val goods = value as CartGoods
                if (onlyChecked) {
                    if (goods.isChecked == 1) {
                        goodsSn.append(goods.goodsSn).append(",")
                    }
                } else {
                    goodsSn.append(goods.goodsSn).append(",")
                }
            }
        }
        return goodsSn.toString()
    }

    /**
     * Gift goods (manzengId above 0) and goods with an interval id are left out, so select-all
     * never changes them. For example, a group with one normal and one gift goods gives one entry.
     */
    fun buildEditCartGoodsList(isChecked: Boolean): List<EditCartGoodBean> {
        val result: MutableList<EditCartGoodBean> = java.util.ArrayList()
        if (cartListBean == null) return result
        if (cartListBean!!.usableGoods == null) return result
        for (item in cartListBean!!.usableGoods) {
            if (item.goodsList == null) continue
            for (goods in item.goodsList) {
                if (goods.manzengId > 0 || StringUtils.isNotEmpty(goods.intervalId)) {
                    continue
                }
                val goodsBean = EditCartGoodBean()
                goodsBean.isChecked = isChecked
                goodsBean.cartId = goods.cartId
                goodsBean.cartNum = goods.goodsCartNum
                goodsBean.shopPrice = goods.shopPrice
                result.add(goodsBean)
            }
        }
        return result
    }

    /**
     * When the response asks for login, the encrypted user info is stored first. When it asks for
     * an address, the editor opens with request code 261, prefilled when an address came back.
     * Otherwise checkout opens in quick-pay mode with the stored token and an address id that
     * falls back to the user's saved address.
     */
    private fun handlePayPalCheckout(payPalQuickPayCheckoutBean: PayPalQuickPayCheckoutBean) {
        val needLogin = payPalQuickPayCheckoutBean.needLogin
        val needAddress = payPalQuickPayCheckoutBean.needAddAddress
        val loginUser = payPalQuickPayCheckoutBean.userInfo
        if (needLogin == 1) {
            saveLoginUser(loginUser)
        }
        if (needAddress == 1) {
            val addressIntent = Intent(activity, EditAddressActivity2::class.java)
            val userAddressBean = payPalQuickPayCheckoutBean.userAddress
            if (userAddressBean != null) {
                addressIntent.putExtra("addressBean", userAddressBean as Parcelable)
            }
            startActivityForResult(addressIntent, 261)
        } else {
            var currentAddressId = addressId
            if (TextUtils.isEmpty(currentAddressId)) {
                currentAddressId = UserManager.getInstance().getUserAddressId()
            }
            CheckOutOrderActivity.startCheckOutWithCoupon(activity, payPalQuickPayCheckoutBean, currentAddressId, true, quickPayToken, couponCode, operateType)
        }
    }

    /**
     * Request code 258 continues checkout after login. 260 comes from the payment browser with a
     * token. 261 comes from the address editor and continues only when a token was stored earlier.
     * For 260, the address is the returned id, else the saved one, or "" when the saved id is
     * empty or "0".
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                257 -> reloadCart(true)
                258 -> onCheckoutClicked()
                260 -> {
                    quickPayToken = data?.getStringExtra("quickpay_token")
                    val addressId = data?.getStringExtra("addressId")
                    val currentAddress = UserManager.getInstance().getUserAddressId()
                    val mAddressId = if (!TextUtils.isEmpty(addressId)) addressId
                    else if (StringCheckUtils.isEmpty(currentAddress) || "0" == currentAddress) ""
                    else currentAddress
                    quickPayWithAddress(quickPayToken, mAddressId)
                }

                261 -> if (!TextUtils.isEmpty(quickPayToken) && data != null) {
                    val mAddressId = data.getStringExtra("addressId")
                    quickPayWithAddress(quickPayToken, mAddressId)
                }
            }
        } else if (resultCode == 2448) {
            val url = data!!.getStringExtra("pppaypal_url")
            val webIntent = Intent(context, BrowserActivity::class.java)
            webIntent.putExtra("WEB_VIEW_URL", url)
            webIntent.putExtra("WEB_VIEW_TITLE", ResourceUtils.getStringRes(R.string.order_payment))
            webIntent.putExtra("CATCH_TITLE", false)
            webIntent.putExtra("is_quick_pay", true)
            startActivityForResult(webIntent, 260)
        } else if (resultCode == 2449) {
            quickPayToken = data!!.getStringExtra("quickpay_token")
            val mAddressId = data.getStringExtra("addressId")
            val currentAddress = UserManager.getInstance().getUserAddressId()
            val mc = if (!TextUtils.isEmpty(mAddressId)) mAddressId
            else if (StringCheckUtils.isEmpty(currentAddress) || "0" == currentAddress) ""
            else currentAddress
            quickPayWithAddress(quickPayToken, mc)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMessage(messageEvent: MessageEvent) {
        // Events with code 28 or 34 reload the cart. The event data "1" turns on refresh, and any
        // other value turns it off.
        if (messageEvent.code == 28 || messageEvent.code == 34) {
            reloadCart("1" == messageEvent.data)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccessEvent(loginSuccessEvent: LoginSuccessEvent) {
        // A new user clears any coupon so the reload does not send the previous user's code.
        couponCode = ""
        useCoupon = false
        reloadCart(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHistoryProductEvent(event: HistoryProductEvent) {
        reloadCart(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent) {
        couponCode = ""
        useCoupon = false
        reloadCart(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun scrollInvalidGoods(messageEvent: BoolHolder) {
        // The flag survives until the reload's cart data is applied, and scrollToInvalidGoods then
        // scrolls to the unusable goods header.
        scrollToInvalid = messageEvent.enabled
        reloadCart(false)
    }

    /**
     * The encrypted string is decrypted into a JSON array and parsed into a UserBean, which is
     * saved. The posted LoginSuccessEvent also reaches onLoginSuccessEvent here, which clears the
     * coupon and reloads. Any exception is only printed.
     */
    private fun saveLoginUser(encryptedUserInfo: String?) {
        if (TextUtils.isEmpty(encryptedUserInfo)) return
        try {
            val userJson = SecurityImpl(false).decryptValue(encryptedUserInfo)
            val userInfo = JSONArray(userJson)
            val user = UserBean().parseJsonArrayToObj(userInfo)
            UserManager.getInstance().saveUser(user)
            EventBus.getDefault().post(LoginSuccessEvent(user))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Collects the cart ids of all unusable goods, for example "11,12,", and keeps the goods for
     * analytics. Nothing is deleted until the user confirms the dialog.
     */
    private fun handleManZengDismiss() {
        if (cartListBean != null && cartListBean!!.unusableGoods.isNotNullOrEmpty()) {
            val goodsSn = StringBuilder()
            val goodsList: MutableList<CartGoods> = java.util.ArrayList()
            if (cartListBean != null && cartListBean!!.unusableGoods != null) {
                for (item in cartListBean!!.unusableGoods) {
                    if (item.goodsList == null) continue
                    for (goods in item.goodsList) {
                        goodsSn.append(goods.cartId).append(",")
                        goodsList.add(goods)
                    }
                }
            }
            pendingGoodsList = goodsList
            selectedGoods = null
            showDeleteUnusableDialog(goodsSn.toString(), -1)
        }
    }

    /**
     * The positive button calls removeCartGoods with no goods, so the ids go to delCart. A
     * position of -1 leaves the adapter rows alone until the result rebuilds them.
     */
    private fun showDeleteUnusableDialog(goodsSn: String, position: Int) {
        AlertDialog.Builder(hostActivity)
            .setMessage(R.string.delete_all_unusable_message)
            .setPositiveButton(R.string.dialog_ok) { _, _ ->
                removeCartGoods(goodsSn, position, null)
            }
            .setNegativeButton(R.string.dialog_cancel, null)
            .create().show()
    }

    /**
     * Each list is reported once and then cleared. For example, an add of one unit sends a goods
     * event with 1, and a delete of goods holding 2 sends a cart event with 2.
     */
    private fun syncPendingGoods(isAdd: Boolean, goodsNum: Int) {
        val pending = pendingGoodsList
        if (pending != null) {
            AnalyticsEvents.sendCartEvent(pending, 0, sourcePage)
            pendingGoodsList = null
        }
        val goods = selectedGoods
        if (goods != null) {
            if (isAdd) {
                AnalyticsEvents.sendCartGoodsEvent(
                    1, goods, sourcePage, null,
                    0, 0, goodsNum
                )
            } else {
                AnalyticsEvents.sendCartEvent(
                    listOf(goods), goodsNum, sourcePage
                )
            }
            selectedGoods = null
        }
    }

    /**
     * Only attribute changes are acted on. They send editCartGoodsAttr with the returned rec id,
     * goods id and attributes and the current coupon state.
     */
    private fun showSpecDialog(goodsSn: String?, manzengId: String?, rec_id: Int, interval_id: String?, fromPage: String?) {
        AddToCartHelper.Builder().setFragment(this).setFromPage(fromPage).setGoodsId(goodsSn).setManzengId(manzengId).setRecId(rec_id).setIntervalId(interval_id).setListener(object : ProductActionListener {
            override fun onAddToCart(goodsBean: GoodsBean?, attrCombo: String?, quantity: String?) {}
            override fun onBuyNow() {}
            override fun onClose() {}
            override fun onAttributeChanged(recId: Int, goodsId: String?, goodsAttr: String?) {
                cartViewModel.editCartGoodsAttr(activity, recId, goodsId, goodsAttr, notUseCoupon, couponCode)
            }
        }).build().refreshProduct()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Keeps the host as hostListener only when the host implements MessageSink. Otherwise it
        // stays null.
        if (context is MessageSink) {
            hostListener = context
        }
    }

}
