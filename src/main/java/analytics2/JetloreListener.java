/*
 * Turns analytics events into calls on an ActionTracker client for a small set of shopping and
 * account actions, and hands every other event, together with itself, to the EventRouter method of
 * the same name. Product lines from an event become Product2 items through the createItem helpers,
 * which fill in a quantity, a price and an item_group_id attribute. Each tracking call also gets a
 * fresh TrackingContext from newRequest. The client and the feed name are shared fields filled by
 * initClient, which getClient runs lazily while no client exists, so the first tracking call
 * builds the client from the app config.
 */
package analytics2;

import android.content.Context;
import android.text.TextUtils;

import app.config.AppConfig2;
import app.network3.ClientConfig;
import app.tracking.jetlore.ActionTracker;
import app.tracking.jetlore.Product2;
import app.tracking.jetlore.Refinement;
import app.tracking.jetlore.TrackingContext;
import app.tracking.manager.TrackingManager;

import com.ralravo.utils.ListUtils;
import com.valvato.app.ralravo.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import analytics.AnalyticsEvent;
import analytics.AnalyticsTracker;
import analytics.EventRouter;
import analytics.ProductItem;

public class JetloreListener implements AnalyticsTracker {

    /**
     * Feed name read from resources by initClient. newRequest puts it in every TrackingContext,
     * and the client config returns it as the app name, reading the field at call time. It is null
     * until initClient succeeds.
     */
    public String feed;
    /**
     * Set only by initClient. It stays null when the tracking config or its application context is
     * missing, and getClient then returns null.
     */
    public ActionTracker client;

    @Override
    public void onAppOpen(AnalyticsEvent event) {
        EventRouter.onAppOpen(this, event);
    }

    @Override
    public void onAppClose(AnalyticsEvent event) {
        EventRouter.onAppClose(this, event);
    }

    @Override
    public void onRegister(AnalyticsEvent event) {
        EventRouter.onRegister(this, event);
    }

    @Override
    public void onViewHome(AnalyticsEvent event) {
        EventRouter.onViewHome(this, event);
    }

    @Override
    public void onViewCategory(AnalyticsEvent event) {
        EventRouter.onViewCategory(this, event);
    }

    @Override
    public void onViewCart(AnalyticsEvent event) {
        EventRouter.onViewCart(this, event);
    }

    @Override
    public void onViewWishlist(AnalyticsEvent event) {
        EventRouter.onViewWishlist(this, event);
    }

    @Override
    public void onBeginCheckout(AnalyticsEvent event) {
        EventRouter.onBeginCheckout(this, event);
    }

    @Override
    public void onAddShippingInfo(AnalyticsEvent event) {
        EventRouter.onAddShippingInfo(this, event);
    }

    @Override
    public void onRemoveFromWishlist(AnalyticsEvent event) {

        // toItems returns null rather than an empty list when the event has no lines, so this
        // check covers both cases. Each item carries quantity 1 and no price.
        List<Product2> items = toItems(event);
        if (ListUtils.isNotEmpty(items)) {
            getClient().trackRemoveFromWishListProducts(items, newRequest());
        }
    }

    @Override
    public void onAddPaymentInfo(AnalyticsEvent event) {
        EventRouter.onAddPaymentInfo(this, event);
    }

    @Override
    public void onApplyCoupon(AnalyticsEvent event) {
        EventRouter.onApplyCoupon(this, event);
    }

    @Override
    public void onRemoveCoupon(AnalyticsEvent event) {
        EventRouter.onRemoveCoupon(this, event);
    }

    @Override
    public void onProductView(AnalyticsEvent event) {


        // Only the first line is tracked and any extra lines are ignored. firstLine gives null for
        // an event without lines, and then nothing is sent.
        ProductItem item = firstLine(event);
        if (item != null) {
            getClient().trackProductView(createItem(item.productId), newRequest());
        }

    }

    @Override
    public void onPlaceOrder(AnalyticsEvent event) {
        EventRouter.onPlaceOrder(this, event);
    }

    @Override
    public void onPaymentSuccess(AnalyticsEvent event) {
        EventRouter.onPaymentSuccess(this, event);
    }

    @Override
    public void onPaymentFailure(AnalyticsEvent event) {
        EventRouter.onPaymentFailure(this, event);
    }

    @Override
    public void onShare(AnalyticsEvent event) {
        EventRouter.onShare(this, event);
    }

    @Override
    public void onPurchase(AnalyticsEvent event) {


        // These items carry each line's quantity and price. A blank price becomes zero, while a
        // non-numeric price makes BigDecimal throw NumberFormatException.
        List<Product2> items = toPricedItems(event);
        if (ListUtils.isNotEmpty(items)) {
            // One item goes through the single-product call, and two or more go through the batch
            // call; for example, a three-line order sends one trackPurchaseProducts call with
            // three items.
            if (items.size() == 1) {
                getClient().trackPurchase(items.get(0), newRequest());
            } else {
                getClient().trackPurchaseProducts(items, newRequest());
            }
        }

    }

    @Override
    public void onBannerClick(AnalyticsEvent event) {
        EventRouter.onBannerClick(this, event);
    }

    @Override
    public void onBannerImpression(AnalyticsEvent event) {
        EventRouter.onBannerImpression(this, event);
    }

    @Override
    public void onProductImpression(AnalyticsEvent event) {
        EventRouter.onProductImpression(this, event);
    }

    @Override
    public void onProductClick(AnalyticsEvent event) {
        EventRouter.onProductClick(this, event);
    }

    @Override
    public void onRecommendationClick(AnalyticsEvent event) {
        EventRouter.onRecommendationClick(this, event);
    }

    @Override
    public void onAddToCart(AnalyticsEvent event) {


        ProductItem item = firstLine(event);
        if (item != null) {
            // Quantity and price come from the first line; for example, quantity 2 and price
            // "19.99" give a Product2 holding 2 and 19.99.
            getClient().trackAddToCart(createItemWithPrice(item.productId, item.quantity, toPrice(item.price)), newRequest());
        }

    }

    @Override
    public void onPushReceived(AnalyticsEvent event) {
        EventRouter.onPushReceived(this, event);
    }

    /**
     * Fixed quantity 1 and no price, used for product views and wishlist events.
     */
    public Product2 createItem(String productId) {
        return createItemWithQuantity(productId, 1);
    }

    @Override
    public void onPushOpened(AnalyticsEvent event) {
        EventRouter.onPushOpened(this, event);
    }

    /**
     * Passes a null price, and the quantity rule of createItemWithPrice still applies.
     */
    public Product2 createItemWithQuantity(String productId, Integer quantity) {
        return createItemWithPrice(productId, quantity, null);
    }

    @Override
    public void onDeepLinkOpened(AnalyticsEvent event) {
        EventRouter.onDeepLinkOpened(this, event);
    }

    /**
     * Builds the item from the id, quantity and price, then tags it with a group id. A quantity
     * that is null, zero or negative is stored as null, so only positive counts reach Product2: 3
     * becomes 3L and 0 becomes null. Ids of seven characters or fewer stay whole, so "AB12345678"
     * gives the group "AB12345" and "AB12" stays "AB12". A null or empty id passes through
     * unchanged.
     */
    public Product2 createItemWithPrice(String productId, Integer quantity, BigDecimal productPrice) {
        // the item group is the first seven characters of the product id
        String productGroup = truncate(productId, 7);

        Product2 item = new Product2(productId,
            (quantity != null && quantity > 0) ? (long) quantity : null, productPrice);

        item.putAttribute("item_group_id", productGroup);
        return item;
    }

    @Override
    public void onLogin(AnalyticsEvent event) {

        // A login with no user id resets the client user to the no-user placeholder, the same as
        // logout.
        trackUser(event.userId);
    }

    /**
     * Builds one priced Product2 per event line, in list order. It returns null when the event has
     * no lines, which callers must check.
     */
    public final List<Product2> toPricedItems(AnalyticsEvent event) {

        List<Product2> items = null;
        if (ListUtils.isNotEmpty(event.items)) {
            items = new ArrayList<>();
            for (ProductItem line : event.items) {
                items.add(createItemWithPrice(line.productId, line.quantity, toPrice(line.price)));
            }
        }
        return items;
    }

    @Override
    public void onViewOrderList(AnalyticsEvent event) {
        EventRouter.onViewOrderList(this, event);
    }

    /**
     * Works like toPricedItems but ignores each line's quantity and price and uses quantity 1.
     */
    public final List<Product2> toItems(AnalyticsEvent event) {

        List<Product2> items = null;
        if (ListUtils.isNotEmpty(event.items)) {
            items = new ArrayList<>();
            for (ProductItem line : event.items) {
                items.add(createItem(line.productId));
            }
        }
        return items;
    }

    @Override
    public void onViewOrderDetail(AnalyticsEvent event) {
        EventRouter.onViewOrderDetail(this, event);
    }

    /**
     * Returns null when the event's item list is null or empty.
     */
    public final ProductItem firstLine(AnalyticsEvent event) {
        if (ListUtils.isNotEmpty(event.items)) {
            return event.items.get(0);
        }
        return null;
    }

    @Override
    public void onCancelOrder(AnalyticsEvent event) {
        EventRouter.onCancelOrder(this, event);
    }

    /**
     * Builds the client from the tracking manager's config, taking the API URL, access token and
     * feed from string resources of the config's application context. If the config or the context
     * is null, nothing changes: client stays null and feed keeps its old value. The client starts
     * with the no-user placeholder id until trackUser replaces it.
     */
    public void initClient() {

        AppConfig2 appConfig = TrackingManager.getInstance().getConfig();
        if (appConfig != null) {
            Context application = appConfig.application;
            if (application != null) {
                String apiUrl = application.getString(R.string.jetlore_api_url);
                String accessToken = application.getString(R.string.jetlore_access_token);
                feed = application.getString(R.string.jetlore_feed);
                // The anonymous config reads appConfig.enabled and feed each time the client asks,
                // so later changes to either are seen by the client.
                client = new ActionTracker(application, new ClientConfig() {
                    @Override
                    public String getHost() {
                        return null;
                    }
                    @Override
                    public boolean isEnabled() {
                        return appConfig.enabled;
                    }
                    @Override
                    public String getAppName() {
                        return feed;
                    }
                });

                client.configure("no-user", apiUrl, accessToken);
            }
        }
    }

    @Override
    public void onReview(AnalyticsEvent event) {
        EventRouter.onReview(this, event);
    }

    /**
     * Java evaluates the getClient() receiver before the arguments of each tracking call, so
     * initClient has already set feed by the time this reads it. Each call builds a new context
     * with language en and country us fixed.
     */
    public final TrackingContext newRequest() {
        return new TrackingContext(feed).withLanguage("en").withCountry("us");
    }

    @Override
    public void onSearch(AnalyticsEvent event) {

        // The keyword is passed as is, even when it is null or empty.
        getClient().trackSearchQuery(event.keyword, newRequest());
    }

    /**
     * Null or empty ids map to the no-user placeholder that initClient also uses, so logout and a
     * login without an id both leave the client in its starting user state.
     */
    public final void trackUser(String userId) {
        if (TextUtils.isEmpty(userId)) {
            getClient().setUserId("no-user");
        }else {
            getClient().setUserId(userId);
        }
    }

    @Override
    public void onViewAccount(AnalyticsEvent event) {
        EventRouter.onViewAccount(this, event);
    }

    @Override
    public void onViewAddressList(AnalyticsEvent event) {
        EventRouter.onViewAddressList(this, event);
    }

    /**
     * Returns at most length characters from the start. Null, empty or already short values come
     * back unchanged.
     */
    public String truncate(String value, int length) {

        if (!TextUtils.isEmpty(value) && value.length() > length) {
            value = value.substring(0, length);
        }
        return value;
    }

    private static BigDecimal toPrice(String price) {
        // A null or empty price counts as zero. Any other string must parse as a decimal number;
        // for example, "12.50" gives 12.50.
        return TextUtils.isEmpty(price) ? BigDecimal.ZERO : new BigDecimal(price);
    }

    // creates the client on first use
    public final ActionTracker getClient() {

        // If initClient could not build a client, the next call tries again.
        if (client == null) {
            initClient();
        }
        return client;
    }

    @Override
    public void onAddAddress(AnalyticsEvent event) {
        EventRouter.onAddAddress(this, event);
    }

    @Override
    public void onEditAddress(AnalyticsEvent event) {
        EventRouter.onEditAddress(this, event);
    }

    @Override
    public void onSubscribe(AnalyticsEvent event) {
        EventRouter.onSubscribe(this, event);
    }

    @Override
    public void onContactSupport(AnalyticsEvent event) {
        EventRouter.onContactSupport(this, event);
    }

    @Override
    public void onRemoveFromCart(AnalyticsEvent event) {

        // Uses the same single-versus-batch split as onPurchase, keeping the line prices and
        // quantities.
        List<Product2> items = toPricedItems(event);
        if (ListUtils.isNotEmpty(items)) {
            if (items.size() == 1) {
                getClient().trackRemoveFromCart(items.get(0), newRequest());
            } else {
                getClient().trackRemoveFromCartProducts(items, newRequest());
            }
        }
    }

    @Override
    public void onChangeCurrency(AnalyticsEvent event) {
        EventRouter.onChangeCurrency(this, event);
    }

    @Override
    public void onChangeLanguage(AnalyticsEvent event) {
        EventRouter.onChangeLanguage(this, event);
    }

    @Override
    public void onRefine(AnalyticsEvent event) {


        String category = event.category;
        Map<String, String> filters = event.filters;
        // The category and the filter map go into the Refinement unchanged, with no null check.
        Refinement refinement = new Refinement(category, filters);
        getClient().trackBrowseSection(refinement, newRequest());


    }

    @Override
    public void onAddToWishlist(AnalyticsEvent event) {


        // All lines are sent in one batch call even when there is only one item, unlike purchase
        // and cart removal.
        List<Product2> items = toItems(event);
        if (ListUtils.isNotEmpty(items)) {
            getClient().trackAddToWishlistProducts(items, newRequest());
        }

    }

    @Override
    public void onViewPromotion(AnalyticsEvent event) {
        EventRouter.onViewPromotion(this, event);
    }

    @Override
    public void onViewFlashSale(AnalyticsEvent event) {
        EventRouter.onViewFlashSale(this, event);
    }

    @Override
    public void onSearchResultClick(AnalyticsEvent event) {
        EventRouter.onSearchResultClick(this, event);
    }

    @Override
    public void onScreenView(AnalyticsEvent event) {
        EventRouter.onScreenView(this, event);
    }

    @Override
    public void onLogout() {

        // Null makes trackUser fall back to the no-user placeholder.
        trackUser(null);
    }

    @Override
    public void onSelectSize(AnalyticsEvent event) {
        EventRouter.onSelectSize(this, event);
    }

}
