/*
 * Routes clicks on CMS items. Components open a product page or a deep link, and menu list items
 * send a tracking event. onItemClick runs the two checks independently, and the event takes its
 * page and source ids from the component data.
 */
package com.ralravo.kt_cms

import android.app.Activity
import android.view.View
import analytics.AnalyticsEvents
import com.ralravo.deeplink.DeepLinkBean
import com.ralravo.deeplink.DeepLinkLauncher
import com.ralravo.kt_cms.bean.MenuData
import com.ralravo.kt_cms.bean.MenuListData
import com.ralravo.module.product.ProductDetailActivity
import app.tracking.manager.TrackingManager

class CmsItemClickHandler(
    componentData: CmsComponentData
) : CmsComponent2(componentData) {
    override fun onItemClick(view: View, data: MenuData?, item: Any?, position: Int) {
        // Clicks are skipped when the menu data has component type 114, but null data does not
        // skip them. For type 1, the deep link's url serves as the goods id, and the active id is
        // the source id with recommend_ in front.
        if (item is CmsComponent && data?.componentType != 114) {
            val deepLink: DeepLinkBean = item.getDeepLink()
            if (item.componentType() == 1) {
                val goodsId: String = deepLink.url
                val imageUrl: String = deepLink.imageUrl
                openProduct(view, goodsId, imageUrl, " recommend_" + commonData.sourceId)
            } else {
                DeepLinkLauncher.launchDeepLink(view.context, deepLink)
            }
        }
        if (item is MenuListData) {
            sendCmsEvent(data?.componentId, item)
        }
    }

    private fun openProduct(
        view: View,
        goodsId: String,
        imageUrl: String,
        activeId: String
    ) {
        // The view's context must be an Activity, or this cast throws a ClassCastException.
        ProductDetailActivity.startDetail(view.context as Activity, view, goodsId, imageUrl, activeId)
    }

    /**
     * @param data         数据item
     * @param componentId  对应CMS的组件
     */
    private fun sendCmsEvent(componentId: String?, data: MenuListData) {
        // Builds one event from the page and source ids, the component id as menu type, and the
        // item's name, ad id and column id, then tracks it as event 17.
        val event = AnalyticsEvents.newEventParams()
        event.sourceId = commonData.sourceId
        event.pageId = commonData.pageId
        event.name = data.name
        event.menuType = componentId
        event.adId = data.ad_id
        event.colId = data.col_id
        TrackingManager.getInstance().trackEvent(17, event)
    }
}
