/*
 * Backs the shopping cart screen: each public request method runs one CartRepository call inside a
 * BaseViewModel launch helper and publishes the outcome to its own LiveData field, which the UI
 * observes. Most calls go through launchUI plus sendRequest and emit a NetResult; the
 * recommendation list instead uses the library request helper and emits a ResultState. The view
 * model keeps no cart or coupon state of its own, so callers pass curCouponCode and notUseCoupon
 * on every call. Every result field is created lazily on first access, so an observer and the
 * first request share the same instance whichever comes first.
 */
package com.ralravo.kt_vm

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.ralravo.bean.cart.CartListBean
import com.ralravo.bean.cart.CartRecommendResponse
import com.ralravo.bean.cart.EditCartGoodBean
import com.ralravo.bean.order.CheckoutOrderBean
import com.ralravo.bean.response.product.PayPalQuickPayBean
import com.ralravo.bean.response.product.PayPalQuickPayCheckoutBean
import com.ralravo.bot.BestCouponResponse
import com.ralravo.kt_beans.NetResult
import com.ralravo.kt_cart.bean.CartEditResponse
import com.ralravo.kt_cart.bean.ExchangeGoodsBean
import com.ralravo.kt_cart.bean.NewUserPriceGoodsBean
import com.fz.common.model.ResultState
import com.fz.common.model.request

/**
 * 描述：购物车
 */
class CartViewModel : BaseViewModel() {

    companion object

    //结算优惠券结果
    val bestCouponResult by lazy { MutableLiveData<NetResult<List<BestCouponResponse>>>() }

    //购物车信息
    val cartInfoResponse by lazy { MutableLiveData<NetResult<CartListBean>>() }

    //变更购买数量
    val editCartResponse by lazy { MutableLiveData<CartEditResponse>() }

    //购物车选择（全选或单选）
    val cartCheckAllResponse by lazy { MutableLiveData<NetResult<CartListBean>>() }

    //删除
    val delCartResponse by lazy { MutableLiveData<NetResult<CartListBean>>() }

    //变更购买的商品规格
    val editCartGoodsAttrResponse by lazy { MutableLiveData<NetResult<CartListBean>>() }

    //删除满赠
    val delGiftResponse by lazy { MutableLiveData<NetResult<Any>>() }

    //结算
    val checkoutResponse by lazy { MutableLiveData<NetResult<CheckoutOrderBean>>() }

    //PayPal快速支付
    val payPalQuickPayResponse by lazy { MutableLiveData<NetResult<PayPalQuickPayBean>>() }

    //PayPal快速支付结算
    val payPalCheckoutResponse by lazy { MutableLiveData<NetResult<PayPalQuickPayCheckoutBean>>() }

    //购物车换购列表
    val exchangeGoodsListResponse by lazy { MutableLiveData<NetResult<List<ExchangeGoodsBean>>>() }

    //首购商品列表
    val newUserPriceGoodsResponse by lazy { MutableLiveData<NetResult<List<NewUserPriceGoodsBean>>>() }

    //切换首购价格参与状态
    val switchNewUserPriceGoodsResponse by lazy { MutableLiveData<NetResult<Any>>() }

    //为你推荐
    val recommendState by lazy { MutableLiveData<ResultState<CartRecommendResponse>>() }

    /**
     * 为你推荐
     */
    fun requestCartRecommend(page: Int, pageSize: Int, type: String) {
        // Unlike the other methods, this takes no activity and does not go through launchUI or
        // sendRequest. The request helper writes into recommendState, so observers of this field
        // receive ResultState values rather than NetResult.
        request(
            viewModel = this@CartViewModel,
            ui = recommendState,
            block = { CartRepository.getCartRecommend(page, pageSize, type) }
        )
    }

    fun requestCartRecommendByType(recommendType: CartRecommendType) {
        // Unpacks the three fields of CartRecommendType in the same order requestCartRecommend
        // declares them, so page and pageSize stay in their matching positions.
        requestCartRecommend(recommendType.page, recommendType.pageSize, recommendType.type)
    }

    /**
     * 获取优惠券结果
     */
    fun requestBestCouponList(
        activity: FragmentActivity?
    ) {
        // Passes false in the second slot, the same slot requestCartInfo fills from its
        // showLoading flag.
        launchUI(
            activity,
            false
        ) {
            // setValue is the main-thread-only LiveData setter, so this line relies on launchUI
            // running its block on the main thread.
            bestCouponResult.setValue(sendRequest { CartRepository.getBestCouponList() })
        }
    }

    /**
     * 获取购物车信息
     */
    fun requestCartInfo(
        activity: FragmentActivity?,
        showLoading: Boolean,
        notUseCoupon: Boolean,
        curCouponCode: String?
    ) {
        // Forwards the caller's showLoading flag, whereas the edit, select and delete methods
        // below always pass true.
        launchUI(
            activity,
            showLoading
        ) {
            cartInfoResponse.setValue(
                sendRequest {
                    // The repository takes the coupon code before notUseCoupon, the reverse of
                    // this method's parameter order. Swapping a String? and a Boolean would not
                    // compile, so a mismatch here would surface at build time.
                    CartRepository.getCartInfo(curCouponCode, notUseCoupon)
                }
            )
        }
    }

    /**
     * 变更购买数量
     */
    fun editCart(
        activity: FragmentActivity?,
        goodsSn: String?,
        notUseCoupon: Boolean,
        curCouponCode: String?,
        isAdd: Boolean,
        editGoods: List<EditCartGoodBean>?,
        isEditNum: Boolean,
        intervalId: String?,
        showNewUserPriceGoodsTips: Boolean
    ) {
        launchUI(
            activity,
            true
        ) {
            // Only editGoods, the coupon values and intervalId are sent to the server. goodsSn,
            // isAdd, isEditNum and showNewUserPriceGoodsTips stay local.
            val result = sendRequest {
                CartRepository.editCart(editGoods, curCouponCode, notUseCoupon, intervalId)
            }
            // Packs the caller's local flags together with the server result, so the
            // editCartResponse observer can tell which edit produced it, for example an add versus
            // a quantity change for a given goodsSn.
            val cartEditResponse =
                CartEditResponse(isAdd, isEditNum, goodsSn, result, showNewUserPriceGoodsTips)
            editCartResponse.setValue(cartEditResponse)
        }
    }

    /**
     * 购物车选择（全选或单选）
     */
    fun checkAllCart(
        activity: FragmentActivity?,
        notUseCoupon: Boolean,
        curCouponCode: String?,
        editGoods: List<EditCartGoodBean>?
    ) {
        launchUI(
            activity,
            true
        ) {
            cartCheckAllResponse.setValue(
                sendRequest {
                    // Uses the same argument order as editCart's repository call, but without
                    // intervalId.
                    CartRepository.checkAllCart(editGoods, curCouponCode, notUseCoupon)
                }
            )
        }
    }

    /**
     * 删除商品
     */
    fun delCart(
        activity: FragmentActivity?,
        cartIds: String?,
        notUseCoupon: Boolean,
        curCouponCode: String?,
        intervalId: String?
    ) {
        launchUI(
            activity,
            true
        ) {
            delCartResponse.setValue(
                sendRequest {
                    // cartIds is passed through as a single string, unchanged.
                    CartRepository.delCart(cartIds, curCouponCode, notUseCoupon, intervalId)
                }
            )
        }
    }

    /**
     * 删除满赠
     */
    fun delGiftFromCart(activity: FragmentActivity?, manzengId: Int) {
        launchUI(
            activity,
            true
        ) {
            // The gift removal sends only manzengId and no coupon state.
            delGiftResponse.setValue(sendRequest { CartRepository.delGiftFromCart(manzengId) })
        }
    }

    /**
     * 变更购买的商品规格
     */
    fun editCartGoodsAttr(
        activity: FragmentActivity?,
        cartId: Int,
        goodsId: String?,
        suitGoodsIds: String?,
        notUseCoupon: Boolean,
        curCouponCode: String?
    ) {
        launchUI(
            activity,
            true
        ) {
            editCartGoodsAttrResponse.setValue(
                sendRequest {
                    // The repository expects goodsId before cartId, the reverse of this method's
                    // parameter order. Because one is String? and the other Int, a swap fails to
                    // compile rather than sending wrong ids.
                    CartRepository.editCartGoodsAttr(
                        goodsId,
                        cartId,
                        curCouponCode,
                        notUseCoupon,
                        suitGoodsIds
                    )
                }
            )
        }
    }

    /**
     * 结算
     */
    fun requestCheckout(
        activity: FragmentActivity?,
        addressId: String?,
        curCouponCode: String?,
        notUseCoupon: Boolean
    ) {
        launchUI(
            activity,
            true
        ) {
            checkoutResponse.setValue(
                sendRequest {
                    // Sends addressId together with the current coupon choice, so checkout prices
                    // with the same coupon state as the last cart refresh.
                    CartRepository.checkout(addressId, curCouponCode, notUseCoupon)
                }
            )
        }
    }

    /**
     * PayPal快速支付
     */
    fun requestCartQuickPay(
        activity: FragmentActivity?,
        notUseCoupon: Boolean,
        curCouponCode: String?
    ) {
        launchUI(
            activity,
            true
        ) {
            payPalQuickPayResponse.setValue(
                sendRequest {
                    // No address is sent at this step. The address is supplied later through
                    // requestCartPayPalCheckOut.
                    CartRepository.cartQuickPay(curCouponCode, notUseCoupon)
                }
            )
        }
    }

    /**
     * PayPal快速支付结算
     */
    fun requestCartPayPalCheckOut(
        activity: FragmentActivity?,
        payToken: String?,
        addressId: String?,
        curCouponCode: String?
    ) {
        launchUI(
            activity,
            true
        ) {
            payPalCheckoutResponse.setValue(
                sendRequest {
                    // Sends the payToken from the quick-pay step along with the address and coupon
                    // code. notUseCoupon is not part of this call.
                    CartRepository.cartPayPalCheckOut(payToken, addressId, curCouponCode)
                }
            )
        }
    }

    /**
     * 购物车换购列表
     */
    fun requestCartExchangeGoodsList(activity: FragmentActivity?) {
        launchUI(
            activity,
            true
        ) {
            exchangeGoodsListResponse.setValue(
                sendRequest {
                    CartRepository.getCartExchangeGoodsList()
                }
            )
        }
    }

    /**
     * 首购商品列表
     */
    fun requestNewUserPriceGoodsList() {
        // This is the only launchUI call here made with a null activity, so it can run without an
        // activity reference.
        launchUI(
            null,
            false
        ) {
            newUserPriceGoodsResponse.setValue(sendRequest { CartRepository.getNewUserPriceGoodsList() })
        }
    }

    /**
     * 切换首购价格参与状态
     */
    fun requestSwitchNewUserPriceGoods(activity: FragmentActivity?, goodsId: String?) {
        // Uses launchWithLoading, which takes only the activity, instead of launchUI with an
        // explicit flag.
        launchWithLoading(activity) {
            switchNewUserPriceGoodsResponse.setValue(sendRequest { CartRepository.switchNewUserPriceGoods(goodsId) })
        }
    }
}
