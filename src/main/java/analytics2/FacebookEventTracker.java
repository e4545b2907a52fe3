/*
 * Sends a subset of tracker callbacks to Facebook App Events and forwards the rest to EventRouter.
 * Product view, add-to-bag and wishlist report the first item's id and price. Purchase and
 * checkout report every item as a JSON content string, together with the summed quantity. Values
 * pass through logFacebookEvent, which parses a string amount and logs only while the
 * TrackingManager configuration is enabled; purchases also go through logPurchase. Launch clears
 * the user data and sign-in replaces it, both on one AppEventsLogger created on first use.
 */
package analytics2;

import android.os.Bundle;
import android.text.TextUtils;

import com.ralravo.utils.ListUtils;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;

import app.tracking.manager.TrackingManager;
import analytics.AnalyticsEvent;
import analytics.AnalyticsTracker;
import analytics.EventRouter;
import analytics.FbUserData;
import analytics.ProductItem;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FacebookEventTracker implements AnalyticsTracker {

    /**
     * Created lazily by getLogger from the configured Application. Every logging and user-data
     * call goes through that accessor rather than reading this field directly.
     */
    public AppEventsLogger logger;
    /**
     * This field is static and shared by every instance. onPurchase passes it to
     * Currency.getInstance, which throws IllegalArgumentException for a string that is not an ISO
     * 4217 code, and that call sits outside any catch.
     */
    public static String currency = "USD";
    /**
     * Static content type sent with each item-based event: view, add-to-bag, wishlist, checkout
     * and purchase.
     */
    public static String contentType = "product";

    @Override
    public void onViewProduct(AnalyticsEvent event) {
        // Without items nothing is logged, since both the content id and the value come from an
        // item.
        if (ListUtils.isEmpty(event.items)) {
            return;
        }
        // Only the first item is reported, and any further items in the list are ignored for this
        // event.
        ProductItem item = event.items.get(0);
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, item.productId);
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, contentType);
        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currency);
        // The price string becomes the event value. logFacebookEvent parses it, so a price of
        // 19.99 logs 19.99 and an unparseable price drops the event.
        logFacebookEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, item.price, params);
    }

    @Override
    public void onPurchase(AnalyticsEvent event) {
        Bundle params = new Bundle();
        // With no items, buildContentJson returns null, so the content parameter holds null and
        // the item count below is 0.
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT, buildContentJson(event.items));
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, contentType);
        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currency);//fb_currency
        params.putString(AppEventsConstants.EVENT_PARAM_ORDER_ID, event.orderId);
        params.putInt(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, countItems(event.items));
        // This path has no try block, unlike logFacebookEvent, so a failure from the currency
        // lookup or the logger reaches the caller.
        if (TrackingManager.getInstance().getConfig().enabled) {
            getLogger().logPurchase(BigDecimal.valueOf(event.amount), Currency.getInstance(currency), params);
            // trackEventInternal repeats the enabled check, using the raw amount as the value.
            trackEventInternal(AppEventsConstants.EVENT_NAME_PURCHASED, event.amount, params);
        }
    }

    /**
     * Sums quantities rather than counting entries: quantities 2 and 3 give 5, and an empty list
     * gives 0.
     */
    public final int countItems(List<ProductItem> items) {
        if (ListUtils.isEmpty(items)) {
            return 0;
        }
        int count = 0;
        for (ProductItem item : items) {
            count = count + item.quantity;
        }
        return count;
    }

    @Override
    public void onAddToBag(AnalyticsEvent event) {
        if (ListUtils.isEmpty(event.items)) {
            return;
        }
        // Uses the same first-item rule as onViewProduct.
        ProductItem item = event.items.get(0);
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, item.productId);
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, contentType);
        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currency);
        logFacebookEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_CART, item.price, params);
    }

    @Override
    public void onViewCheckout(AnalyticsEvent event) {
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT, buildContentJson(event.items));
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, contentType);
        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currency);
        // Payment info is always marked as available for checkout.
        params.putInt(AppEventsConstants.EVENT_PARAM_PAYMENT_INFO_AVAILABLE, 1);
        params.putInt(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, countItems(event.items));
        // The amount is turned into a string and parsed back to a double by logFacebookEvent; for
        // example, 25.5 becomes "25.5" and then 25.5 again.
        logFacebookEvent(AppEventsConstants.EVENT_NAME_INITIATED_CHECKOUT, event.amount + "", params);
    }

    /**
     * Returns a JSON array string with one object per item, such as
     * [{"id":"p1","quantity":2,"item_price":"9.99"}]. The price stays a string because
     * ProductItem.price is one. An empty list returns null rather than an empty array.
     */
    public String buildContentJson(List<ProductItem> items) {
        if (ListUtils.isEmpty(items)) {
            return null;
        }
        JSONArray jsonArray = new JSONArray();
        try {
            for (ProductItem item : items) {
                JSONObject contentJson = new JSONObject();
                contentJson.put("id", item.productId);
                contentJson.put("quantity", item.quantity);
                contentJson.put("item_price", item.price);
                jsonArray.put(contentJson);
            }
        } catch (Exception e) {
            // After a failure, the objects added so far are still returned as a shorter array.
            e.printStackTrace();
        }
        return jsonArray.toString();
    }

    @Override
    public void onSignUp(AnalyticsEvent event) {
        Bundle params = new Bundle();
        // The registration method is passed as given, and logEventNoValue attaches a value of 0.
        params.putString(AppEventsConstants.EVENT_PARAM_REGISTRATION_METHOD, event.registrationMethod);
        logEventNoValue(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION, params);
    }

    @Override
    public void onSearchPage(AnalyticsEvent event) {
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_SEARCH_STRING, event.searchKeyword);
        // Success is 1 when at least one result was found, and 0 for a zero or negative count.
        params.putInt(AppEventsConstants.EVENT_PARAM_SUCCESS, event.searchResultCount > 0 ? 1 : 0);
        logEventNoValue(AppEventsConstants.EVENT_NAME_SEARCHED, params);
    }

    @Override
    public void onAddToWishlist(AnalyticsEvent event) {
        if (ListUtils.isEmpty(event.items)) {
            return;
        }
        ProductItem item = event.items.get(0);
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, item.productId);
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, contentType);
        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currency);
        logFacebookEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_WISHLIST, item.price, params);
    }

    @Override
    public void onLaunch() {
        // Clears user data left from an earlier session. This also creates the logger, so the
        // configured Application must be available at launch.
        resetUserData();
    }

    @Override
    public void onSignIn(AnalyticsEvent event) {
        // Sign-in replaces user data entirely, and a null userData leaves it cleared.
        setUserData(event.userData);
    }

    public final String genderCode(int gender) {
        // A value of -1 gives null, 1 gives m, and any other value, such as 0 or 2, gives f.
        return gender == -1 ? null : (gender == 1) ? "m" : "f";
    }

    public final void logEventNoValue(String eventName, Bundle params) {
        // Used by events that carry no amount, so each one is logged with a value of 0.
        logFacebookEvent(eventName, "0", params);
    }

    public final void logFacebookEvent(String eventName, String valueStr, Bundle params) {
        try {
            // When the configuration is disabled, the event is dropped before any parsing.
            if (TrackingManager.getInstance().getConfig().enabled) {
                // Null or empty input gives 0. Any other string must parse as a double; otherwise
                // the NumberFormatException is caught below and the event is not logged.
                double value = TextUtils.isEmpty(valueStr) ? 0 : Double.parseDouble(valueStr);
                getLogger().logEvent(eventName, value, params);
                trackEventInternal(eventName, value, params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void trackEventInternal(String eventName, double value, Bundle params) {
        if (TrackingManager.getInstance().getConfig().enabled) {
            // only the configuration is fetched here; nothing further is forwarded
            TrackingManager.getInstance().getConfig();
        }
    }

    public final AppEventsLogger getLogger() {
        // The first call creates the logger, and later calls reuse the same instance.
        if (logger == null) {
            logger = AppEventsLogger.newLogger(TrackingManager.getInstance().getConfig().application);
        }
        return logger;
    }

    public final void setUserData(FbUserData userData) {
        // Clearing first means fields from a previous user cannot survive when the new data lacks
        // them or is null.
        resetUserData();
        if (userData != null) {
            // Only the first six fields are filled, and the four trailing nulls leave the
            // remaining ones unset.
            getLogger().setUserData(
                    userData.email,
                    userData.firstName,
                    userData.lastName,
                    userData.phone,
                    userData.birthday,
                    genderCode(userData.gender),
                    null,
                    null,
                    null,
                    null
            );
        }
    }

    public final void resetUserData() {
        getLogger().clearUserData();
    }


    @Override
    public void onBannerImpression(AnalyticsEvent event) {
        // From here to the end of the class, callbacks have no Facebook mapping and are only
        // forwarded to EventRouter with this tracker.
        EventRouter.onBannerImpression(this, event);
    }

    @Override
    public void onViewHomepage(AnalyticsEvent event) {
        EventRouter.onViewHomepage(this, event);
    }

    @Override
    public void onSearch(AnalyticsEvent event) {
        // onSearch is only routed, while onSearchPage above logs a Facebook search event.
        EventRouter.onSearch(this, event);
    }

    @Override
    public void onProductColorClick(AnalyticsEvent event) {
        EventRouter.onProductColorClick(this, event);
    }

    @Override
    public void onViewInspired(AnalyticsEvent event) {
        EventRouter.onViewInspired(this, event);
    }

    @Override
    public void onPostsImpression(AnalyticsEvent event) {
        EventRouter.onPostsImpression(this, event);
    }

    @Override
    public void onViewCart(AnalyticsEvent event) {
        EventRouter.onViewCart(this, event);
    }

    @Override
    public void onJoinFacebook(AnalyticsEvent event) {
        EventRouter.onJoinFacebook(this, event);
    }

    @Override
    public void onPurchaseFail(AnalyticsEvent event) {
        EventRouter.onPurchaseFail(this, event);
    }

    @Override
    public void onOrderCancel(AnalyticsEvent event) {
        EventRouter.onOrderCancel(this, event);
    }

    @Override
    public void onAccountMenuClick(AnalyticsEvent event) {
        EventRouter.onAccountMenuClick(this, event);
    }

    @Override
    public void onSharePage(AnalyticsEvent event) {
        EventRouter.onSharePage(this, event);
    }

    @Override
    public void onPayAgainClick(AnalyticsEvent event) {
        EventRouter.onPayAgainClick(this, event);
    }

    @Override
    public void onExitProduct(AnalyticsEvent event) {
        EventRouter.onExitProduct(this, event);
    }

    @Override
    public void onGuideApp(AnalyticsEvent event) {
        EventRouter.onGuideApp(this, event);
    }

    @Override
    public void onBagClick(AnalyticsEvent event) {
        EventRouter.onBagClick(this, event);
    }

    @Override
    public void onSearchCategoryClick(AnalyticsEvent event) {
        EventRouter.onSearchCategoryClick(this, event);
    }

    @Override
    public void onBannerClick(AnalyticsEvent event) {
        EventRouter.onBannerClick(this, event);
    }

    @Override
    public void onChannelImpression(AnalyticsEvent event) {
        EventRouter.onChannelImpression(this, event);
    }

    @Override
    public void onCreateOrderSuccess(AnalyticsEvent event) {
        EventRouter.onCreateOrderSuccess(this, event);
    }

    @Override
    public void onGoodsPostImpression(AnalyticsEvent event) {
        EventRouter.onGoodsPostImpression(this, event);
    }

    @Override
    public void onViewLive(AnalyticsEvent event) {
        EventRouter.onViewLive(this, event);
    }

    @Override
    public void onProcessToPay(AnalyticsEvent event) {
        EventRouter.onProcessToPay(this, event);
    }

    @Override
    public void onNotifyMe(AnalyticsEvent event) {
        EventRouter.onNotifyMe(this, event);
    }

    @Override
    public void onPlaceOrderBtnClick(AnalyticsEvent event) {
        EventRouter.onPlaceOrderBtnClick(this, event);
    }

    @Override
    public void onImpression(AnalyticsEvent event) {
        EventRouter.onImpression(this, event);
    }

    @Override
    public void onGoodsPostClick(AnalyticsEvent event) {
        EventRouter.onGoodsPostClick(this, event);
    }

    @Override
    public void onDeepLink(AnalyticsEvent event) {
        // Deep links are forwarded without touching the logger or user data.
        EventRouter.onDeepLink(this, event);
    }

    @Override
    public void onExitApp(AnalyticsEvent event) {
        EventRouter.onExitApp(this, event);
    }

    @Override
    public void onPostsInteraction(AnalyticsEvent event) {
        EventRouter.onPostsInteraction(this, event);
    }

    @Override
    public void onImpressionAbnormal(AnalyticsEvent event) {
        EventRouter.onImpressionAbnormal(this, event);
    }

    @Override
    public void onPostView(AnalyticsEvent event) {
        EventRouter.onPostView(this, event);
    }

    @Override
    public void onSearchEvent(AnalyticsEvent event) {
        // onSearchEvent is routed separately from onSearch and onSearchPage.
        EventRouter.onSearchEvent(this, event);
    }

    @Override
    public void onAfLinkOpen(AnalyticsEvent event) {
        EventRouter.onAfLinkOpen(this, event);
    }

    @Override
    public void onEnterApp(AnalyticsEvent event) {
        EventRouter.onEnterApp(this, event);
    }

    @Override
    public void onCategoryBannerImpression(AnalyticsEvent event) {
        EventRouter.onCategoryBannerImpression(this, event);
    }

    @Override
    public void onChannelClick(AnalyticsEvent event) {
        EventRouter.onChannelClick(this, event);
    }

    @Override
    public void onCheckoutBtnClick(AnalyticsEvent event) {
        EventRouter.onCheckoutBtnClick(this, event);
    }

    @Override
    public void onPostsClick(AnalyticsEvent event) {
        EventRouter.onPostsClick(this, event);
    }

    @Override
    public void onQuicklyPayClick(AnalyticsEvent event) {
        EventRouter.onQuicklyPayClick(this, event);
    }

    @Override
    public void onCheckoutStart(AnalyticsEvent event) {
        EventRouter.onCheckoutStart(this, event);
    }

    /**
     * Sharing is only routed, as is onSharePage.
     */
    @Override
    public void onShare(AnalyticsEvent event) {
        EventRouter.onShare(this, event);
    }
}
