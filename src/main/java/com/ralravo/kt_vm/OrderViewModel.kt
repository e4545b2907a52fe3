/*
 * Loads the order list through the common API and publishes each result into one shared LiveData.
 * All three loaders end in requestOrderList, and both getters return that same LiveData, so
 * observers see results no matter which entry point made the request.
 */
package com.ralravo.kt_vm

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.api.ApiFactory
import com.ralravo.bean.response.user.OrderListResponse
import com.ralravo.kt_beans.NetResult
import com.ralravo.kt_common.DlRequestParams

class OrderViewModel : BaseViewModel() {

    /**
     * Created on first access, whether that comes from a getter or from the first request.
     */
    val orderListResponse by lazy { MutableLiveData<NetResult<OrderListResponse>>() }

    // The order list under the names the order screens use.
    fun getOrderListResult() = orderListResponse

    fun getOrderListData() = orderListResponse

    fun loadOrderList(activity: FragmentActivity?, page: Int, pageSize: Int, orderTabKey: String?) =
        requestOrderList(activity, page, pageSize, orderTabKey)

    /**
     * Leaves orderTabKey at its default of null.
     */
    fun fetchOrders(activity: FragmentActivity?, page: Int, pageSize: Int) = requestOrderList(activity, page, pageSize)

    fun requestOrderList(activity : FragmentActivity?, page : Int , pageSize : Int, orderTabKey : String? = null) {
        launchUI(activity,false) {
            val result = sendRequest {
                val params = DlRequestParams()
                params.put("page",page)
                params.put("pageSize",pageSize)
                params.put("orderTabKey",orderTabKey)
                ApiFactory.instance.getCommonApi().getOrderList(params.createRequestBody())
            }
            // Each finished request overwrites the value, so when several requests are in flight,
            // observers keep whichever one finished last.
            orderListResponse.value = result
        }
    }
}
