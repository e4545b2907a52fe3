/*
 * Account-screen view model that sends requests through ApiFactory and publishes each outcome on
 * its own LiveData for screens to observe. Most methods run inside launchUI, wrap one API call in
 * sendRequest, build the request body from DlRequestParams, and set the matching field.
 * requestAccountData runs two requests at once and merges them into one AccountResponse. User-info
 * responses are parsed from JSON into a UserBean, saved, announced on EventBus and then published.
 * Pop-up coupons go through request into popCouponsState, and a lazy MediatorLiveData converts
 * those states into RequestResult values.
 */
package com.ralravo.kt_vm

import analytics.UserInfoSuccessEvent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.api.ApiFactory
import com.ralravo.bean.order.OrderTrackBean
import com.ralravo.bean.product.HistoryBean
import com.ralravo.bean.product.WishBean
import com.ralravo.bean.user.PopupCouponResponse
import com.ralravo.bean.user.UserBean
import com.ralravo.kt_beans.AccountResponse
import com.ralravo.kt_beans.GiftCardBean
import com.ralravo.kt_beans.NetListResult
import com.ralravo.kt_beans.NetResult
import com.ralravo.kt_common.DlRequestParams
import com.ralravo.remote.model.UserManager
import com.ralravo.utils.UtilsBridge
import com.fz.common.model.RequestResult
import com.fz.common.model.ResultState
import com.fz.common.model.request
import kotlinx.coroutines.async
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import com.ralravo.utils.StringUtils

/**
 * 个人中心 viewModel
 */
class AccountViewModel : BaseViewModel() {

    val wishListResult: MutableLiveData<NetResult<WishBean>> = MutableLiveData()
    val addOrDelWishResult: MutableLiveData<NetResult<WishBean>> = MutableLiveData()
    val giftCardListResult: MutableLiveData<NetResult<NetListResult<GiftCardBean>>> = MutableLiveData()
    val orderTrackResult: MutableLiveData<NetResult<OrderTrackBean>> = MutableLiveData()
    val accountResponse: MutableLiveData<AccountResponse> = MutableLiveData()
    val userInfo: MutableLiveData<UserBean> = MutableLiveData()
    val editProfileResult: MutableLiveData<NetResult<String>> = MutableLiveData()
    val historyGoodsResult by lazy { MutableLiveData<NetResult<List<HistoryBean>>>() }

    /**
     * Written by request in requestPopCoupons and read by popupCouponResult, which reports only
     * its Success and Failure states.
     */
    val popCouponsState by lazy { MutableLiveData<ResultState<PopupCouponResponse>>() }


    /**
     * page and pageSize go to the server as "page" and "size". Paging is left to the caller, and
     * each call replaces the previous value of wishListResult.
     */
    fun requestWishList(activity: FragmentActivity?, page: Int, pageSize: Int) {
        launchUI(activity, loading = false) {
            val result = sendRequest {
                val params = DlRequestParams().apply {
                    addParam("size", pageSize)
                    addParam("page", page)
                }
                ApiFactory.commonApi.getWishList(params.createRequestBody())
            }
            this@AccountViewModel.wishListResult.setValue(result)
        }
    }


    fun requestAccountData(activity: FragmentActivity?) {
        launchUI(activity, loading = false) {
            // Both requests are started with async before either is awaited, so they run
            // concurrently and the total wait is roughly that of the slower one.
            val banner = async {
                sendRequest {
                    ApiFactory.commonApi.getUserCenterActivity(DlRequestParams().createRequestBody())
                }
            }

            val recommend = async {
                sendRequest {
                    ApiFactory.commonApi.getJustForYou(DlRequestParams().createRequestBody())
                }
            }
            // A null result from either request leaves only its half of AccountResponse null. The
            // combined response is still published, so observers must handle a missing banner or
            // list.
            val accountBanner = banner.await()?.data
            val goodsList = recommend.await()?.data
            accountResponse.setValue(AccountResponse(accountBanner, goodsList))
        }
    }


    /**
     * goodsIds goes out unchanged as one "goodsId" string, and isCollect is sent as 1 or 0. This
     * call passes loading = true, unlike the list requests here.
     */
    fun requestAddOrDelWish(activity: FragmentActivity?, isCollect: Boolean, goodsIds: String) {
        launchUI(activity, loading = true) {
            val result = sendRequest {
                val params = DlRequestParams().apply {
                    addParam("goodsId", goodsIds)
                    addParam("isCollect", if (isCollect) 1 else 0)
                }
                ApiFactory.commonApi.changeCollect(params.createRequestBody())
            }

            this@AccountViewModel.addOrDelWishResult.setValue(result)
        }
    }


    fun requestGiftCardList(activity: FragmentActivity?) {
        launchUI(activity, loading = false) {
            val result = sendRequest {
                ApiFactory.commonApi.getGiftCards(DlRequestParams().createRequestBody())
            }
            this@AccountViewModel.giftCardListResult.setValue(result)
        }
    }


    /**
     * Alias of requestUserInfo, so a refresh takes the same path and has the same side effects.
     */
    fun refreshUserInfo(activity: FragmentActivity?) = requestUserInfo(activity)

    /**
     * Uses the default isPaySuccess = false, so the request carries no "type" parameter.
     */
    fun loadPopupCoupons() = requestPopCoupons()

    /** The finished pop-up coupon requests of popCouponsState, as the RequestResult that the main screen reads. */
    fun getPopupCouponResult(): LiveData<RequestResult<PopupCouponResponse>> = popupCouponResult

    /**
     * addSource runs only when this property is first read, and a MediatorLiveData follows its
     * sources only while it has active observers. Any state other than Success or Failure is
     * ignored, so observers keep the last finished result.
     */
    private val popupCouponResult by lazy {
        MediatorLiveData<RequestResult<PopupCouponResponse>>().apply {
            addSource(popCouponsState) {
                when (it) {
                    is ResultState.Success -> value = RequestResult.Success(it.data)
                    is ResultState.Failure -> value = RequestResult.Error(it.error)
                    else -> {}
                }
            }
        }
    }

    fun requestUserInfo(activity: FragmentActivity?) {
        launchUI(activity, loading = false) {
            val result = sendRequest {
                ApiFactory.commonApi.getUserInfo(DlRequestParams().createRequestBody())
            }
            // If the response or its data is missing or unparsable, userInfo is null and nothing
            // is saved, posted or published below.
            val userInfo = result?.data.toUserBean() ?: return@launchUI
            // The user is saved before the event is posted and the LiveData is set. Receivers of
            // either therefore run only after the save call has returned.
            UserManager.getInstance().saveUser(userInfo)
            EventBus.getDefault().post(UserInfoSuccessEvent(userInfo))
            this@AccountViewModel.userInfo.setValue(userInfo)

        }
    }

    /**
     * Date parts travel as separate integers. For example, year 1990, month 5 and day 3 become
     * "year"=1990, "month"=5 and "day"=3.
     */
    fun requestEditProfile(
        activity: FragmentActivity?, list: List<String>?, avatar: String?, year: Int, month: Int, day: Int,
        weight: String?, bodyShape: Int, height: Int, bustSize: Int, overallFit: Int
    ) {
        launchUI(activity, loading = true) {
            val result = sendRequest {
                val params = DlRequestParams().apply {
                    // list and weight are added even when null. Only avatar below is skipped when
                    // StringUtils finds it empty, so an empty avatar leaves the server value
                    // unsent.
                    addParam("account", list)
                    if (StringUtils.isNotEmpty(avatar)) {
                        addParam("avatar", avatar)
                    }
                    addParam("year", year)
                    addParam("month", month)
                    addParam("day", day)
                    addParam("weight", weight)
                    addParam("bodyShape", bodyShape)
                    addParam("height", height)
                    addParam("bust", bustSize)
                    addParam("overallFit", overallFit)
                }
                ApiFactory.commonApi.editProfile(params.createRequestBody())
            }
            this@AccountViewModel.editProfileResult.setValue(result)
        }
    }

    fun requestOrderTrackInfo(activity: FragmentActivity?) {
        launchUI(activity, loading = false) {
            val result = sendRequest {
                ApiFactory.commonApi.getOrderTracking(DlRequestParams().createRequestBody())
            }
            this@AccountViewModel.orderTrackResult.setValue(result)
        }
    }


    /**
     * Missing keys do not fail: optString gives an empty string and optInt gives 0. Only malformed
     * JSON, which throws and is caught below, yields null.
     */
    private fun String?.toUserBean(): UserBean? {
        try {
            val jsonObject = JSONObject(this)
            val userBean = UserBean()
            userBean.userId = jsonObject.optString("userId")
            // The server's "firstName" fills nickName and "pointNum" fills avaidPoint. The keys
            // differ from the bean's field names.
            userBean.nickName = jsonObject.optString("firstName")
            userBean.sex = jsonObject.optInt("sex")
            userBean.addressId = jsonObject.optString("addressId")
            userBean.avaidPoint = jsonObject.optInt("pointNum")
            userBean.avatar = jsonObject.optString("avatar")
            userBean.token = jsonObject.optString("token")
            userBean.waitOrder = jsonObject.optInt("unpaidOrderCount")
            userBean.validCoupon = jsonObject.optInt("couponCount")
            userBean.email = jsonObject.optString("email")
            // webEmail always mirrors email, so both hold the same string, and an empty one when
            // "email" is absent.
            userBean.webEmail = userBean.email
            userBean.webSignTime = jsonObject.optString("signExpire")
            userBean.webEmailSign = jsonObject.optString("sign")
            // Only the value 1 counts as a new user. For example, {"isNewUser":2} and a missing
            // key both give false.
            userBean.isNewUser = (jsonObject.optInt("isNewUser") == 1)
            userBean.orderCount = jsonObject.optInt("orderCount")
            userBean.expireCouponCount = jsonObject.optInt("nearOverdueCouponCount")
            userBean.bodyShape = jsonObject.optInt("bodyShape")
            userBean.height = jsonObject.optInt("height")
            userBean.bust = jsonObject.optInt("bust")
            userBean.overallFit = jsonObject.optInt("overallFit")

            userBean.phone = jsonObject.optString("phone")
            userBean.weight = jsonObject.optString("weight")
            userBean.birthYear = jsonObject.optString("birthYear")
            userBean.birthMonth = jsonObject.optString("birthMonth")
            userBean.birthDay = jsonObject.optString("birthDay")

            return userBean
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * With isPaySuccess true, the body carries "type"="order". Otherwise it is sent with no
     * parameters.
     */
    fun requestPopCoupons(isPaySuccess: Boolean = false) {
        request(popCouponsState) {
            val params = DlRequestParams().apply {
                if (isPaySuccess) {
                    addParam("type", "order")
                }
            }
            val baseBean = ApiFactory.userApi.getPopupCoupons(params.createRequestBody())
            // The if-expression is the lambda's value, so on success the coupon data itself is
            // returned from the block.
            if (UtilsBridge.isDataSuccess(baseBean)) {
                baseBean.data ?: throw NullPointerException("no data found.")
            } else {
                // A non-success response throws the same exception and message as a success with
                // no data. The two cases cannot be told apart by their message.
                throw NullPointerException("no data found.")
            }
        }
    }

}
