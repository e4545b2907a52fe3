/*
 * Maps each deep link action type to the processor that opens its screen, filling the table once
 * in init when the object is first used. Keys are the type's position, so getProcessor finds a
 * processor only for types registered here and returns null otherwise. Small actions are inline
 * lambdas that start one activity or call a manager, while larger ones have their own classes.
 * DeepLinkRouter looks processors up here after it has settled the bean's action type.
 */
package com.ralravo.deeplink

import android.content.Intent
import app.logging.AppLogger
import app.text.TextChecks
import com.ralravo.kt_account.ui.AccountActivity
import com.ralravo.kt_products.ui.CategoryProductActivity
import com.ralravo.module.subject.NativeSubjectActivity
import com.ralravo.remote.model.CartManager
import com.ralravo.remote.model.OrderModel
import com.ralravo.view.activity.user.MyCouponsActivity
import com.ralravo.view.activity.user.MyPointsActivity
import com.ralravo.view.activity.user.WishListActivity
import com.ralravo.view.fragment.inspire.InspireDetailActivity
import com.ralravo.view.fragment.inspire.InspireHomeActivity

/**
 * 建立处理器集合，进行统一分发
 */
object DeepLinkRegistry {
    /**
     * Keyed by DeepLinkActionType.position, so two types sharing a position would share one slot.
     */
    val processors: androidx.collection.ArrayMap<Int?, DeepLinkProcessor> = androidx.collection.ArrayMap()

    init {
        register(DeepLinkActionType.HOME_MENU, HomeDeepLinkProcessor())
        register(DeepLinkActionType.CATEGORY, CategoryDeepLinkProcessor())
        // Category and sub-category both use CategoryDeepLinkProcessor, each with its own
        // instance; since it keeps no state, the page chosen depends only on the bean's url.
        register(DeepLinkActionType.SUB_CATEGORY, CategoryDeepLinkProcessor())
        register(DeepLinkActionType.PRODUCT_DETAIL, JumpProductDetailProcessor())
        register(DeepLinkActionType.SEARCH_RESULT, SearchDeepLinkProcessor())
        register(DeepLinkActionType.HTML5, Html5DeepLinkProcessor())
        register(DeepLinkActionType.LINK, ExternalLinkProcessor())
        //优惠券页
        register(DeepLinkActionType.COUPON_LIST, DeepLinkProcessor { context, deepLinkBean ->
            AppLogger.debug("跳转至coupon列表页")
            val intent = Intent(context, MyCouponsActivity::class.java)
            // FLAG_ACTIVITY_CLEAR_TOP reuses a coupon page already in the task, closing whatever
            // sits above it.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            context.startActivity(intent)
        })

        //订单页
        register(DeepLinkActionType.ORDER_LIST, OrderDeepLinkProcessor())
        //购物车页面
        register(DeepLinkActionType.CART, DeepLinkProcessor { context, deepLinkBean ->
            AppLogger.debug("跳转到购物车页")
            // Opening the cart is left to CartManager, and the bean is not used.
            CartManager.getInstance().openCartPage(
                context, null, true
            )
        })
        register(DeepLinkActionType.COLLECTION, DeepLinkProcessor { context, deepLinkBean ->
            AppLogger.debug("跳转到收藏夹页")
            val intent = Intent(context, WishListActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            context.startActivity(intent)
        })
        //专题页面
        register(DeepLinkActionType.SPECIAL, DeepLinkProcessor { context, deepLinkBean ->
            val url = deepLinkBean.url
            // Without a url nothing is started; the url is passed to the subject page as its
            // category id, with the bean's name as the category name.
            if (TextChecks.isNotEmpty(url)) {
                val intent =
                    Intent(context, NativeSubjectActivity::class.java)
                intent.putExtra("CATEGORY_ID", url)
                intent.putExtra("CATEGORY_NAME", deepLinkBean.name)
                context.startActivity(intent)
            }
        })
        register(DeepLinkActionType.POINTS_LIST, DeepLinkProcessor { context, deepLinkBean ->
            AppLogger.debug("跳转至积分列表页")
            val intent = Intent(context, MyPointsActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            context.startActivity(intent)
        })
        // Opens the account center unconditionally and ignores the bean.
        register(DeepLinkActionType.ACCOUNT_CENTER, DeepLinkProcessor { context, deepLinkBean -> context.startActivity(Intent(context, AccountActivity::class.java)) })
        register(DeepLinkActionType.TO_LIVE_CHAT, DeepLinkProcessor { context, deepLinkBean ->
            AppLogger.debug("跳转至IM")
            OrderModel.getInstance().openSupportCenter(context)
        })
        register(DeepLinkActionType.INSPIRE_DETAIL, DeepLinkProcessor { context, deepLinkBean ->
            val url = deepLinkBean.url
            // The detail page opens only with a non-empty url, which is handed straight to
            // InspireDetailActivity.start; an empty url is dropped silently.
            if (TextChecks.isNotEmpty(url)) {
                InspireDetailActivity.start(
                    context,
                    deepLinkBean.url
                )
            }
        })
        //促销专题页
        register(DeepLinkActionType.PROMOTE_PAGE, DeepLinkProcessor { context, deepLinkBean ->
            val url = deepLinkBean.url
            if (TextChecks.isNotEmpty(url)) {
                val intent =
                    Intent(context, CategoryProductActivity::class.java)
                // CATEGORY_ID is fixed at "0" and the url goes in as CATEGORY_PROMOTE_ID, so the
                // same list screen used for categories receives a promotion id instead of a
                // category id.
                intent.putExtra("CATEGORY_ID", "0")
                intent.putExtra("CATEGORY_PROMOTE_ID", url)
                intent.putExtra("TITLE", deepLinkBean.name)
                context.startActivity(intent)
            }
        })
        // Trailing-lambda syntax works because DeepLinkProcessor is a fun interface; this opens
        // the inspire home and ignores the bean.
        register(
            DeepLinkActionType.HOME_SHOW
        ) { context, deepLinkBean -> context.startActivity(Intent(context, InspireHomeActivity::class.java)
        ) }
    }

    /**
     * 提供统一注册的方法
     */
    fun register(type: DeepLinkActionType, processor: DeepLinkProcessor) {
        // ArrayMap.put replaces any processor already stored under the same position, so a later
        // registration overrides an earlier one.
        processors.put(type.position, processor)
    }

    /**
     * 获取对应的Processor
     */
    fun getProcessor(actionType: DeepLinkActionType): DeepLinkProcessor? {
        // Returns null for an unregistered type, which the router's safe call turns into a silent
        // no-op.
        return processors[actionType.position]
    }
}
