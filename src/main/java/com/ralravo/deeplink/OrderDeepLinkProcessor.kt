/*
 * Routes order links. A non-empty url is treated as an order id and opens that order's detail
 * page, flagged as coming from the order list. An empty url opens the order list instead, reusing
 * an existing instance through FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.ralravo.deeplink

import android.content.Context
import android.content.Intent
import app.logging.AppLogger
import app.text.TextChecks
import com.ralravo.view.activity.user.MyOrdersActivity
import com.ralravo.view.activity.user.OrderDetailActivity

/**
 * 订单列表/订单详情处理器
 */
internal class OrderDeepLinkProcessor : DeepLinkProcessor {
    override fun process(context: Context, deepLinkBean: DeepLinkBean) {
        AppLogger.debug("跳转到订单列表页或订单详情")
        val orderId = deepLinkBean.url
        if (TextChecks.isNotEmpty(orderId)) {
            val intent = Intent(context, OrderDetailActivity::class.java)
            intent.putExtra("ORDER_ID", orderId)
            intent.putExtra("FROM_ORDER_LIST", true)
            context.startActivity(intent)
        } else {
            val intent = Intent(context, MyOrdersActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            // ORDER_LIST_MOD is always false on this path.
            intent.putExtra("ORDER_LIST_MOD", false)
            context.startActivity(intent)
        }
    }
}
