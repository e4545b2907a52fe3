/*
 * Turns the app's analytics events into Firebase Analytics e-commerce events. Each public event
 * method starts from a bundle holding only the currency, attaches an items list built from the
 * event's cart items and listed items, and passes it to logEvent. logEvent sends it only while the
 * tracking configuration exists and is enabled. Cart, checkout and purchase events report each
 * item's cart quantity, while select, view and list events report its plain quantity. Errors
 * raised while building items or logging are printed and not rethrown.
 */
package analytics2

import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import analytics.ProductItem
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import app.tracking.manager.TrackingManager
import com.google.firebase.analytics.FirebaseAnalytics
import java.io.Serializable

class FirebaseEventTracker : AnalyticsTracker {
    companion object {
        const val KEY_CATEGORY = "item_category"
        const val KEY_CATEGORY_2 = "item_category2"
        const val KEY_CATEGORY_3 = "item_category3"
        const val KEY_CATEGORY_4 = "item_category4"
        const val KEY_CATEGORY_5 = "item_category5"
        const val KEY_QUANTITY = "quantity"
        private const val KEY_BRAND = "item_brand"
        private const val KEY_ITEM_LIST_NAME = "item_list_name"
    }

    /**
     * Nothing is sent when TrackingManager has no config or tracking is disabled. Any exception
     * from the config lookup or from Firebase is printed and swallowed, so callers never see a
     * tracking failure.
     */
    private fun logEvent(eventName: String, bundle: Bundle?) {
        val firebaseBundle = bundle ?: Bundle()
        try {
            val config = TrackingManager.getInstance().config
            if (config != null) {
                val application = config.context
                if (config.isEnabled()) {
                    FirebaseAnalytics.getInstance(application)
                        .logEvent(eventName, firebaseBundle)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun selectItem(eventBundle: AnalyticsEvent) {
        val bundle = buildBaseBundle(eventBundle)
        putParam(bundle, FirebaseAnalytics.Param.ITEMS, buildItems(eventBundle))
        logEvent(FirebaseAnalytics.Event.SELECT_ITEM, bundle)
    }

    override fun viewItem(eventBundle: AnalyticsEvent) {
        val bundle = buildBaseBundle(eventBundle)
        putParam(bundle, FirebaseAnalytics.Param.ITEMS, buildItems(eventBundle))
        logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle)
    }

    override fun purchase(eventBundle: AnalyticsEvent) {
        val bundle = buildPurchaseBundle(eventBundle)
        // This replaces the ITEMS entry that buildPurchaseBundle already added, so purchase items
        // report cartQuantity instead of quantity.
        putParam(bundle, FirebaseAnalytics.Param.ITEMS, buildItems(eventBundle, true))
        logEvent(FirebaseAnalytics.Event.PURCHASE, bundle)
    }

    override fun addToCart(eventBundle: AnalyticsEvent) {
        val bundle = buildBaseBundle(eventBundle)
        putParam(bundle, FirebaseAnalytics.Param.ITEMS, buildItems(eventBundle, true))
        logEvent(FirebaseAnalytics.Event.ADD_TO_CART, bundle)
    }

    private fun buildItemBundle(p: ProductItem, isCartEvent: Boolean): Bundle {
        val bundleItem = Bundle()
        bundleItem.putString(FirebaseAnalytics.Param.ITEM_ID, p.id)
        bundleItem.putString(FirebaseAnalytics.Param.ITEM_NAME, p.name)
        val price = if (TextUtils.isEmpty(p.price)) 0.0 else p.price.toDouble()
        bundleItem.putDouble(FirebaseAnalytics.Param.PRICE, price)
        bundleItem.putString(KEY_BRAND, "ExampleBrand")
        bundleItem.putInt(FirebaseAnalytics.Param.INDEX, p.index)
        if (isCartEvent) bundleItem.putInt(FirebaseAnalytics.Param.QUANTITY, p.cartQuantity) else bundleItem.putInt(
            FirebaseAnalytics.Param.QUANTITY, p.quantity
        )
        if (p.categoryPath != null) {
            var path = p.categoryPath
            if (path.startsWith("/")) {
                path = path.replaceFirst("/".toRegex(), "")
            }
            // Only one leading slash was removed above, and trailing empty segments are dropped
            // here. So "/Men/Shoes/Running/" becomes [Men, Shoes, Running], and an empty path
            // gives no segments and no category keys.
            var cates = path.split("/".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
            // The path runs from the top category down; the deepest one is reported first
            if (cates.isNotEmpty()) {
                // After reversing, [Running, Shoes, Men] gives item_category=Running,
                // item_category2=Shoes and item_category3=Men. Segments past the fifth, which are
                // the topmost categories, are not reported.
                cates.reverse()
                bundleItem.putString(KEY_CATEGORY, cates[0])
            }
            if (cates.size > 1) {
                bundleItem.putString(KEY_CATEGORY_2, cates[1])
            }
            if (cates.size > 2) {
                bundleItem.putString(KEY_CATEGORY_3, cates[2])
            }
            if (cates.size > 3) {
                bundleItem.putString(KEY_CATEGORY_4, cates[3])
            }
            if (cates.size > 4) {
                bundleItem.putString(KEY_CATEGORY_5, cates[4])
            }
        }
        return bundleItem
    }

    override fun beginCheckout(eventBundle: AnalyticsEvent) {
        val bundle = buildBaseBundle(eventBundle)
        putParam(bundle, FirebaseAnalytics.Param.ITEMS, buildItems(eventBundle, true))
        logEvent(FirebaseAnalytics.Event.BEGIN_CHECKOUT, bundle)
    }

    /**
     * Null totals, transaction id or coupon match no putParam branch, so they are left out of the
     * bundle.
     */
    private fun buildPurchaseBundle(eventBundle: AnalyticsEvent): Bundle {
        val bundle = buildBaseBundle(eventBundle)
        putParam(bundle, FirebaseAnalytics.Param.TRANSACTION_ID, eventBundle.transactionId)
        putParam(bundle, FirebaseAnalytics.Param.VALUE, eventBundle.value)
        putParam(bundle, FirebaseAnalytics.Param.ITEMS, buildItems(eventBundle))
        putParam(bundle, FirebaseAnalytics.Param.SHIPPING, eventBundle.shipping)
        putParam(bundle, FirebaseAnalytics.Param.COUPON, eventBundle.coupon)
        return bundle
    }

    /**
     * Cart items come first in the result, then listed items. Listed items always get
     * item_list_name. Cart items get it only when there are no listed items, so cart-only events
     * still carry a list name. An exception stops the loop, but the items added so far are still
     * returned.
     */
    private fun buildItems(
        eventBundle: AnalyticsEvent,
        isCartEvent: Boolean = false
    ): List<Bundle> {
        val firebaseItems = mutableListOf<Bundle>()
        try {
            if (eventBundle.cartItems != null) {
                for (p in eventBundle.cartItems!!) {
                    val bundleItem = buildItemBundle(p, isCartEvent)
                    if (eventBundle.items.isNullOrEmpty()) {
                        bundleItem.putString(KEY_ITEM_LIST_NAME, eventBundle.itemListName)
                    }
                    firebaseItems.add(bundleItem)
                }
            }
            eventBundle.items?.let {
                for (p in it) {
                    val bundleItem = buildItemBundle(p, isCartEvent)
                    bundleItem.putString(KEY_ITEM_LIST_NAME, eventBundle.itemListName)
                    firebaseItems.add(bundleItem)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return firebaseItems
    }

    override fun viewItemList(eventBundle: AnalyticsEvent) {
        val bundle = buildBaseBundle(eventBundle)
        putParam(bundle, FirebaseAnalytics.Param.ITEMS, buildItems(eventBundle))
        logEvent(FirebaseAnalytics.Event.VIEW_ITEM_LIST, bundle)
    }

    override fun removeFromCart(eventBundle: AnalyticsEvent) {
        val bundle = buildBaseBundle(eventBundle)
        putParam(bundle, FirebaseAnalytics.Param.ITEMS, buildItems(eventBundle, true))
        logEvent(FirebaseAnalytics.Event.REMOVE_FROM_CART, bundle)
    }

    /**
     * Only the fixed USD currency is set; nothing is read from the event.
     */
    private fun buildBaseBundle(eventBundle: AnalyticsEvent): Bundle {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, "USD")
        return bundle
    }

    /**
     * The first matching type branch wins: a String goes to putString before the Serializable
     * branch, and a Bundle goes to putBundle before the Parcelable branch. A null or unmatched
     * value leaves the key unset.
     */
    private fun putParam(bundle: Bundle, key: String, value: Any?) {
        when (value) {
            is Boolean -> bundle.putBoolean(key, value)
            is String -> bundle.putString(key, value)
            is Float -> bundle.putFloat(key, value)
            is Double -> bundle.putDouble(key, value)
            is Int -> bundle.putInt(key, value)
            is Long -> bundle.putLong(key, value)
            is Bundle -> bundle.putBundle(key, value)
            is Serializable -> bundle.putSerializable(key, value)
            is Parcelable -> {
                bundle.putParcelable(key, value)
            }
            is List<*> -> {
                // The first element decides the storage. Parcelable elements are stored as a
                // Parcelable array list, and any other list is stored as a Serializable.
                if (value[0]!! is Parcelable) bundle.putParcelableArrayList(key, value as ArrayList<out Parcelable>) else bundle.putSerializable(key, value as Serializable)
            }
        }
    }
}
