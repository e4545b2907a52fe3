/*
 * Hands each callback straight to the EventRouter method of the same name, passing itself and the
 * event, and keeps no state of its own. Where JetloreListener builds Product2 items and calls its
 * tracking client for purchases, cart and wishlist changes, product views, search, refine, login
 * and logout, this class sends those events to EventRouter untouched as well. No event data is
 * read, parsed or converted here.
 */
package analytics2;

import analytics.AnalyticsEvent;
import analytics.AnalyticsTracker;
import analytics.EventRouter;

/**
 * Tracker that leaves every event to the default handling in {@link EventRouter}.
 */
public class RouterListener implements AnalyticsTracker {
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
    /**
     * Wishlist removals are not turned into product items here; the router gets the whole event.
     */
    @Override
    public void onRemoveFromWishlist(AnalyticsEvent event) {
        EventRouter.onRemoveFromWishlist(this, event);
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
    /**
     * The whole event goes to the router, and nothing here picks out its first line.
     */
    @Override
    public void onProductView(AnalyticsEvent event) {
        EventRouter.onProductView(this, event);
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
    /**
     * No single-versus-batch choice is made here. The event, with all its lines, goes to the
     * router as is.
     */
    @Override
    public void onPurchase(AnalyticsEvent event) {
        EventRouter.onPurchase(this, event);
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
    /**
     * Quantity and price strings are not parsed here, so a non-numeric price raises no error at
     * this point.
     */
    @Override
    public void onAddToCart(AnalyticsEvent event) {
        EventRouter.onAddToCart(this, event);
    }
    @Override
    public void onPushReceived(AnalyticsEvent event) {
        EventRouter.onPushReceived(this, event);
    }
    @Override
    public void onPushOpened(AnalyticsEvent event) {
        EventRouter.onPushOpened(this, event);
    }
    @Override
    public void onDeepLinkOpened(AnalyticsEvent event) {
        EventRouter.onDeepLinkOpened(this, event);
    }
    /**
     * No user id is set on any client here; the login event goes to the router with its user id
     * unread.
     */
    @Override
    public void onLogin(AnalyticsEvent event) {
        EventRouter.onLogin(this, event);
    }
    @Override
    public void onViewOrderList(AnalyticsEvent event) {
        EventRouter.onViewOrderList(this, event);
    }
    @Override
    public void onViewOrderDetail(AnalyticsEvent event) {
        EventRouter.onViewOrderDetail(this, event);
    }
    @Override
    public void onCancelOrder(AnalyticsEvent event) {
        EventRouter.onCancelOrder(this, event);
    }
    @Override
    public void onReview(AnalyticsEvent event) {
        EventRouter.onReview(this, event);
    }
    /**
     * The search keyword is not read or checked here; the router gets the whole event.
     */
    @Override
    public void onSearch(AnalyticsEvent event) {
        EventRouter.onSearch(this, event);
    }
    @Override
    public void onViewAccount(AnalyticsEvent event) {
        EventRouter.onViewAccount(this, event);
    }
    @Override
    public void onViewAddressList(AnalyticsEvent event) {
        EventRouter.onViewAddressList(this, event);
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
    /**
     * As with onPurchase, the cart lines are neither converted nor split by count.
     */
    @Override
    public void onRemoveFromCart(AnalyticsEvent event) {
        EventRouter.onRemoveFromCart(this, event);
    }
    @Override
    public void onChangeCurrency(AnalyticsEvent event) {
        EventRouter.onChangeCurrency(this, event);
    }
    @Override
    public void onChangeLanguage(AnalyticsEvent event) {
        EventRouter.onChangeLanguage(this, event);
    }
    /**
     * The category and filters stay inside the event for the router to read.
     */
    @Override
    public void onRefine(AnalyticsEvent event) {
        EventRouter.onRefine(this, event);
    }
    @Override
    public void onAddToWishlist(AnalyticsEvent event) {
        EventRouter.onAddToWishlist(this, event);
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
    /**
     * Logout carries no event, so only this tracker is passed on.
     */
    @Override
    public void onLogout() {
        EventRouter.onLogout(this);
    }
    @Override
    public void onSelectSize(AnalyticsEvent event) {
        EventRouter.onSelectSize(this, event);
    }
}
