/*
 * Shows the signed-in user's coupons for one status tab in a paged list. The status and tab title
 * come from the arguments built by newInstance and are read in onCreate. startRequest either posts
 * a paged coupon request or, for a signed-out user, starts the login screen; onActivityResult then
 * reloads or closes the host. EventBus events reload the list, and two of them only do so once a
 * request has completed.
 */
package com.ralravo.view.fragment.user

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import analytics.LoginSuccessEvent
import analytics.MessageEvent
import app.adapter3.MyCouponsAdapter
import app.api.ApiFactory
import app.decoration.ListSpacingDecoration
import app.listener.TitledItem
import collections.isNotNullOrEmpty
import com.ralravo.bean.db.ExchangeBean
import com.ralravo.bean.response.user.MyCouponsResponse
import com.ralravo.enums.CouponCodeStatus
import com.ralravo.kt_login.ui.LoginAndRegisterActivity
import com.ralravo.layoutmanager.WrapLinearLayoutManager
import com.ralravo.remote.config.RequestParam
import com.ralravo.remote.model.UserManager
import com.ralravo.utils.ResourceUtils
import com.ralravo.utils.UtilsBridge
import com.ralravo.view.activity.system.BrowserActivity
import com.ralravo.view.fragment.base.BaseRecyclerViewFragment
import com.fz.common.utils.apiWithAsyncCreated
import com.valvato.app.ralravo.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyCouponsFragment : BaseRecyclerViewFragment<MyCouponsAdapter>(), TitledItem {

    /**
     * Replaced in onCreate; it feeds the useStatus request field and decides whether the
     * empty-state link is visible.
     */
    private var status = CouponCodeStatus.UNUSED
    private var tabTitle: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val arguments = arguments ?: Bundle()

        // The safe cast means a missing or mismatched argument falls back to UNUSED instead of
        // throwing.
        status = (arguments.getSerializable("COUPON_CODE_STATUS") as? CouponCodeStatus?)
            ?: CouponCodeStatus.UNUSED


        tabTitle = arguments.getString("COUPONS_TAB")

        // Hands the same status to the adapter, so rows and the request use one filter.
        adapter.setStatus(status)
    }



    /**
     * With arguments present, a missing COUPONS_TAB gives an empty title; the class name is used
     * only when there are no arguments at all.
     */
    override fun getTitle(): String {
        return if (arguments != null) {
            arguments?.getString("COUPONS_TAB") ?: ""
        } else {
            MyCouponsFragment::class.java.simpleName
        }
    }

    override val errorLayoutRes: Int get() {
        return R.layout.error_no_network_view
    }

    override fun getEmptyLayoutId(): Int {
        return R.layout.empty_coupon_view
    }

    override val isLoadOnViewCreated = false


    /**
     * Returns true only when a coupon request was actually posted, and false when the login screen
     * was opened instead.
     */
    override fun startRequest(): Boolean {
        return if (UserManager.getInstance().isLogin) {
            requestCoupons()
            true
        } else {
            // Not logged in: open the login page and load once it returns
            val intent = Intent(context, LoginAndRegisterActivity::class.java)
            intent.putExtra("enter_type", "login_type")
            intent.putExtra("login_page_type", 8)
            // The request code must match the check in onActivityResult.
            startActivityForResult(intent, 4097)
            false
        }
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return WrapLinearLayoutManager(context)
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        return ListSpacingDecoration(ResourceUtils.getDimenPx(R.dimen._16sdp))
    }

    override fun createAdapter(): MyCouponsAdapter {
        return MyCouponsAdapter()
    }

    /**
     * Sends the status code together with the paging values to the coupon API. A failed result or
     * null data is thrown so that it takes the onError path.
     */
    private fun requestCoupons() {
        apiWithAsyncCreated<MyCouponsResponse> {
            request {
                RequestParam().apply {
                    put("useStatus", status.value)
                    put("page", page)
                    put("pageSize", pageSize)
                }.run {
                    val result = ApiFactory.couponApi().getMyCoupons(createRequestBody())
                    val data = result.data
                    if (UtilsBridge.isDataSuccess(result) && data != null) {
                        data
                    } else {
                        throw NullPointerException("error")
                    }
                }
            }

            onSuccess {
                // An empty or null list still refreshes, with a total of 1, so paging ends without
                // adding rows.
                if (it.list.isNotNullOrEmpty()) {
                    refreshDataWithTotal(it.list, it.totalPage)
                } else {
                    refreshWithTotal(1)
                }
            }

            onError {
                // Marks the request as complete on failure as well.
                requestComplete(true)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 4097) {
            if (resultCode == Activity.RESULT_OK) {
                reloadData()
            } else {
                // A cancelled or failed login closes the host activity rather than leaving the
                // list unloaded.
                finishActivity()
            }
        }
    }

    /**
     * Reloads on every ExchangeBean event, whether or not a request has finished.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeExchangeRate(exchangeBean: ExchangeBean) {
        reloadData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccessEvent(loginSuccessEvent: LoginSuccessEvent) {
        // Reloads only when requestCompleted is set.
        if (requestCompleted) {
            reloadData()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        // Any other message code is ignored, and code 10 also waits for a completed request.
        if (event.code == 10) {
            if (requestCompleted) {
                reloadData()
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view may be missing from the empty layout, so both uses below are null-safe.
        val tvEmptyStateContent: TextView? = multiStateView?.findViewById(R.id.tv_empty_state_content)
        tvEmptyStateContent?.setOnClickListener {
            BrowserActivity.startWithUserInfo(context, "https://www.shop.example/promotion/app/points-center6.html?is_app=1", "Shop", true)
        }
        // Only the UNUSED tab shows the empty-state link.
        tvEmptyStateContent?.visibility = if (status == CouponCodeStatus.UNUSED) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * The bundle keys must match the ones read in onCreate and getTitle.
         */
        @JvmStatic
        fun newInstance(flag: CouponCodeStatus, title: String): MyCouponsFragment {
            val bundle = Bundle()
            bundle.putSerializable("COUPON_CODE_STATUS", flag)
            bundle.putString("COUPONS_TAB", title)
            val fragment =  MyCouponsFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
