/*
 * Turns app analytics callbacks into flat key-value payloads for the GlaAnalytics client. Each on*
 * handler copies fields from the AnalyticsEvent, often from the first product only, into a map of
 * af_-prefixed keys. It resolves the event name from a string resource and hands both to
 * trackEvent; a few handlers instead pass the event to EventRouter. trackEvent checks the enabled
 * flag in the TrackingManager config and adds A/B-test data and the language, country and
 * user-type fields to the payload. Then sendToAnalytics sets the user id on the GlaAnalytics
 * singleton and records the event. buildProductArrays and joinProductIds flatten events with
 * several products into comma-joined strings.
 */
package analytics2;

import android.text.TextUtils;

import com.ralravo.utils.ListUtils;
import com.ralravo.utils.NumberUtils;
import com.ralravo.utils.TextFormatUtils;
import com.valvato.app.ralravo.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import analytics.gla.GlaAnalytics;
import app.tracking.manager.TrackingManager;
import analytics.AbTestItem;
import analytics.AnalyticsEvent;
import analytics.AnalyticsTracker;
import analytics.EventRouter;
import analytics.ProductItem;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no fields of its own; all state it reads or writes lives in the TrackingManager and
 * GlaAnalytics singletons, so one instance can serve every event.
 */
public class AppsFlyerTracker implements AnalyticsTracker {

    @Override
    public void onAccountMenuClick(AnalyticsEvent event) {
        HashMap<String, Object> map = new HashMap<>(2);
        map.put("af_page_name", event.pageName);
        map.put("af_menu_name", event.menuName);
        // eventName is evaluated before trackEvent is entered, so a failure resolving the resource
        // is not caught by trackEvent's handler; the same holds for every handler that passes
        // eventName(...) as an argument.
        trackEvent(eventName(R.string.event_name_account_menu_click), map, event);
    }

    @Override
    public void onAddToBag(AnalyticsEvent event) {

        // With no products nothing is sent; otherwise only the first product is reported, even
        // when the list holds more.
        if (ListUtils.isEmpty(event.products)) {
            return;
        }
        ProductItem p = event.products.get(0);
        HashMap<String, Object> map = new HashMap<>();
        map.put("af_content_id", p.productId);
        map.put("af_price", p.price);
        // A quantity of zero or below is reported as 1, so quantity 0 gives 1 while quantity 3
        // stays 3.
        map.put("af_quantity", p.quantity > 0 ? p.quantity : 1);
        map.put("af_content_type", "product");
        map.put("af_content_category", p.category);
        map.put("af_currency", "USD");
        // getMediaSource substitutes a fixed placeholder when the event has no media source, so
        // this value is never null or empty.
        map.put("af_inner_mediasource", getMediaSource(event));
        map.put("af_changed_size_or_color", p.colorChanged);
        trackEvent(eventName(R.string.event_name_add_to_bag), map, event);
    }

    @Override
    public void onAddToWishlist(AnalyticsEvent event) {

        if (ListUtils.isEmpty(event.products)) {
            return;
        }
        // Builds the same first-product payload as onAddToBag, minus the quantity and plus the
        // event's sort value.
        ProductItem p = event.products.get(0);
        HashMap<String, Object> map = new HashMap<>();
        map.put("af_content_id", p.productId);
        map.put("af_price", p.price);
        map.put("af_content_type", "product");
        map.put("af_content_category", p.category);
        map.put("af_currency", "USD");
        map.put("af_inner_mediasource", getMediaSource(event));
        map.put("af_changed_size_or_color", p.colorChanged);//SKU是否有变化
        map.put("af_sort", event.sort);
        trackEvent(eventName(R.string.event_name_add_to_wishlist), map, event);

    }

    @Override
    public void onAfLinkOpen(AnalyticsEvent event) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("af_page_name", event.pageName);
        map.put("af_first_entrance", event.pageName);
        trackEvent(eventName(R.string.event_name_af_linkopen), map, event);
    }

    @Override
    public void onBagClick(AnalyticsEvent event) {
        HashMap<String, Object> map = new HashMap<>(1);
        map.put("af_page_name", event.pageName);
        trackEvent(eventName(R.string.event_name_bag_clik), map, event);
    }

    @Override
    public void onBannerClick(AnalyticsEvent event) {
        HashMap<String, Object> map = new HashMap<>();
        // Unlike onBannerImpression, the click payload puts every field even when it is null, and
        // it reuses the impression content type string.
        map.put("af_content_type", "banner impression");
        map.put("af_component_id", event.componentId);
        map.put("af_banner_name", event.bannerName);
        map.put("af_channel_name", event.channelTitle);
        map.put("af_channel_id", event.channelId);
        map.put("af_ad_id", event.adId);
        map.put("af_col_id", event.colId);
        trackEvent(eventName(R.string.event_name_banner_click), map, event);
    }

    @Override
    public void onBannerImpression(AnalyticsEvent event) {
        Map<String, Object> af = new HashMap<>();
        af.put("af_content_type", "banner impression");
        // Optional fields are added only when NumberUtils.isNotBlank accepts them, so an absent
        // value leaves its key out instead of sending null.
        if (NumberUtils.isNotBlank(event.componentId)) {
            af.put("af_component_id", event.componentId);
        }
        if (NumberUtils.isNotBlank(event.bannerName)) {
            af.put("af_banner_name", event.bannerName);
        }
        if (NumberUtils.isNotBlank(event.channelTitle)){
            af.put("af_channel_name", event.channelTitle);
        }
        if (NumberUtils.isNotBlank(event.channelId)) {
            af.put("af_channel_id", event.channelId);
        }
        if (NumberUtils.isNotBlank(event.adId)) {
            af.put("af_ad_id", event.adId);
        }
        // af_col_id is put whatever its value, unlike the guarded fields around it.
        af.put("af_col_id", event.colId);
        if (NumberUtils.isNotBlank(event.pageName)){
            af.put("af_page_name", event.pageName);
        }
        // These later puts reuse keys set above: a non-blank pageType replaces the fixed content
        // type, and a non-blank contentType replaces the banner name, because HashMap.put
        // overwrites.
        if (NumberUtils.isNotBlank(event.pageType)){
            af.put("af_content_type", event.pageType);
        }
        if (NumberUtils.isNotBlank(event.contentType))
            af.put("af_banner_name", event.contentType);
        trackEvent(eventName(R.string.event_name_banner_impression), af, event);
    }

    @Override
    public void onCategoryBannerClick(AnalyticsEvent event) {
        Map<String, Object> map = new HashMap<>(7);

        // Blank category strings are sent as empty strings instead of null, while catEntrance and
        // catLevel are copied unchanged; onCategoryBannerImpression builds the same payload under
        // a different event name.
        map.put("af_content_type", NumberUtils.isBlank(event.catType) ? "" : event.catType);
        map.put("af_cat_value", NumberUtils.isBlank(event.catValue) ? "" : event.catValue);
        map.put("af_cat_name", NumberUtils.isBlank(event.channelName) ? "" : event.channelName);
        map.put("af_catentrance_type", event.catEntrance);
        map.put("af_cat_level", event.catLevel);
        map.put("af_text", NumberUtils.isBlank(event.catText) ? "" : event.catText);
        map.put("af_first_entrance", "category");
        trackEvent(eventName(R.string.event_name_category_banner_click), map, event);
    }

    @Override
    public void onCategoryBannerImpression(AnalyticsEvent event) {
        Map<String, Object> map = new HashMap<>(7);

        map.put("af_content_type", NumberUtils.isBlank(event.catType) ? "" : event.catType);
        map.put("af_cat_value", NumberUtils.isBlank(event.catValue) ? "" : event.catValue);
        map.put("af_cat_name", NumberUtils.isBlank(event.channelName) ? "" : event.channelName);
        map.put("af_catentrance_type", event.catEntrance);
        map.put("af_cat_level", event.catLevel);
        map.put("af_text", NumberUtils.isBlank(event.catText) ? "" : event.catText);
        map.put("af_first_entrance", "category");
        trackEvent(eventName(R.string.event_name_category_banner_impression), map, event);
    }

    @Override
    public void onChannelClick(AnalyticsEvent event) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("af_channel_name", event.channelName);
        trackEvent(eventName(R.string.event_name_chanel_click), map, event);
    }

    @Override
    public void onCheckoutBtnClick(AnalyticsEvent event) {
        Map<String, Object> map = new HashMap<>(2);
        map.put("af_content_type", "checkout_btn");
        map.put("af_content_id", event.productId);
        trackEvent(eventName(R.string.event_name_checkout_btn_click), map, event);
    }

    @Override
    public void onCheckoutStart(AnalyticsEvent event) {

        // No payload is built here; EventRouter.handleCheckoutStart receives this tracker and the
        // event, and the other EventRouter handlers below follow the same pattern.
        EventRouter.handleCheckoutStart(this, event);
    }

    @Override
    public void onCreateOrderSuccess(AnalyticsEvent event) {

        // Flag 1 makes the third array hold quantities; a null or empty product list yields null
        // and no event is sent.
        String[] arr = buildProductArrays(event.products, 1);
        if (arr == null) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>(6);
        map.put("af_content_id", arr[0]);
        map.put("af_price", arr[1]);
        map.put("af_quantity", arr[2]);
        map.put("af_receipt_id", event.orderId);
        map.put("af_reciept_id", event.orderId);
        map.put("af_order_id", event.orderId);
        map.put("af_content_type", "product");
        map.put("af_payment", "PAY_ONLINE");
        trackEvent(eventName(R.string.event_name_create_order_success), map, event);
    }

    @Override
    public void onDeepLink(AnalyticsEvent event) {
        EventRouter.handleDeepLink(this, event);
    }

    @Override
    public void onEnterApp(AnalyticsEvent event) {
        Map<String, Object> map = new HashMap<>();
        map.put("af_content_type", "enter app");
        trackEvent(eventName(R.string.event_name_enter_app), map, event);
    }

    @Override
    public void onExitApp(AnalyticsEvent event) {
        Map<String, Object> map = new HashMap<>(1);
        map.put("af_content_type", "exit app");
        trackEvent(eventName(R.string.event_name_exit_app), map, event);
    }

    @Override
    public void onExitProduct(AnalyticsEvent event) {
        Map<String, Object> map = new HashMap<>(2);
        map.put("af_content_id", event.productId);
        map.put("af_content_type", "exit productdetail");
        trackEvent(eventName(R.string.event_name_exit_product), map, event);

    }

    @Override
    public void onGoodsPostClick(AnalyticsEvent event) {
        Map<String, Object> map = new HashMap<>(1);
        map.put("af_content_id", event.postId);
        trackEvent(eventName(R.string.event_name_goods_post_click), map, event);
    }

    @Override
    public void onGoodsPostImpression(AnalyticsEvent event) {
        Map<String, Object> map = new HashMap<>(1);
        map.put("af_content_id", event.postId);
        trackEvent(eventName(R.string.event_name_goods_post_impression), map, event);
    }

    @Override
    public void onGuideApp(AnalyticsEvent event) {
        Map<String, Object> map = new HashMap<>();
        map.put("af_content_type", event.guideType);
        trackEvent(eventName(R.string.event_name_guide_app), map, event);
    }

    @Override
    public void onImpression(AnalyticsEvent event) {

        // Flag 0 makes the third array hold ranks, which this payload does not use; only the
        // joined ids and prices are sent.
        String[] arr = buildProductArrays(event.products, 0);
        if (arr == null) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        // The raw media source is used here, not getMediaSource, so this value may be null or
        // empty.
        map.put("af_inner_mediasource", event.mediaSource);
        map.put("af_content_id", arr[0]);
        map.put("af_price", arr[1]);
        // af_sort is included only when NumberUtils.isNotBlank accepts it, unlike the handlers
        // that always put the sort value.
        if (NumberUtils.isNotBlank(event.sort)) {
            map.put("af_sort", event.sort);
        }
        trackEvent(eventName(R.string.event_name_impression), map, event);
    }

    @Override
    public void onImpressionAbnormal(AnalyticsEvent event) {
        Map<String, Object> map = new HashMap<>(2);
        // Both values are sent as given, null included, with no placeholder for the media source.
        map.put("af_inner_mediasource", event.mediaSource);
        map.put("af_refine", event.refine);
        trackEvent(eventName(R.string.event_name_impression_abnormal), map, event);
    }

    @Override
    public void onJoinFacebook(AnalyticsEvent event) {
        Map<String, Object> map = new HashMap<>();
        map.put("af_inner_mediasource", getMediaSource(event));
        trackEvent(eventName(R.string.event_name_join_fb), map, event);
    }

    @Override
    public void onLaunch() {

        // The launch callback carries no event, so the router gets only this tracker.
        EventRouter.handleLaunch(this);
    }

    @Override
    public void onNotifyMe(AnalyticsEvent event) {
        if (ListUtils.isEmpty(event.products)) {
            return;
        }
        // Sends the viewed-product core fields plus the product rank, from the first product only.
        ProductItem p = event.products.get(0);
        HashMap<String, Object> map = new HashMap<>();
        map.put("af_content_id", p.productId);
        map.put("af_content_type", "product");
        map.put("af_price", p.price);
        map.put("af_currency", "USD");
        map.put("af_inner_mediasource", getMediaSource(event));
        map.put("af_content_category", p.category);
        map.put("af_changed_size_or_color", p.colorChanged);
        map.put("af_sort", event.sort);
        map.put("af_rank", p.rank);
        trackEvent(eventName(R.string.event_name_notify_me), map, event);
    }

    @Override
    public void onOrderCancel(AnalyticsEvent event) {

        EventRouter.handleOrderCancel(this, event);
    }

    @Override
    public void onPayAgainClick(AnalyticsEvent event) {
        Map<String, Object> map = new HashMap<>();
        map.put("af_content_type", "orderDtailPayAgain");
        map.put("af_order_sn", event.orderSn);
        trackEvent(eventName(R.string.event_name_pay_again_click), map, event);
    }

    @Override
    public void onPlaceOrderBtnClick(AnalyticsEvent event) {
        Map<String, Object> map = new HashMap<>(2);
        map.put("af_content_type", "checkout_btn");
        map.put("af_content_id", joinProductIds(event.products));
        trackEvent(eventName(R.string.event_name_placeorder_btn_click), map, event);
    }

    @Override
    public void onPostView(AnalyticsEvent event) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("af_content_id", event.postId);
        trackEvent(eventName(R.string.event_name_post_view), map, event);

    }

    @Override
    public void onPostsClick(AnalyticsEvent event) {
        // onPostsImpression builds the same payload with the fixed community page name under a
        // different event name.
        HashMap<String, Object> map = new HashMap<>();
        map.put("af_page_name", "community_homepage");
        map.put("af_channel_name", event.channelName);
        map.put("af_content_id", event.postId);
        trackEvent(eventName(R.string.event_name_posts_click), map, event);
    }

    @Override
    public void onPostsImpression(AnalyticsEvent event) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("af_page_name", "community_homepage");
        map.put("af_channel_name", event.channelName);
        map.put("af_content_id", event.postId);
        trackEvent(eventName(R.string.event_name_posts_impression), map, event);
    }

    @Override
    public void onPostsInteraction(AnalyticsEvent event) {
        EventRouter.handlePostsInteraction(this, event);
    }

    @Override
    public void onProcessToPay(AnalyticsEvent event) {
        // A null map is accepted because trackEvent creates one, so this event carries only the
        // shared fields and any A/B-test data.
        trackEvent(eventName(R.string.event_name_process_to_pay), null, event);
    }

    @Override
    public void onProductColorClick(AnalyticsEvent event) {

        if (ListUtils.isEmpty(event.products)) {
            return;
        }

        ProductItem p = event.products.get(0);
        HashMap<String, Object> map = new HashMap<>();
        map.put("af_content_id", p.productId);
        map.put("af_content_type", "product");
        map.put("af_price", p.price);
        map.put("af_currency", "USD");
        // Quantity is fixed at 1, and the raw media source is used instead of the getMediaSource
        // placeholder.
        map.put("af_quantity", 1);
        map.put("af_inner_mediasource", event.mediaSource);
        map.put("af_content_category", p.category);
        map.put("af_changed_size_or_color", p.colorChanged);
        trackEvent(eventName(R.string.event_name_category_product_color_click), map, event);
    }

    @Override
    public void onPurchase(AnalyticsEvent event) {

        // Uses the same flag-1 arrays as onCreateOrderSuccess, but here the order id is sent only
        // under af_reciept_id.
        String[] arr = buildProductArrays(event.products, 1);
        if (arr == null) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("af_content_id", arr[0]);
        map.put("af_price", arr[1]);
        map.put("af_quantity", arr[2]);

        map.put("af_content_type", "product");
        map.put("af_payment", event.payment);
        map.put("af_reciept_id", event.orderId);
        map.put("af_recall_order", event.recallOrder);
        map.put("af_revenue", event.revenue);
        map.put("af_currency", "USD");

        // af_real_payment is added only when TextFormatUtils.isValidString accepts the value;
        // onPurchaseFail applies the same check.
        if (TextFormatUtils.isValidString(event.realPayment)) {
            map.put("af_real_payment", event.realPayment);
        }

        trackEvent(eventName(R.string.event_name_purchase), map, event);
    }

    @Override
    public void onPurchaseFail(AnalyticsEvent event) {
        Map<String, Object> map = new HashMap<>();
        map.put("af_reciept_id", event.orderId);
        map.put("af_extra_fail_info", event.failInfo);
        if (TextFormatUtils.isValidString(event.realPayment)) {
            map.put("af_real_payment", event.realPayment);
        }
        trackEvent(eventName(R.string.event_name_purchase_fail), map, event);
    }

    @Override
    public void onQuicklyPayClick(AnalyticsEvent event) {
        Map<String, Object> map = new HashMap<>(2);
        map.put("af_content_type", "quickly_pay_tn_click");
        map.put("af_content_id", event.productId);
        trackEvent(eventName(R.string.event_name_af_quickly_pay_btn_click), map, event);
    }

    @Override
    public void onSearch(AnalyticsEvent event) {

        EventRouter.handleSearch(this, event);
    }

    @Override
    public void onSearchCategoryClick(AnalyticsEvent event) {
        Map<String, Object> map = new HashMap<>(2);
        map.put("af_page_name", event.pageName);
        map.put("af_button_name", "search_category");
        trackEvent(eventName(R.string.event_name_search_category_click), map, event);
    }

    @Override
    public void onSearchEvent(AnalyticsEvent event) {

        Map<String, Object> map = new HashMap<>();
        map.put("af_content_type", event.contentType);
        map.put("af_search_page", event.pageType);
        map.put("af_screen_name", event.pageName);
        map.put("af_search_number", event.searchNumber);
        trackEvent(eventName(R.string.event_name_search), map, event);
    }

    @Override
    public void onSearchPage(AnalyticsEvent event) {

        EventRouter.handleSearchPage(this, event);
    }

    @Override
    public void onShare(AnalyticsEvent event) {
        Map<String, Object> map = new HashMap<>();
        map.put("af_content_type", event.shareType);
        map.put("af_content_id", event.shareContentId);
        trackEvent(eventName(R.string.event_name_share), map, event);
    }

    @Override
    public void onSharePage(AnalyticsEvent event) {

        EventRouter.handleSharePage(this, event);
    }

    @Override
    public void onSignIn(AnalyticsEvent event) {
        HashMap<String, Object> map = new HashMap<>();
        // Sign-in and sign-up send the same payload shape and differ only in the event name
        // resource.
        map.put("af_content_type", event.signType);
        map.put("af_inner_mediasource", getMediaSource(event));
        trackEvent(eventName(R.string.event_name_sign_in), map, event);
    }

    @Override
    public void onSignUp(AnalyticsEvent event) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("af_content_type", event.signType);
        map.put("af_inner_mediasource", getMediaSource(event));
        trackEvent(eventName(R.string.event_name_sign_up), map, event);
    }

    @Override
    public void onViewCart(AnalyticsEvent event) {
        Map<String, Object> map = new HashMap<>(2);
        map.put("af_content_type", "view cartpage");
        map.put("af_content_id", event.productId);
        trackEvent(eventName(R.string.event_name_view_cartpage), map, event);
    }

    @Override
    public void onViewCheckout(AnalyticsEvent event) {
        Map<String, Object> map = new HashMap<>(2);
        map.put("af_content_type", "view checkoutpage");
        // joinProductIds returns null for an empty list, and HashMap stores that null as
        // af_content_id; onPlaceOrderBtnClick behaves the same way.
        map.put("af_content_id", joinProductIds(event.products));
        trackEvent(eventName(R.string.event_name_view_checkout_page), map, event);
    }

    @Override
    public void onViewHomepage(AnalyticsEvent event) {
        Map<String, Object> map = new HashMap<>();
        map.put("af_content_type", "view homepage");
        map.put("af_channel_name", event.channelTitle);
        map.put("af_channel_id", event.channelId);

        trackEvent(eventName(R.string.event_name_view_homepage), map, event);
    }

    @Override
    public void onViewInspired(AnalyticsEvent event) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("af_content_type", "inspired");
        map.put("af_channel_name", event.channelName);
        trackEvent(eventName(R.string.event_name_view_inspired), map, event);
    }

    @Override
    public void onViewLive(AnalyticsEvent event) {
        Map<String, Object> map = new HashMap<>();
        map.put("af_content_type", "live");
        map.put("af_content_id", event.liveId);
        trackEvent(eventName(R.string.event_name_view_live), map, event);
    }

    @Override
    public void onViewProduct(AnalyticsEvent event) {
        // Nothing is sent without products, and only the first product is described.
        if (ListUtils.isEmpty(event.products)) {
            return;
        }

        ProductItem p = event.products.get(0);

        HashMap<String, Object> map = new HashMap<>();
        map.put("af_content_id", p.productId);
        map.put("af_content_type", "product");
        map.put("af_price", p.price);
        map.put("af_currency", "USD");
        map.put("af_inner_mediasource", getMediaSource(event));
        map.put("af_changed_size_or_color", p.colorChanged);
        map.put("af_sort", event.sort);
        map.put("af_rank", p.rank);

        // TextUtils.isEmpty treats null as empty, so missing price and promotion fields are sent
        // as empty strings.
        map.put("af_price_type", TextUtils.isEmpty(p.priceType) ? "" : p.priceType);
        map.put("af_promote_type", TextUtils.isEmpty(p.promoteType) ? "" : p.promoteType);
        map.put("af_promote_discount", TextUtils.isEmpty(p.promoteDiscount) ? "" : p.promoteDiscount);
        // Only out-of-stock products get af_name, so its presence marks the notify-me state of the
        // viewed product.
        if (!p.inStock) {
            map.put("af_name", "notify me");
        }
        trackEvent(eventName(R.string.event_name_view_product), map, event);
    }

    /**
     * Sets the user id on the shared GlaAnalytics instance right before recording, so the event is
     * attributed to the id carried by its AnalyticsEvent. A direct call skips the enabled check
     * and the shared fields that trackEvent adds.
     */
    public void sendToAnalytics(String eventName, Map<String, Object> map, String userId) {

        GlaAnalytics.getInstance().setUserId(userId);
        GlaAnalytics.getInstance().trackEvent(eventName, map);

    }

    /**
     * Serialises each A/B test into a JSON object of five fields and stores the array under
     * af_bts. A null map or an empty test list leaves the map unchanged. If building the JSON
     * throws, the exception is printed and af_bts is not set, because the map is written only
     * after the loop finishes.
     */
    public final void addAbTestData(Map<String, Object> map, List<AbTestItem> abTests) {

        if (map == null || ListUtils.isEmpty(abTests)) {
            return;
        }

        try {
            JSONArray jsonArray = new JSONArray();
            for (AbTestItem item : abTests) {

                JSONObject abTest = new JSONObject();
                abTest.put("af_bucket_id", item.bucketId); //分桶id
                abTest.put("af_plan_id", item.planId);//planId
                abTest.put("af_version_id", item.versionId);//版本id
                abTest.put("af_plancode", item.planCode);//功能码
                abTest.put("af_policy", item.policy);//策略值
                jsonArray.put(abTest);
            }
            map.put("af_bts", jsonArray);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Flattens a product list into three comma-separated strings: ids, prices, and either ranks
     * when flag is 0 or quantities for any other flag. A null or empty list returns null. Example:
     * ids A and B with prices rendering as 10 and 5 and quantities 2 and 1, under flag 1, give
     * {"A,B", "10,5", "2,1"}.
     */
    public final String[] buildProductArrays(List<ProductItem> items, int flag) {
        if (ListUtils.isEmpty(items)) {
            return null;
        }

        StringBuilder a = new StringBuilder();
        StringBuilder b = new StringBuilder();
        StringBuilder c = new StringBuilder();

        // Each value is appended with a trailing comma; because the list is non-empty, every
        // builder ends with exactly one extra comma for the return to trim.
        for (ProductItem p : items) {

            a.append(p.productId + ",");
            b.append(p.price + ",");
            if (flag == 0) {
                c.append(p.rank + ",");
            } else {
                c.append(p.quantity + ",");
            }
        }

        // Dropping the last character removes only the final comma; values are not escaped, so an
        // id that itself contains a comma reads as extra entries once the string is split.
        return new String[]{a.substring(0, a.toString().length() - 1), b.substring(0, b.toString().length() - 1),
                c.substring(0, c.toString().length() - 1)};
    }

    public final void debugLog(String event_name, Map<String, Object> map) {
        TrackingManager.getInstance().getConfig();
    }

    /**
     * TextUtils.isEmpty covers both null and the empty string, so either becomes the fixed
     * placeholder.
     */
    public final String getMediaSource(AnalyticsEvent event) {
        return TextUtils.isEmpty(event.mediaSource) ? "unknowmediasource" : event.mediaSource;
    }

    /**
     * Resolves the name through the context held by the TrackingManager config, so that config and
     * its context must be set up before any handler runs.
     */
    public String eventName(int resId) {
        return TrackingManager.getInstance().getConfig().getContext().getResources().getString(resId);
    }

    /**
     * Comma-joins product ids in list order, so ids A, B and C become "A,B,C"; a null or empty
     * list gives null.
     */
    public final String joinProductIds(List<ProductItem> products) {

        if (ListUtils.isEmpty(products)) {
            return null;
        }
        StringBuilder sb = new StringBuilder();

        for (ProductItem productItem : products) {
            sb.append(productItem.productId + ",");
        }
        if (sb.length() > 0) {
            return sb.substring(0, sb.toString().length() - 1);
        }
        return "";
    }

    /**
     * Does nothing when the config's enabled flag is false. Otherwise it creates a map if given
     * null and adds A/B-test data. It then writes the language, country code and user type,
     * replacing any same keys a handler set, and forwards the result to sendToAnalytics. Any
     * exception inside, including one from a null event, is printed and swallowed, so a failed
     * event never reaches the caller.
     */
    public void trackEvent(String event_name, Map<String, Object> map, AnalyticsEvent event) {

        try {

            if (!TrackingManager.getInstance().getConfig().enabled)
                return;

            if (map == null) {
                map = new HashMap<>();
            }

            // The shared fields are written after the handler's own keys, so they are present on
            // every event that gets sent and win over any handler value under the same key.
            addAbTestData(map, event.abTests);
            map.put("af_lang", event.lang);
            map.put("af_country_code", event.countryCode);
            map.put("af_user_type", event.userType);

            debugLog(event_name, map);
            sendToAnalytics(event_name, map, event.userId);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
