/*
 * Covers the unpaid-order detail call and the order payment call. Both are Retrofit suspend POSTs
 * that return their typed bean inside NetResultData.
 */
package app.api

import com.ralravo.bean.order.NoPayOrderBean
import com.ralravo.bean.order.OrderContinuePayBean
import com.ralravo.remote.config.base.NetResultData
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface OrderPayApi {
    @POST("order/no-pay-order-detail?valvato-profile=1")
    suspend fun getNoPayOrderDetail(@Body requestBody: RequestBody?): NetResultData<NoPayOrderBean>

    @POST("order/pay?valvato-profile=1")
    suspend fun payOrder(@Body requestBody: RequestBody?): NetResultData<OrderContinuePayBean>
}
